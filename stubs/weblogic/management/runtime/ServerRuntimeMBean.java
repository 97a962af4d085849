// Stand-in for the host server's server runtime bean.
package weblogic.management.runtime;

public interface ServerRuntimeMBean {
  JMSRuntimeMBean getJMSRuntime();
}
