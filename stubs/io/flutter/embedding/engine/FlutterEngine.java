// Stand-in for the Flutter engine embedding: an engine, which is here only its Dart executor and messenger.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Flutter's FlutterEngine is built from a Context and attaches the native engine; this one takes
 * no arguments and holds only a DartExecutor.
 */
public class FlutterEngine {

    private final DartExecutor mDartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return mDartExecutor;
    }
}
