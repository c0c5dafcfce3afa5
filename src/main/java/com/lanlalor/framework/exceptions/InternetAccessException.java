/*
 * Checked exception whose constructor takes a network-state object and a message, forwards the
 * message to Exception, and overrides printStackTrace to print nothing.
 */
package com.lanlalor.framework.exceptions;

import android.net.NetworkInfo;

public class InternetAccessException extends Exception {

    private final String TAG = "InternetAccessException";
    private NetworkInfo _netInfo;

    public InternetAccessException(NetworkInfo netInfo, String msg) {
        super(msg);
    }

    // Stack traces of this exception are intentionally suppressed.
    @Override
    public void printStackTrace() {
    }
}
