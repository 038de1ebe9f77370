/*
 * Starts AsyncTasks on the shared thread pool, so several can run at once. It cancels unfinished
 * tasks with interruption and skips null tasks.
 */
package com.quavanor.fddpay.common.util;

import android.os.AsyncTask;

public class TaskUtil {
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static void cancelTask(AsyncTask<?, ?, ?> task) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }
}
