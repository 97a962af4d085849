/*
 * Marker type for a reference to a managed object; it declares no methods.
 */
package com.bea.console.handles;

public interface Handle {
}
