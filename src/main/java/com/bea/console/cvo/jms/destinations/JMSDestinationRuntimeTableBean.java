/*
 * Table row whose properties are created as they are set, plus a Handle kept as an ordinary field.
 */
package com.bea.console.cvo.jms.destinations;

import com.bea.console.handles.Handle;

import org.apache.commons.beanutils.LazyDynaBean;

public class JMSDestinationRuntimeTableBean
    extends LazyDynaBean {
  private Handle handle;

  public Handle getHandle() {
    return handle;
  }

  public void setHandle(Handle handle) {
    this.handle = handle;
  }
}
