/*
 * Unchecked exception for unimplemented behaviour, constructed only with a message string.
 */
package com.seldarix.framework.exception;

public class NotImplementedException extends RuntimeException {

  private static final long serialVersionUID = 5739618784865531198L;

  public NotImplementedException(String paramMsg) {
    super(paramMsg);
  }

}
