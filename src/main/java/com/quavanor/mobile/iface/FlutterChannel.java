/*
 * A method-call contract. A MethodCall carries a method name and untyped arguments. A Result
 * answers with success, error or not-implemented. A MethodCallHandler, marked for the UI thread,
 * receives both.
 */
package com.quavanor.mobile.iface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.Map;

import org.json.JSONObject;

public interface FlutterChannel {
    final class MethodCall {
        public final String method;
        public final Object arguments;

        public MethodCall(String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }

        /**
         * An unchecked cast, so a wrong T shows up as a ClassCastException where the caller uses
         * the value.
         */
        public <T> T arguments() {
            return (T) arguments;
        }

        @Nullable
        public <T> T argument(String key) {
            if (arguments == null) return null;
            else if (arguments instanceof Map) {
                return (T) ((Map<?,?>) arguments).get(key);
            } else if (arguments instanceof JSONObject) {
                return (T) ((JSONObject) arguments).opt(key);
            } else {
                throw new ClassCastException();
            }
        }

        /**
         * Follows the same type rules as argument: false for null arguments, and
         * ClassCastException for types other than Map or JSONObject.
         */
        public boolean hasArgument(String key) {
            if (arguments == null) return false;
            else if (arguments instanceof Map) {
                return ((Map<?,?>) arguments).containsKey(key);
            } else if (arguments instanceof JSONObject) {
                return ((JSONObject) arguments).has(key);
            } else {
                throw new ClassCastException();
            }
        }
    }

    interface Result {
        void success(@Nullable Object result);
        void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);
        void notImplemented();
    }

    interface MethodCallHandler {
        @UiThread
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }
}
