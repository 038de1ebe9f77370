/*
 * Callback that ChannelPlugin invokes with an incoming event's name and arguments map.
 */
package com.elroro.hydrofoil;

import java.util.Map;

/**
 * Hears an event that the Dart side sends under a name.
 */
public interface EventListener {
    void onEvent(String name, Map arguments);
}
