/*
 * Wraps one MethodChannel. registerWith must run before singleton() is used, since until then it
 * returns null, and each later registerWith replaces the instance with empty handler and listener
 * sets. Incoming event calls are answered here; every other call leaves the reply to the added
 * handlers.
 */
package com.elroro.hydrofoil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hydrofoil's method channel to the Dart side. A call from Dart goes to every added method call handler (each answers
 * the methods it knows); an "__event__" call ({name, arguments}) goes to the listeners of that name. Events and calls
 * to Dart go out on the same channel.
 */
class ChannelPlugin implements MethodChannel.MethodCallHandler {

    private static final String NAME = "hydrofoil";
    private static final String EVENT = "__event__";
    private static ChannelPlugin sInstance;

    private final MethodChannel mChannel;
    /**
     * Insertion order decides the order in which handlers see a call; adding the same handler
     * twice keeps one entry.
     */
    private final Set<MethodChannel.MethodCallHandler> mMethodCallHandlers = new LinkedHashSet<>();
    /**
     * Keyed by listener, so a listener hears one name at a time: adding it again with another name
     * replaces the name.
     */
    private final Map<EventListener, String> mEventListeners = new LinkedHashMap<>();

    private ChannelPlugin(MethodChannel channel) {
        mChannel = channel;
        channel.setMethodCallHandler(this);
    }

    static void registerWith(BinaryMessenger messenger) {
        sInstance = new ChannelPlugin(new MethodChannel(messenger, NAME));
    }

    static ChannelPlugin singleton() {
        return sInstance;
    }

    /**
     * Uses the same {name, arguments} shape that onMethodCall reads for incoming events, and
     * passes no callback, so no reply from Dart is awaited.
     */
    void sendEvent(String name, Map arguments) {
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("arguments", arguments);
        mChannel.invokeMethod(EVENT, event);
    }

    void addEventListener(String name, EventListener listener) {
        mEventListeners.put(listener, name);
    }

    void removeEventListener(EventListener listener) {
        mEventListeners.remove(listener);
    }

    void call(String method, Map arguments, MethodChannel.Result callback) {
        mChannel.invokeMethod(method, arguments, callback);
    }

    void addMethodCallHandler(MethodChannel.MethodCallHandler handler) {
        mMethodCallHandlers.add(handler);
    }

    void removeMethodCallHandler(MethodChannel.MethodCallHandler handler) {
        mMethodCallHandlers.remove(handler);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (EVENT.equals(call.method)) {
            Map event = (Map) call.arguments;
            String name = (String) event.get("name");
            // Iterates a copy so that a listener may add or remove listeners inside onEvent
            // without breaking the loop.
            for (Map.Entry<EventListener, String> entry : new ArrayList<>(mEventListeners.entrySet())) {
                if (entry.getValue().equals(name)) {
                    entry.getKey().onEvent(name, (Map) event.get("arguments"));
                }
            }
            // Replies once after all matching listeners have run, also when none matched.
            result.success(null);
        } else {
            // Every handler gets the same result object; the copy lets a handler remove itself
            // during the call.
            for (MethodChannel.MethodCallHandler handler : new ArrayList<>(mMethodCallHandlers)) {
                handler.onMethodCall(call, result);
            }
        }
    }
}
