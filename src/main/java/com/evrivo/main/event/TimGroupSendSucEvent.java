/*
 * BaseEvent subclass with an empty body, adding nothing to its parent.
 */
package com.evrivo.main.event;

import com.quavanor.mobile.entities.BaseEvent;

public class TimGroupSendSucEvent extends BaseEvent {
}
