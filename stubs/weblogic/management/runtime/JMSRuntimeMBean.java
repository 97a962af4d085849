// Stand-in for the host server's JMS runtime bean.
package weblogic.management.runtime;

public interface JMSRuntimeMBean {
  JMSServerRuntimeMBean[] getJMSServers();
}
