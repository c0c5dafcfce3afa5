/*
 * Checked exception for something not implemented that holds only a message.
 */
package com.lanlalor.framework.exceptions;

public class NotImplementedException extends Exception {
    public NotImplementedException(String message) {
        super(message);
    }
}
