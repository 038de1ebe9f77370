/*
 * Holds one process-wide XPlatformPlugin, created lazily with double-checked locking on the class.
 * The PlatformChannel passed on the first call is the one kept, and arguments on later calls are
 * ignored.
 */
package com.evrivo.flutter;

import com.idlefish.flutterboost.XPlatformPlugin;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class BoostViewUtil {
    private BoostViewUtil() {
    }

    private static volatile XPlatformPlugin mInstance;

    public static XPlatformPlugin getPlatformPlugin(PlatformChannel activityControlSurface) {
        if (mInstance == null) {
            synchronized (BoostViewUtil.class) {
                if (mInstance == null) {
                    mInstance = new XPlatformPlugin(activityControlSurface);
                }
            }
        }
        return mInstance;
    }
}
