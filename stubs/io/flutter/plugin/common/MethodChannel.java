// Stand-in for the Flutter engine embedding: a named method channel on a messenger. Its handler answers the calls
// that the Dart side makes (BinaryMessenger.invokeFromDart); calls to the Dart side are recorded on the messenger.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger mMessenger;
    private final String mName;

    public MethodChannel(BinaryMessenger messenger, String name) {
        mMessenger = messenger;
        mName = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        mMessenger.setHandler(mName, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a call to the Dart side; no Dart code runs here, so the result (if any) hears notImplemented. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        mMessenger.recordCallToDart(mName, new MethodCall(method, arguments));
        // Flutter answers the callback later with the Dart handler's reply; here the callback is
        // told notImplemented at once, before invokeMethod returns.
        if (callback != null) callback.notImplemented();
    }
}
