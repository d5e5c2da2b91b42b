/*
 * Unchecked exception for a money amount that cannot be converted, taking only a message.
 */
package com.seldarix.framework.exception;

public class UnconvertibleMoneyAmountException extends RuntimeException {

  private static final long serialVersionUID = 4550994478518037120L;

  public UnconvertibleMoneyAmountException(String paramMsg) {
    super(paramMsg);
  }

}
