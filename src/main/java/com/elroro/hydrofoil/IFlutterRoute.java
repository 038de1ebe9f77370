/*
 * Contract that Hydrofoil delegates events, method-channel calls, handler registration and
 * current-activity lookups to; PageRouter implements it on top of ChannelPlugin, keying listeners
 * and handlers by name so they can be removed by that name.
 */
package com.elroro.hydrofoil;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public interface IFlutterRoute {

    void sendEvent(String name, Map arguments);
    void addEventListener(String name, EventListener eventListener);
    void removeEventListener(String name);
    void call(String method, Map args, MethodChannel.Result callback);
    Activity getCurrentActivity();
    void addMethodCallHandler(String name, RouteMethodChannel.MethodCallHandler methodCallHandler);
    void removeMethodCallHandler(String name);
    boolean openPageByUrl(Context context, String url, Map params, int requestCode);

}
