// Stand-in for FlutterBoost 1.x: the plugin that applies the Dart side's platform channel requests to the current page (the stand-in engine makes none).
package com.idlefish.flutterboost;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class XPlatformPlugin {

    /**
     * Ignores the channel, whose requests the library's plugin handles.
     */
    public XPlatformPlugin(PlatformChannel platformChannel) {
    }
}
