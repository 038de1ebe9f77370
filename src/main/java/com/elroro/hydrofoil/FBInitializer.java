/*
 * Builds a FlutterBoost config from the application and a lifecycle listener, and passes it to the
 * init of the FlutterBoost singleton in one static call.
 */
package com.elroro.hydrofoil;

import android.app.Application;

import com.idlefish.flutterboost.FlutterBoost;

/**
 * Starts FlutterBoost (and with it the Flutter engine) for the app; the listener hears the engine's life.
 */
class FBInitializer {

    static void init(Application application, FlutterBoost.BoostLifecycleListener listener) {
        FlutterBoost.instance().init(new FlutterBoost.ConfigBuilder(application).lifecycleListener(listener).build());
    }
}
