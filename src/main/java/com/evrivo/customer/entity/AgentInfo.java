/*
 * Holds an agent's id, name and mobile number.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * The agent of a report or guide.
 */
public class AgentInfo implements Serializable {
    /**
     * Primitive long, so an id missing from the response reads 0, unlike the boxed Long ids of the
     * agent map entities.
     */
    private long agentId;
    private String agentName;
    private String mobile;

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
