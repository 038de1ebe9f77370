/*
 * Singleton that forwards page opening, events and method-call handlers to an IFlutterRoute
 * supplied through setRoute. Every forwarding method goes through route(), so setRoute must
 * receive a non-null route before any of them runs. init only stores a RouteBuilder in builder and
 * does not set the route.
 */
package com.quavanor.mobile.utils;

import android.app.Activity;
import android.content.Context;

import com.quavanor.mobile.iface.FlutterChannel;
import com.quavanor.mobile.iface.FlutterEventListener;
import com.quavanor.mobile.iface.IFlutterRoute;

import java.util.Map;

public class FlutterUtils {

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile FlutterUtils sInstance;

    public static FlutterUtils getInstance() {
        if (sInstance == null) {
            synchronized (FlutterUtils.class) {
                if (sInstance == null) {
                    sInstance = new FlutterUtils();
                }
            }
        }
        return sInstance;
    }

    protected RouteBuilder builder;
    private IFlutterRoute route;

    public void init(RouteBuilder builder) {
        this.builder = builder;
    }

    /**
     * Throws IllegalArgumentException while no route is set, including after setRoute(null).
     */
    public IFlutterRoute route() {
        if (route == null) {
            throw new IllegalArgumentException("please init route first");
        }
        return route;
    }

    public void setRoute(IFlutterRoute route) {
        this.route = route;
    }

    public boolean openPageByUrl(Context context, String url, Map params, int requestCode) {
        return route().openPageByUrl(context, url, params, requestCode);
    }

    public boolean openPageByUrl(Context context, String url, Map params) {
        return route().openPageByUrl(context, "flutter://" + url, params, 0);
    }

    public void sendEvent(String event, Map args) {
        route().sendEvent(event, args);
    }

    public void addEventListener(String event, FlutterEventListener listener) {
        route().addEventListener(event, listener);
    }

    public void removeEventListener(String event) {
        route().removeEventListener(event);
    }

    public Activity getCurrentActivity() {
        return route().getCurrentActivity();
    }


    public void addMethodCallHandler(String method, FlutterChannel.MethodCallHandler callHandler) {
        route().addMethodCallHandler(method, callHandler);
    }

    public void removeMethodCallHandler(String method) {
        route().removeMethodCallHandler(method);
    }
}
