/*
 * Empty base event with only a no-argument constructor.
 */
package com.evrivo.project.event;

import com.quavanor.mobile.entities.BaseEvent;

public class AddPlanGoupnEvent extends BaseEvent {
    public AddPlanGoupnEvent() {
    }
}
