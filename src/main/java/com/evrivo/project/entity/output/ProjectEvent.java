/*
 * Serializable holder for one agent action in a project's operation list, with plain getters and
 * setters that run no checks, so null strings and zero ids are stored as given. The id, time and
 * store id are primitive longs, so an absent value reads as 0 rather than null. isCalled starts
 * false on a new event and changes only through setCalled.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * An agent's action on the project (merchant operation list).
 */
public class ProjectEvent implements Serializable {
    private long eventId;
    private long eventTime;
    private String actionName;
    private String agentName;
    /**
     * Kept as a String, so leading zeros and formatting characters of the number survive as given.
     */
    private String agentMobile;
    private long agentStoreId;
    private String agentStoreName;
    private String estateName;
    /** Set locally once the agent was called from the list. */
    private boolean isCalled;

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public long getAgentStoreId() {
        return agentStoreId;
    }

    public void setAgentStoreId(long agentStoreId) {
        this.agentStoreId = agentStoreId;
    }

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public boolean isCalled() {
        return isCalled;
    }

    /**
     * Named setCalled to pair with the isCalled getter, so bean-style tools see one boolean
     * property named called.
     */
    public void setCalled(boolean called) {
        isCalled = called;
    }
}
