/*
 * Gets a proxy to the WorkManager registered as management:Type=WorkManager, throwing JMException
 * if none is registered.
 */
package com.bea.console.utils;

import commonj.work.WorkManager;

import javax.management.JMException;

public class ConsoleWorkManagerUtils {
  public static WorkManager getWorkManager() throws JMException {
    return MBeanUtils.getMBean("Type=WorkManager", WorkManager.class);
  }
}
