/*
 * Receives an event key and its raw argument map; IFlutterRoute registers it per key.
 */
package com.quavanor.mobile.iface;

import java.util.Map;

public interface FlutterEventListener {
    void onEvent(String key, Map arguments);
}
