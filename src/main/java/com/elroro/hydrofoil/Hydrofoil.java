/*
 * Keeps one shared instance that sets up FlutterBoost from a HydrofoilConfig and sends URLs to a
 * Flutter, web, native or fallback page. init stores the config and hands its Application to
 * FBInitializer. When the engine is created, the listener registers ChannelPlugin on the engine's
 * messenger, installs a PageRouter, adds the common handler under "__common__" and stores the
 * route handler. The event and method-channel methods all go through route(), which throws until a
 * route is set. open merges the URL's query into the caller's map, then tries each destination in
 * a fixed order.
 */
package com.elroro.hydrofoil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * flutter 管理器
 */
public class Hydrofoil {

    private static final String TAG = "FlutterManager";
    /**
     * volatile is needed by the double-checked lock in getInstance, so another thread never sees a
     * half-built instance.
     */
    private volatile static Hydrofoil sInstance;
    private IFlutterRoute route;
    private HydrofoilConfig builder;
    private boolean isDebug;
    private IRouteHandler routeHandler;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two racing threads from each creating one.
     */
    public static Hydrofoil getInstance() {
        if (sInstance == null) {
            synchronized (Hydrofoil.class) {
                if (sInstance == null) {
                    sInstance = new Hydrofoil();
                }
            }
        }
        return sInstance;
    }

