/*
 * Handle that holds one management bean object, set once at construction.
 */
package com.bea.console.handles;

public class JMXHandle
    implements Handle {
  private final Object mbean;

  public JMXHandle(Object mbean) {
    this.mbean = mbean;
  }

  public Object getMBean() {
    return mbean;
  }
}
