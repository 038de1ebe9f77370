/*
 * Turns a Retrofit response into a yes or no for gateway calls and picks a message for the
 * failure.
 */
package com.quavanor.fddpay.common.network.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavanor.fddpay.common.network.response.BaseResp;

import retrofit2.Response;

/**
 * Tells whether a gateway reply can be used, and shows why not.
 */
public class RespHelper {

    public static boolean processResponse(Context context, Response<? extends BaseResp> response) {
        // Shows the toast by default.
        return processResponse(context, response, true);
    }

    /**
     * True for an HTTP success whose body has code 200; otherwise false, with a toast when
     * showMsg is set.
     */
    public static boolean processResponse(Context context, Response<? extends BaseResp> response,
                                          boolean showMsg) {
        String msg;
        if (response == null) {
            msg = "网络请求失败";
        } else if (!response.isSuccessful() || response.body() == null) {
            msg = "网络请求失败(" + response.code() + ")";
        } else if (!response.body().isSuccess()) {
            // Uses the gateway's own msg when it has one, otherwise a fixed fallback text.
            msg = TextUtils.isEmpty(response.body().msg) ? "请求失败" : response.body().msg;
        } else {
            return true;
        }
        // With a null context the result is still false, just without a toast.
        if (showMsg && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
