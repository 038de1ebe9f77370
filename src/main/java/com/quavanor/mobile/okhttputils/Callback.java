/*
 * Defines the steps of one request result: parseNetworkResponse turns the Response into T on
 * OkHttp's thread, then onResponse or onError runs on the main thread, and inProgress, empty by
 * default, receives progress.
 */
package com.quavanor.mobile.okhttputils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of one OkHttpUtils call: the body is parsed on the network thread, the outcome and the
 * progress are delivered on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * @param progress the share received so far, 0 to 1
     * @param total    the body length in bytes
     */
    public void inProgress(float progress, long total, int id) {
    }
}
