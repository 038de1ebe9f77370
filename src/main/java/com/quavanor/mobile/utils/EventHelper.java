/*
 * Posts any event object to the default EventBus, which delivers it to the subscribers registered
 * for its type.
 */
package com.quavanor.mobile.utils;

import org.greenrobot.eventbus.EventBus;

public class EventHelper {

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
