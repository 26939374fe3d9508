/*
 * Checked exception that holds only a message string.
 */
package com.zalranor.solar.exception;

public class ApiException extends Exception{

    public ApiException(String message) {
        super(message);
    }
}
