// Stand-in for the host server's JMS server runtime bean.
package weblogic.management.runtime;

public interface JMSServerRuntimeMBean {
  JMSDestinationRuntimeMBean[] getDestinations();
}
