/*
 * Holds an agent's name and mobile with the city, company and store they are tied to, plus a
 * broker's name and mobile. Each value is set separately, with no validation.
 */
package com.quavanor.nh.ddxf.pojo.agent;

import java.io.Serializable;

public class Agent implements Serializable {
    /**
     * A boxed Long, null until set, unlike storeId.
     */
    private Long agentId;
    private String agentName;
    /**
     * A plain string with no format check, and the same holds for brokerMobile.
     */
    private String agentMobile;
    private String cityName;
    private String companyName;
    /**
     * A primitive long, so an agent with no store set reports storeId 0 while storeName stays
     * null.
     */
    private long storeId;
    private String storeName;
    /**
     * Kept in the same bean as the agent fields; nothing here links the broker to the agent beyond
     * sharing the object.
     */
    private String brokerName;
    private String brokerMobile;

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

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
