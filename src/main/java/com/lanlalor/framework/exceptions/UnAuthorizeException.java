/*
 * Checked exception for a refused authorization that carries only a message.
 */
package com.lanlalor.framework.exceptions;

public class UnAuthorizeException extends Exception {
    public UnAuthorizeException(String message) {
        super(message);
    }
}
