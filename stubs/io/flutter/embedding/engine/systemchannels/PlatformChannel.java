// Stand-in for the Flutter engine embedding: the platform channel of an engine's Dart side (system chrome, clipboard...); the stand-in engine sends nothing on it.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class PlatformChannel {

    /**
     * Flutter's PlatformChannel opens the flutter/platform method channel in its constructor; this
     * one ignores the executor and opens nothing.
     */
    public PlatformChannel(DartExecutor dartExecutor) {
    }
}
