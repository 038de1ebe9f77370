/*
 * Channel-neutral call types for Hydrofoil handlers. MethodCall holds a method name and a raw
 * arguments object, and its accessors read keys when that object is a Map or a JSONObject. Result
 * mirrors Flutter's success, error and notImplemented replies, and PageRouter wraps real Flutter
 * calls into these types. SingleMethodCallHandler takes raw data in place of a MethodCall.
 */
package com.elroro.hydrofoil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

public interface RouteMethodChannel {

    final class MethodCall {
        @NonNull
        public final String method;

        @Nullable
        public final Object arguments;

        public MethodCall(@NonNull String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }

        @SuppressWarnings("unchecked")
        public<T> T arguments() {
            return (T) arguments;
        }

        @SuppressWarnings("unchecked")
        public<T> T argument(String key) {
            if (arguments == null) {
                return null;
            }
            if(arguments instanceof Map){
                return (T) ((Map<?, ?>) arguments).get(key);
            }
            if(arguments instanceof JSONObject){
                return (T) ((JSONObject) arguments).opt(key);
            }
            throw new ClassCastException();
        }

        /**
         * Checks presence, not value, so a Map key mapped to null still counts; any other non-null
         * type throws ClassCastException.
         */
        public boolean hasArgument(String key) {
            if (arguments == null) {
                return false;
            }
            if(arguments instanceof Map){
                return ((Map<?, ?>) arguments).containsKey(key);
            }
            if(arguments instanceof JSONObject){
                return ((JSONObject) arguments).has(key);
            }
            throw new ClassCastException();
        }
    }

    interface Result {
        void success(Object result);
        void error(String errorCode, String errorMessage, Object errorDetails);
        void notImplemented();
    }

    interface MethodCallHandler {
        void onMethodCall(MethodCall methodCall, Result result);
    }

    interface SingleMethodCallHandler {
        void onMethodCall(Object data, Result result);
    }
}
