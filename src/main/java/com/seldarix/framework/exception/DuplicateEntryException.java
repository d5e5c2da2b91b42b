/*
 * Unchecked exception for a duplicate entry, created either with a message or with none, which
 * leaves the message null.
 */
package com.seldarix.framework.exception;

public class DuplicateEntryException extends RuntimeException {

  private static final long serialVersionUID = -4949427866649963568L;

  public DuplicateEntryException() {
    super();
  }

  public DuplicateEntryException(String paramMsg) {
    super(paramMsg);
  }

}
