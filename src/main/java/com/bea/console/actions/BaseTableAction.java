/*
 * Base for Struts actions that back a console table: subclasses supply rows for a parent handle
 * and context, and addMessage queues localized text on the request.
 */
package com.bea.console.actions;

import com.bea.console.exceptions.ManagementException;
import com.bea.console.handles.Handle;
import com.bea.console.utils.ConsoleUtils;
import com.bea.console.utils.table.TableContext;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public abstract class BaseTableAction
    extends Action {
  public abstract Collection<?> getCollection(Handle parentHandle, TableContext tableContext) throws ManagementException, IllegalAccessException, InstantiationException;

  /**
   * Resolves key with args in the named bundle, then files the text as a literal message (false,
   * so not a key) under the severity as its property, added to any messages already on the
   * request.
   */
  protected void addMessage(HttpServletRequest request, int severity, String key, String[] args, String bundle) {
    String text = ConsoleUtils.getMessageResources(request, bundle).getMessage(key, args);
    ActionMessages messages = getMessages(request);
    messages.add(String.valueOf(severity), new ActionMessage(text, false));
    saveMessages(request, messages);
  }
}
