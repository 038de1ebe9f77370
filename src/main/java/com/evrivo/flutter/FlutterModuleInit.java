/*
 * Registers the Flutter bridge with Hydrofoil at module start-up. It builds a config around the
 * Application, CommonMethodCallHandler for Flutter method calls, NewFlutterActivity as the Flutter
 * host, an optionally found web activity, and a handler that routes native URLs through
 * ARouterUtils. It then passes the config to init. The context given must be the Application
 * itself, since it is cast to one.
 */
package com.evrivo.flutter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.quavanor.mobile.iface.ModuleInit;
import com.quavanor.mobile.utils.ARouterUtils;
import com.elroro.hydrofoil.Hydrofoil;
import com.elroro.hydrofoil.INativeRouteHandler;

import java.net.URLEncoder;
import java.util.Map;

public class FlutterModuleInit implements ModuleInit {

    @Override
    public void initModule(Context context) {
        // The web activity is looked up by name at run time; if the class is absent, the value
        // stays null and is still passed to the config.
        Class webActivity = null;
        try {
            webActivity = Class.forName("com.evrivo.main.webx5.FddWebActivity");
        } catch (ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }
        Hydrofoil.HydrofoilConfig hydrofoilConfig = new Hydrofoil.HydrofoilConfig((Application) context)
                .commonMethodCallHandler(new CommonMethodCallHandler())
                .flutterFragmentActivity(NewFlutterActivity.class)
                .webActivity(webActivity)
                .nativeRouteHandler(new INativeRouteHandler() {
                    @Override
                    public boolean openPageByUrl(Context context, String url, int requestCode) {
                        Log.e("Hydrofoil_frome_flutter", url);
                        ARouterUtils.INSTANCE.filterRouter(context, url.replace("//", "/"));
                        return true;
                    }
                });

        Hydrofoil.getInstance().init(hydrofoilConfig);
    }


    /**
     * Appends params as a query string, skipping null values and URL-encoding each value but not
     * the keys. For example, "/p" with {id=3} gives "/p?id=3". The final character, normally the
     * trailing '&', is cut off; if every value is null, the '?' is cut instead, leaving the bare
     * url.
     */
    private static String assembleUrl(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            builder.append(key);
            builder.append("=");
            builder.append(URLEncoder.encode(params.get(key).toString()));
            builder.append("&");
        }
        return builder.toString().substring(0, builder.toString().length() - 1);
    }
}
