package com.lanlalor.framework.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack;

/**
 * Runs doInBackground() on a new thread and hands its result, or the exception it threw as it is,
 * to the callback on the main thread.
 */
public abstract class BackgroundTask<T> {

    protected final Context context;
    private final BackgroundTaskCallBack<T> callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BackgroundTask(Context context, BackgroundTaskCallBack<T> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    protected abstract T doInBackground() throws Exception;

    public void execute() {
        new Thread(() -> {
            try {
                T result = doInBackground();
                mainHandler.post(() -> callBack.runOnUIThread(result));
            } catch (Exception e) {
                mainHandler.post(() -> callBack.runOnUIThread(e));
            }
        }).start();
    }
}
