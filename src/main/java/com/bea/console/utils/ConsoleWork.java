/*
 * Commonj work tied to a request: init, called on the request thread, saves the request and that
 * thread's context class loader, which setThreadContext then installs on the thread running the
 * work; without init it installs null.
 */
package com.bea.console.utils;

import commonj.work.Work;

import javax.servlet.http.HttpServletRequest;

public abstract class ConsoleWork
    implements Work {
  private HttpServletRequest request;
  private ClassLoader classLoader;

  protected void init(HttpServletRequest request) {
    this.request = request;
    this.classLoader = Thread.currentThread().getContextClassLoader();
  }

  protected void setThreadContext() {
    Thread.currentThread().setContextClassLoader(classLoader);
  }

  public HttpServletRequest getRequest() {
    return request;
  }

  public boolean isDaemon() {
    return false;
  }

  public void release() {
  }
}
