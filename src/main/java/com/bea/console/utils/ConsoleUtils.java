/*
 * Returns the Struts message resources for the named bundle via
 * MessageResources.getMessageResources.
 */
package com.bea.console.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

public class ConsoleUtils {
  public static MessageResources getMessageResources(HttpServletRequest request, String bundle) {
    return MessageResources.getMessageResources(bundle);
  }
}
