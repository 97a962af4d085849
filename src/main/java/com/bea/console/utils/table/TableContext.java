/*
 * Per-request state for building a table: the request, fixed at construction, and a Handle that
 * callers may set later.
 */
package com.bea.console.utils.table;

import com.bea.console.handles.Handle;

import javax.servlet.http.HttpServletRequest;

public class TableContext {
  private final HttpServletRequest request;
  /**
   * Null until setHandle is called.
   */
  private Handle handle;

  public TableContext(HttpServletRequest request) {
    this.request = request;
  }

  public HttpServletRequest getRequest() {
    return request;
  }

  public Handle getHandle() {
    return handle;
  }

  public void setHandle(Handle handle) {
    this.handle = handle;
  }
}