    /**
     * The config is stored before the engine starts, so open and getWebConfig can read it at once;
     * route and routeHandler stay null until onEngineCreated runs.
     */
    public void init(HydrofoilConfig builder) {
        this.builder = builder;
        Log.d("==========","00===");
        FBInitializer.init(builder.context, new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void beforeCreateEngine() {
                Log.d("==========","00===11");
            }

            @Override
            public void onEngineCreated() {
                Log.d("==========","0330");
                // ChannelPlugin is registered before setRoute because PageRouter forwards to
                // ChannelPlugin.singleton().
                ChannelPlugin.registerWith(FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger());
                Log.d("==========","00");
                // setRoute must come before addMethodCallHandler, which reaches PageRouter through
                // route() and would otherwise throw.
                setRoute(new PageRouter());
                if (builder.commonMethodCallHandler != null) {
                    addMethodCallHandler("__common__", builder.commonMethodCallHandler);
                }
                // Until this runs, the last fallback in open is skipped.
                routeHandler = builder.handler;
            }

            @Override
            public void onPluginsRegistered() {
                Log.d("==========","00===000");
            }

            @Override
            public void onEngineDestroy() {
                Log.d("==========","00===00000");
            }
        });
    }

    /**
     * Guard used by every event and method-call delegate below; it throws IllegalArgumentException
     * while no route is set.
     */
    private IFlutterRoute route() {
        if (route == null) {
            throw new IllegalArgumentException("init failed. please init route first");
        }
        return route;
    }

    public void setRoute(IFlutterRoute route) {
        this.route = route;
    }

    public BaseWebConfig getWebConfig() {
        if(builder != null){
            return builder.webBridgeConfig;
        }
        return null;
    }

    public boolean open(Context context, String url, Map params, int requestCode) {
        return open(context, url, params, requestCode, null);
    }

    /**
     * Returns true once a destination takes the URL; it returns false for a null or empty URL, or
     * when nothing matches and isDebug is off.
     */
    public boolean open(Context context, String url, Map params, int requestCode, Map<String, Object> results) {
        if (url == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // a second '?' is treated as another parameter separator
        if(url.lastIndexOf("?") > url.indexOf("?")){
            int index = url.lastIndexOf("?");
            url = url.substring(0,index)+"&"+url.substring(index+1);
        }
        // Everything before the first '?'; Flutter pages and the fallback handler get this bare
        // address plus the map.
        String urlHost = url.split("\\?")[0];
        Map<String, String> urlParams = ParamHelper.getUrlParams(url);
        // A non-null params map is the caller's own map and gets URL keys added to it. Only absent
        // keys are copied, so explicit params win: params {id=5} with "?id=3&t=a" gives {id=5,
        // t=a}.
        Map<String, Object> realParams = params == null ? new HashMap<>() : params;
        for (String key : urlParams.keySet()) {
            if (!realParams.containsKey(key)) {
                realParams.put(key, Objects.requireNonNull(urlParams.get(key)));
            }
        }
        // This local builder hides the config field, which is why the branches below use
        // this.builder.
        StringBuilder builder = new StringBuilder();
        // Rebuilds a query from the merged map with each value's toString and no encoding, e.g.
        // {id=5, t=a} gives "?id=5&t=a"; an empty map leaves it empty.
        if(realParams.size() > 0){
            builder.append("?");
            for (Object key : realParams.keySet()) {
                builder.append(key);
                builder.append("=");
                builder.append(realParams.get(key));
                builder.append("&");
            }
            // Drops the trailing '&' left by the loop.
            builder.deleteCharAt(builder.length()-1);
        }
        if (url.startsWith("flutter://") && this.builder != null && this.builder.flutterActivity != null) {
            Log.d("Hydrofoil===to","flutter==="+url);
            routeToFlutterPage(context,urlHost,realParams,requestCode,this.builder.flutterActivity);
            return true;
        } else if (url.startsWith("flutter://") && this.builder != null && this.builder.flutterFragmentActivity != null) {
            Log.d("Hydrofoil===to","flutterFragment==="+url);
            routeToFlutterFragmentPage(context,urlHost,realParams,requestCode,this.builder.flutterFragmentActivity);
            return true;
        } else if (url.startsWith("http") && this.builder != null && this.builder.webActivity != null) {
            Log.d("Hydrofoil===to","h5==="+url+builder.toString());
            routeToWebPage(context,urlHost+builder.toString(),requestCode,this.builder.webActivity);
            return true;
        } else if (this.builder != null && this.builder.nativeHandler != null && this.builder.nativeHandler.openPageByUrl(context, urlHost+builder.toString(), requestCode)) {
            return true;
        } else if (this.routeHandler != null && this.routeHandler.openPageByUrl(context, urlHost, realParams, requestCode,results)){
            Log.d("Hydrofoil===to","default==="+url);
            return true;
        }
        if (isDebug) {
            throw new IllegalArgumentException("init failed. please init route first");
        }
        return false;
    }

    public boolean open(Context context, String url, Map params) {
        return open(context, url, params, 0);
    }

    public void close() {
        FlutterBoost.instance().currentActivity().finish();
    }

    /**
     * When context is an Activity, the page is started for a result with requestCode; otherwise
     * requestCode is ignored.
     */
    private void routeToWebPage(Context context, String url, int requestCode, @NonNull Class<? extends Activity> webActivity) {
        Intent intent = new Intent(context,webActivity);
        intent.putExtra("url",url);
        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }else{
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void routeToFlutterFragmentPage(Context context, String url, Map params, int requestCode, @NonNull Class<? extends BaseFlutterFragmentActivity> flutterFragmentActivity) {
        Intent intent = new Intent(context,flutterFragmentActivity);
        intent.putExtra("url",url);
        // The cast needs the map to implement Serializable, as the HashMap created in open does.
        intent.putExtra("params", (Serializable) params);
        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void routeToFlutterPage(Context context, String url, Map params, int requestCode, @NonNull Class<? extends BoostFlutterActivity> flutterActivity) {
        // Builds a FlutterBoost intent with an opaque background; the query has already been moved
        // into params.
        Intent intent = new BoostFlutterActivity.NewEngineIntentBuilder(flutterActivity)
                .url(url)
                .params(params)
                .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                .build(context);
        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void sendEvent(String name, Map arguments) {
        route().sendEvent(name, arguments);
    }

    public void addEventListener(String name, EventListener eventListener) {
        route().addEventListener(name, eventListener);
    }

    public void removeEventListener(String name) {
        route().removeEventListener(name);
    }

    public Activity getCurrentActivity() {
        return route().getCurrentActivity();
    }

    public void addMethodCallHandler(String name, RouteMethodChannel.MethodCallHandler methodCallHandler) {
        route().addMethodCallHandler(name, methodCallHandler);
    }

    public void removeMethodCallHandler(String name) {
        route().removeMethodCallHandler(name);
    }

    public void call(String method, Map arguments, MethodChannel.Result callback) {
        route().call(method, arguments, callback);
    }

    /**
     * Sends the call with no callback for the result.
     */
    public void call(String method, Map arguments) {
        route().call(method, arguments, null);
    }

    /**
     * Fluent config: each setter returns this, and build() passes the config to init on the shared
     * instance, so calling build again re-runs init with the new config.
     */
    public static class HydrofoilConfig {
        private Application context;
        private RouteMethodChannel.MethodCallHandler commonMethodCallHandler;
        private IRouteHandler handler;
        private INativeRouteHandler nativeHandler;
        private Class<? extends BaseFlutterFragmentActivity> flutterFragmentActivity;
        private Class<? extends BoostFlutterActivity> flutterActivity;
        private Class<? extends Activity> webActivity;
        private BaseWebConfig webBridgeConfig;

        /**
         * This Application is what init passes to FBInitializer.
         */
        public HydrofoilConfig(Application context) {
            this.context = context;
        }

        public HydrofoilConfig commonMethodCallHandler(RouteMethodChannel.MethodCallHandler methodCallHandler) {
            commonMethodCallHandler = methodCallHandler;
            return this;
        }

        public HydrofoilConfig routeHandler(IRouteHandler handler) {
            this.handler = handler;
            return this;
        }

        public HydrofoilConfig nativeRouteHandler(INativeRouteHandler handler) {
            this.nativeHandler = handler;
            return this;
        }

        public HydrofoilConfig flutterActivity(Class<? extends BoostFlutterActivity> flutterActivity) {
            this.flutterActivity = flutterActivity;
            return this;
        }

        public HydrofoilConfig flutterFragmentActivity(Class<? extends BaseFlutterFragmentActivity> flutterFragmentActivity) {
            this.flutterFragmentActivity = flutterFragmentActivity;
            return this;
        }

        public HydrofoilConfig webActivity(Class<? extends Activity> webActivity) {
            this.webActivity = webActivity;
            return this;
        }

        public HydrofoilConfig webBridgeConfig(BaseWebConfig config) {
            this.webBridgeConfig = config;
            return this;
        }

        public void build() {
            Hydrofoil.getInstance().init(this);
        }
    }

}
