// Stand-in for the Flutter engine embedding: the engine's Dart side (no Dart runs here), reached through its messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Flutter's DartExecutor is itself a BinaryMessenger and runs Dart entrypoints; this one only
 * hands out a separate messenger object.
 */
public class DartExecutor {

    private final BinaryMessenger mMessenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
        return mMessenger;
    }
}
