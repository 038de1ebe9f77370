/*
 * Reads the whole body into one String with OkHttp's string(), which consumes the body.
 */
package com.quavanor.mobile.okhttputils;

import okhttp3.Response;

/**
 * Delivers the body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
