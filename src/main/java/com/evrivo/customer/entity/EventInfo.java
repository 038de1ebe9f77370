/*
 * Holds an event's description, a numeric time and an EventParam object.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * An event of a customer's process: what happened, when, and what it links to.
 */
public class EventInfo implements Serializable {
    private String eventDesc;
    /**
     * Primitive long, so a missing time reads 0; its unit is not fixed here.
     */
    private long eventTime;
    /**
     * May be null, so callers check it before reading its fields.
     */
    private EventParam eventParam;

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public EventParam getEventParam() {
        return eventParam;
    }

    public void setEventParam(EventParam eventParam) {
        this.eventParam = eventParam;
    }
}
