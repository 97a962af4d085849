// Stand-in for the host server's server configuration bean.
package weblogic.management.configuration;

public interface ServerMBean {
  String getName();
}
