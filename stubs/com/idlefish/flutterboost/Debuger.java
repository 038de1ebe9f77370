// Stand-in for FlutterBoost 1.x: reports misuse of the bridge.
package com.idlefish.flutterboost;

import android.util.Log;

public class Debuger {

    public static void exception(String message) {
        // Only logs here; FlutterBoost's own version throws in debug mode.
        Log.e("FlutterBoost", message);
    }
}
