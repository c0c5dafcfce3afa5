/*
 * Checked exception for a forbidden case that carries only a message.
 */
package com.lanlalor.framework.exceptions;

public class ForbiddenException extends Exception {
    public ForbiddenException(String message) {
        super(message);
    }
}
