/*
 * Unchecked exception holding a message, so callers need not declare it.
 */
package com.zalranor.solar.exception;

public class PermissionRefuseException extends RuntimeException{
    public PermissionRefuseException(String message) {
        super(message);
    }
}
