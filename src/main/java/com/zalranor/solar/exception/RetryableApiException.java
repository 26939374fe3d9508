/*
 * IOException subtype with a message, so IOException handlers also catch it.
 */
package com.zalranor.solar.exception;

import java.io.IOException;

public class RetryableApiException extends IOException {
    public RetryableApiException(String message) {
        super(message);
    }
}
