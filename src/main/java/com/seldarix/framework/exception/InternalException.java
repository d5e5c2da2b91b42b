package com.seldarix.framework.exception;

/**
 * Unchecked runtime exception for a programming problem inside the framework.
 */
public class InternalException extends RuntimeException {

  /**
   * Fixed serialization version; changing it stops earlier serialized instances from being read.
   */
  private static final long serialVersionUID = 2913675305172484096L;

  public InternalException(String paramMsg) {
    super(paramMsg);
  }

}
