/*
 * Checked exception that wraps a lower-level cause, such as a JMX failure.
 */
package com.bea.console.exceptions;

public class ManagementException
    extends Exception {
  public ManagementException(Throwable cause) {
    super(cause);
  }
}
