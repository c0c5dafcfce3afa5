/*
 * Checked exception for a failed validation that holds only a message.
 */
package com.lanlalor.framework.exceptions;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
