/*
 * Checked exception for a server error that carries only its message.
 */
package com.lanlalor.framework.exceptions;

public class ServerErrorException extends Exception {
    public ServerErrorException(String message) {
        super(message);
    }
}
