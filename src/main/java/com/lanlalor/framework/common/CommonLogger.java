/*
 * Static logging helpers. They map a LogType to an Android log priority and write either a message
 * or a throwable's stack trace through Log.println.
 */
package com.lanlalor.framework.common;

import android.util.Log;

import com.lanlalor.framework.enums.LogType;

public final class CommonLogger {

    private CommonLogger() {
    }

    public static void log(String tag, String message, LogType type) {
        // Log refuses a null message.
        Log.println(priority(type), tag, String.valueOf(message));
    }

    public static void log(String tag, Throwable ex, LogType type) {
        Log.println(priority(type), tag, Log.getStackTraceString(ex));
    }

    /**
     * ERROR and WARNING map to their Android priorities. INFO falls through to the default,
     * Log.INFO.
     */
    private static int priority(LogType type) {
        switch (type) {
            case ERROR:
                return Log.ERROR;
            case WARNING:
                return Log.WARN;
            default:
                return Log.INFO;
        }
    }
}
