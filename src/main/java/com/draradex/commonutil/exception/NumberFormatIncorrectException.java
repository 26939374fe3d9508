package com.draradex.commonutil.exception;

/**
 * Text that should hold a number does not.
 */
public class NumberFormatIncorrectException extends Exception {
    public NumberFormatIncorrectException(String message) {
        super(message);
    }
}
