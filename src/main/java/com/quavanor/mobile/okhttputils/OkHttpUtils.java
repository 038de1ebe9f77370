/*
 * Enqueues a call on OkHttp's dispatcher, parses the response on its thread through the Callback,
 * and posts the outcome to the main looper. FileCallBack's progress goes through the same post and
 * the same Handler.
 */
package com.quavanor.mobile.okhttputils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs an OkHttp call in the background and hands its result to a Callback on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpUtils sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public <T> void execute(Call call, Callback<T> callback) {
        final int id = 0;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(() -> callback.onError(c, e, id));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // A non-2xx status such as 404 becomes IOException("HTTP 404") and reaches
                    // onError, so parseNetworkResponse only sees successful responses.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    post(() -> callback.onError(c, e, id));
                } finally {
                    // The response is closed right after parsing, so the parsed result must not
                    // depend on the body. Posts on one Handler run in order, so every progress
                    // update arrives before onResponse.
                    response.close();
                }
            }
        });
    }
}
