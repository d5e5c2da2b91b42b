/*
 * Abstract unchecked base exception that can carry Spring validation Errors alongside a message or
 * in place of one. The Errors-only constructor leaves the message null, and the Errors stay null
 * unless a constructor receives them or the setter attaches them later.
 */
package com.seldarix.framework.exception;

import org.springframework.validation.Errors;

public abstract class FrameworkException extends RuntimeException {

    private static final long serialVersionUID = 4941171912694876177L;

    private Errors erros = null;

    public FrameworkException() {
    }

    public FrameworkException(final Errors errors) {
        this.erros = errors;
    }

    public FrameworkException(final String exceptionText) {
        super(exceptionText);
    }

    public FrameworkException(final Errors erros, final String message) {
        super(message);
        this.erros = erros;
    }

    public Errors getErros() {
        return erros;
    }

    public void setErros(Errors erros) {
        this.erros = erros;
    }
}
