/*
 * Finds beans on the platform MBean server by key list under the management domain and returns
 * typed JMX proxies; domain lookup failures become ManagementException, and fetchProperties copies
 * getters into DynaBean properties.
 */
package com.bea.console.utils;

import com.bea.console.exceptions.ManagementException;
import com.bea.console.handles.Handle;
import com.bea.console.handles.JMXHandle;

import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.beanutils.DynaBean;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

public class MBeanUtils {
  static <T> T getMBean(String keys, Class<T> type) throws JMException {
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    // getObjectInstance makes a missing bean fail here with InstanceNotFoundException, since
    // newMBeanProxy alone would not check that the name is registered.
    ObjectName name = server.getObjectInstance(new ObjectName("management:" + keys)).getObjectName();
    return JMX.newMBeanProxy(server, name, type);
  }

  public static DomainMBean getDomainMBean() throws ManagementException {
    try {
      return getMBean("Type=Domain", DomainMBean.class);
    }
    catch (JMException e) {
      throw new ManagementException(e);
    }
  }

  public static Handle getDomainHandle() throws ManagementException {
    return new JMXHandle(getDomainMBean());
  }

  public static ServerRuntimeMBean getServerRuntimeMBean(String name) throws JMException {
    return getMBean("Type=ServerRuntime,Name=" + name, ServerRuntimeMBean.class);
  }

  public static long getCachedServerTimeoutMillis() {
    return 30000;
  }

  public static void fetchProperties(DynaBean bean, Object mbean, String[] names) throws Exception {
    for (String name : names) {
      // Each name maps to its getter, e.g. MessagesCurrentCount calls getMessagesCurrentCount and
      // stores the result under MessagesCurrentCount; a missing or throwing getter aborts the
      // loop, leaving earlier names set.
      bean.set(name, mbean.getClass().getMethod("get" + name).invoke(mbean));
    }
  }
}
