/*
 * A routing facade. It registers, sends to and removes keyed event listeners. It opens a page by
 * URL with parameters and a request code, reporting success as a boolean. It also exposes the
 * current Activity and manages method-call handlers by channel name.
 */
package com.quavanor.mobile.iface;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IFlutterRoute {



    void addEventListener(String key, @NotNull FlutterEventListener listener);

    void sendEvent(String key, Map data);

    void removeEventListener(String key);

    boolean openPageByUrl(Context context,String url, Map param, int requestCode);

    Activity getCurrentActivity();

    void addMethodCallHandler(String channelName,FlutterChannel.MethodCallHandler handler);


    void removeMethodCallHandler(String channelName);

}
