/*
 * Unchecked not-found exception; ImageManager catches it and returns a fixed fallback URI instead.
 */
package com.seldarix.framework.exception;

public class NotFoundException extends RuntimeException {
  private static final long serialVersionUID = 6337595409481013504L;

  public NotFoundException() {
    super();
  }

  public NotFoundException(String paramMsg) {
    super(paramMsg);
  }

}
