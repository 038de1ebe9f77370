/*
 * Holds only the event id, which is set through setEventId and is 0 until then.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of the report that an agent of a project event was called.
 */
public class ReportCallAgentRequest implements Serializable {
    private long eventId;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
}
