// Stand-in for the host server's domain configuration bean.
package weblogic.management.configuration;

public interface DomainMBean {
  ServerMBean[] getServers();
}
