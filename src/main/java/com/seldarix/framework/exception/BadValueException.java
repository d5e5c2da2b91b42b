/*
 * Unchecked exception carrying only a caller-supplied message about an invalid value.
 */
package com.seldarix.framework.exception;

public class BadValueException extends RuntimeException {

  private static final long serialVersionUID = 4280699799871268289L;

  public BadValueException(String paramMsg) {
    super(paramMsg);
  }

}
