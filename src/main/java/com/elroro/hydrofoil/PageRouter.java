/*
 * Implements IFlutterRoute by forwarding to the ChannelPlugin singleton, so ChannelPlugin must be
 * registered before any call. It keeps name-to-object maps for listeners and handlers, because
 * ChannelPlugin removes by object while callers remove by name. Each RouteMethodChannel handler is
 * wrapped in a Flutter MethodCallHandler that converts the call and forwards each Result method
 * one to one. Adding a handler under a name already in use first unregisters the older wrapper, so
 * each name has one live handler. openPageByUrl always returns false.
 */
package com.elroro.hydrofoil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.Debuger;
import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PageRouter implements IFlutterRoute {

    Map<String, EventListener> mEventListenerMap = new HashMap<>();
    Map<String, MethodChannel.MethodCallHandler> mMethodHandlerMap = new HashMap<>();

    @Override
    public void sendEvent(String name, Map arguments) {
        ChannelPlugin.singleton().sendEvent(name, arguments);
    }

    @Override
    public void addEventListener(String name, EventListener eventListener) {
        mEventListenerMap.put(name, eventListener);
        ChannelPlugin.singleton().addEventListener(name, eventListener);
    }

    @Override
    public void removeEventListener(String name) {
        // An unknown name is ignored rather than treated as an error.
        EventListener eventListener = mEventListenerMap.get(name);
        if (eventListener != null) {
            ChannelPlugin.singleton().removeEventListener(eventListener);
            mEventListenerMap.remove(name);
        }
    }

    @Override
    public void call(String method, Map args, MethodChannel.Result callback) {
        // A call named "__event__" is flagged through Debuger.exception before it is forwarded.
        if ("__event__".equals(method)) {
            Debuger.exception("Hydrofoil => method name should not be __event__");
        }
        ChannelPlugin.singleton().call(method, args, callback);
    }

    @Override
    public Activity getCurrentActivity() {
        return FlutterBoost.instance().currentActivity();
    }

    @Override
    public void addMethodCallHandler(String name, RouteMethodChannel.MethodCallHandler methodCallHandler) {
        // Unregisters the old wrapper before replacing it; otherwise both would stay attached to
        // ChannelPlugin with no name left to remove the older one.
        if(mMethodHandlerMap.get(name) != null){
            ChannelPlugin.singleton().removeMethodCallHandler(mMethodHandlerMap.get(name));
        }
        MethodChannel.MethodCallHandler realMethodCallHandler = new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                // The Flutter call's method and arguments are copied into the channel-neutral
                // MethodCall; the arguments object itself is not converted.
                methodCallHandler.onMethodCall(new RouteMethodChannel.MethodCall(call.method, call.arguments), new RouteMethodChannel.Result() {
                    @Override
                    public void success(Object o) {
                        result.success(o);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object o) {
                        result.error(errorCode, errorMessage, o);
                    }

                    @Override
                    public void notImplemented() {
                        result.notImplemented();
                    }
                });
            }
        };
        // The wrapper, not the caller's handler, is stored, since only the wrapper is known to
        // ChannelPlugin.
        mMethodHandlerMap.put(name, realMethodCallHandler);
        ChannelPlugin.singleton().addMethodCallHandler(realMethodCallHandler);
    }

    @Override
    public void removeMethodCallHandler(String name) {
        MethodChannel.MethodCallHandler methodCallHandler = mMethodHandlerMap.get(name);
        if (methodCallHandler != null) {
            ChannelPlugin.singleton().removeMethodCallHandler(methodCallHandler);
            mMethodHandlerMap.remove(name);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
        // Always false: page opening is done by Hydrofoil.open, not by this router.
        return false;
    }
}
