/*
 * Unchecked exception for a failed initialization, built either with a message or with none, which
 * leaves it null.
 */
package com.seldarix.framework.exception;

public class InitializationException extends RuntimeException {

  private static final long serialVersionUID = 4893961184090795262L;

  public InitializationException() {
    super();
  }

  public InitializationException(String paramMsg) {
    super(paramMsg);
  }
}
