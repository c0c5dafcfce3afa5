/*
 * Checked exception that only passes its message to Exception.
 */
package com.lanlalor.framework.exceptions;

public class ChangeStatusException extends Exception {
    public ChangeStatusException(String message) {
        super(message);
    }
}
