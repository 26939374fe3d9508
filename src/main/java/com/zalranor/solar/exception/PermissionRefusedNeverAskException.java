/*
 * Unchecked exception holding only a message; it needs no throws clause.
 */
package com.zalranor.solar.exception;

public class PermissionRefusedNeverAskException  extends RuntimeException{
    public PermissionRefusedNeverAskException(String message) {
        super(message);
    }
}
