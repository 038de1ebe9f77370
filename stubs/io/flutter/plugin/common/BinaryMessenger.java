// Stand-in for the Flutter engine embedding: the engine's message channel hub. It keeps each channel's handler,
// lets a run or test make the Dart side's calls (invokeFromDart) and records the calls made to the Dart side.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter's BinaryMessenger is an interface carrying encoded ByteBuffer messages; here it is a
 * class that passes MethodCall objects and handlers directly, with no codec.
 */
public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> mHandlers = new HashMap<>();
    private final Map<String, List<MethodCall>> mCallsToDart = new HashMap<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) mHandlers.remove(channel); else mHandlers.put(channel, handler);
    }

    void recordCallToDart(String channel, MethodCall call) {
        List<MethodCall> calls = mCallsToDart.get(channel);
        if (calls == null) mCallsToDart.put(channel, calls = new ArrayList<>());
        calls.add(call);
    }

    /** Makes a call as the Dart side would; a channel without a handler answers notImplemented. */
    public void invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = mHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }

    /** The calls sent to the Dart side on this channel, oldest first. */
    public List<MethodCall> getCallsToDart(String channel) {
        List<MethodCall> calls = mCallsToDart.get(channel);
        return calls == null ? new ArrayList<>() : calls;
    }
}
