/*
 * Checked exception for a not-found case that holds only a message.
 */
package com.lanlalor.framework.exceptions;

public class NotFoundException extends Exception {
    public NotFoundException(String message) {
        super(message);
    }
}
