package com.seldarix.framework.exception;

import org.springframework.validation.Errors;

/**
 *
 * This exception is thrown if at least on parameter passed to a exposed
 * service is invalid
 * 
 * 
 */
public class BadParameterException extends FrameworkException {
  private static final long serialVersionUID = 8827992006512955478L;

  /**
   * Carries only a message; getErros() returns null.
   */
  public BadParameterException(String exceptionText) {
    super(exceptionText);
  }

  public BadParameterException(Errors errors) {
    // The validation errors are kept on the exception and can be read back through getErros(); the
    // message stays null with this constructor.
    super(errors);

  }

  /**
   * Carries both the validation errors and a readable message.
   */
  public BadParameterException(Errors errors, String message) {
    super(errors, message);
  }

}
