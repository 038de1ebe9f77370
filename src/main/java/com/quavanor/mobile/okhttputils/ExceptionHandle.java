/*
 * Maps any Throwable to one ResponeThrowable whose code is one of the constants below, or the code
 * a NetFault carries, and whose message is a fixed user text. The checks run in order and the
 * first match wins.
 */
package com.quavanor.mobile.okhttputils;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.prinonia.net.api.NetFault;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request's failure into a ResponeThrowable with a code and a message for the user; the
 * original failure stays its cause.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1005;

    public static ResponeThrowable handleException(Throwable e) {
        // Already mapped failures pass through unchanged, so mapping the same failure twice keeps
        // its first code and message instead of wrapping it as UNKNOWN.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof NetFault) {
            return new ResponeThrowable(e, ((NetFault) e).getErrCode(), e.getMessage());
        }
        if (e instanceof HttpException) {
            // The HTTP status goes into the text, so a 404 response ends with "(404)".
            return new ResponeThrowable(e, HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "网络连接超时，请稍后再试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponeThrowable(e, UNKNOWN, "抱歉，系统开小差啦～");
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        /**
         * message equals getMessage(), and the mapped failure stays reachable through getCause().
         */
        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
