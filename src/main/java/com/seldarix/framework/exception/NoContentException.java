/*
 * Unchecked exception signalling missing content; its only constructor requires a message.
 */
package com.seldarix.framework.exception;

public class NoContentException extends RuntimeException {

  private static final long serialVersionUID = -575680436016485388L;

  public NoContentException(String paramMsg) {
    super(paramMsg);
  }

}
