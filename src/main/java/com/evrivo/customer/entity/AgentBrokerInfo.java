/*
 * Holds the broker's name and mobile number, both as plain strings with no format checks.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * The broker (商服专员) who serves the agent.
 */
public class AgentBrokerInfo implements Serializable {
    private String brokerName;
    /**
     * Held as text, so leading zeros and a leading plus sign survive.
     */
    private String brokerMobile;

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerMobile() {
        return brokerMobile;
    }

    public void setBrokerMobile(String brokerMobile) {
        this.brokerMobile = brokerMobile;
    }
}
