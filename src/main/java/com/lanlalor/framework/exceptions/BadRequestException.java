/*
 * Checked exception for a bad request that carries only a message.
 */
package com.lanlalor.framework.exceptions;

public class BadRequestException extends Exception {
    public BadRequestException(String message) {
        super(message);
    }
}
