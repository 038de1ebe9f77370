/*
 * A single instance, created when the class loads, owns a cached thread pool for background work
 * and a Handler on the main looper for posting results back.
 */
package com.quavanor.media.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs the media tasks (queries, file work) off the main thread and posts results back to it.
 */
public class FddMediaExecutor {

    private static final FddMediaExecutor INSTANCE = new FddMediaExecutor();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static FddMediaExecutor getInstance() {
        return INSTANCE;
    }

    public void runTask(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /**
     * Wrapping the Callable in a FutureTask gives the caller a handle, whose get blocks until the
     * pool thread finishes.
     */
    public <T> FutureTask<T> runTask(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        mExecutor.execute(task);
        return task;
    }

    public void runOnUIThread(Runnable runnable) {
        // Posts even when called on the main thread, so the runnable always runs later, never
        // inline.
        mMainHandler.post(runnable);
    }
}
