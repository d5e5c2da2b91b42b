/*
 * Unchecked exception whose only constructor takes a description and passes it on as the message.
 */
package com.seldarix.framework.exception;

public class NoMemberException extends RuntimeException {

  private static final long serialVersionUID = -7888197093628282295L;

  public NoMemberException(String aDescription) {
    super(aDescription);
  }

}
