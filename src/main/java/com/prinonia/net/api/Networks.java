/*
 * Creates Retrofit service objects for the backend through one lazily made shared instance. Each
 * configRetrofit call builds its own OkHttpClient with 30 s timeouts and an interceptor that
 * stamps a copy of the headers onto every request. It then builds a Retrofit that converts JSON
 * with Gson and returns RxJava 2 types.
 */
package com.prinonia.net.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the backend: JSON bodies, RxJava 2 results, and the given headers
 * on every request (as they were when the service was built).
 */
public class Networks {

    private static final int TIMEOUT_SECONDS = 30;

    private static Networks sInstance;

    public static synchronized Networks getInstance() {
        if (sInstance == null) {
            sInstance = new Networks();
        }
        return sInstance;
    }

    public <T> T configRetrofit(Class<T> service, String baseUrl, Map<String, ?> headers) {
        return configRetrofit(service, baseUrl, headers, true);
    }

    public <T> T configRetrofit(Class<T> service, String baseUrl, Map<String, ?> headers,
                                boolean retryOnConnectionFailure) {
        // Because of this copy, later changes to the caller's map never reach the requests of this
        // service.
        Map<String, ?> sent = headers == null ? null : new HashMap<>(headers);
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(retryOnConnectionFailure)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(withHeaders(chain.request(), sent)))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    private static Request withHeaders(Request request, Map<String, ?> headers) {
        if (headers == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, ?> entry : headers.entrySet()) {
            // Entries with a null key or value are skipped. header replaces any header of the same
            // name already on the request, and values are turned into text with String.valueOf.
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }
}
