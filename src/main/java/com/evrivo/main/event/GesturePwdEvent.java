/*
 * Subclass of BaseEvent that adds no fields or methods of its own.
 */
package com.evrivo.main.event;

import com.quavanor.mobile.entities.BaseEvent;

public class GesturePwdEvent extends BaseEvent {
}
