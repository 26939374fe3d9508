/*
 * IOException subtype with a message, so IOException handlers also catch it.
 */
package com.zalranor.solar.exception;

import java.io.IOException;

public class TokenInvalideException extends IOException{

    public TokenInvalideException(String message) {
        super(message);
    }

}
