/*
 * Holds one app-wide Handler, created on the thread that calls initInstance, and queues runnables
 * on that thread's looper either at once or after a delay. getInstance returns null until
 * initInstance has run, and each later initInstance call swaps in a new Handler.
 */
package com.prinonia.tim.utils;

import android.os.Handler;

public class BackgroundTasks {

    private static BackgroundTasks instance;

    private Handler mHandler = new Handler();

    public void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayTime) {
        return mHandler.postDelayed(runnable, delayTime);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public static BackgroundTasks getInstance() {
        return instance;
    }

    public static void initInstance() {
        instance = new BackgroundTasks();
    }
}
