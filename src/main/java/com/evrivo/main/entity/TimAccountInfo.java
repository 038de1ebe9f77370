/*
 * A read-only holder of an IM group's agent and service contact names and mobiles.
 */
package com.evrivo.main.entity;

import java.io.Serializable;

/**
 * Contacts of one IM group: the agent and, when the group has one, its service staff.
 */
public class TimAccountInfo implements Serializable {

    private String agentName;
    private String agentMobile;
    /**
     * With no setters, these fields can only be filled reflectively, and callers should expect the
     * service pair to be null.
     */
    private String serviceName;
    private String serviceMobile;

    public String getAgentName() {
        return agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }
}
