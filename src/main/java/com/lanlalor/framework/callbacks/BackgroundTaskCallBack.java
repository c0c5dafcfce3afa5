package com.lanlalor.framework.callbacks;

/**
 * Receives a BackgroundTask's result, or the exception it threw, on the main thread.
 */
public interface BackgroundTaskCallBack<T> {
    void runOnUIThread(T result);

    void runOnUIThread(Exception e);
}
