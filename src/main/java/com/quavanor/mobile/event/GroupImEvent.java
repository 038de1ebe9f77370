/*
 * Adds no members to BaseEvent; only its class tells it apart.
 */
package com.quavanor.mobile.event;

import com.quavanor.mobile.entities.BaseEvent;

public class GroupImEvent extends BaseEvent {
}
