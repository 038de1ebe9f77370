/*
 * Hands out Retrofit service proxies for the pay gateway. It rebuilds the client whenever
 * Api.BASE_URL differs from the URL it was last built with, so a mode change in FddPaySDK takes
 * effect on the next createApi call.
 */
package com.quavanor.fddpay.common.network;

import com.quavanor.fddpay.common.network.api.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the gateway's Retrofit services on the current Api.BASE_URL.
 */
public class FddPayService {
    private static FddPayService sInstance;
    private Retrofit mRetrofit;
    /**
     * The URL the current mRetrofit was built with, compared with Api.BASE_URL on every call.
     */
    private String mBaseUrl;

    public static FddPayService getInstance() {
        if (sInstance == null) {
            sInstance = new FddPayService();
        }
        return sInstance;
    }

    public synchronized <T> T createApi(Class<T> service) {
        // After FddPaySDK.setMode(MODE_TEST) changes BASE_URL, the next call sees a mismatch and
        // builds a new client. Services created earlier keep pointing at the old URL.
        if (mRetrofit == null || !Api.BASE_URL.equals(mBaseUrl)) {
            mBaseUrl = Api.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Gson converts the JSON reply bodies into types such as QRCodeResp.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }
}
