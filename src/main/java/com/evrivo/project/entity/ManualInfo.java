/*
 * Holds a customer profile tied to one market plan by marketId, with each trait kept as free text.
 * Every setter stores its argument as given and every getter returns the stored field, so nothing
 * is checked, trimmed or defaulted. A field never set reads back as null, and marketId reads back
 * as 0. The class is Serializable, so any field added must itself be serializable.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 客户画像信息
 */
public class ManualInfo implements Serializable {

    /**
     * A primitive long, so "no market" cannot be told apart from id 0 here.
     */
    private long marketId;
    /**
     * Age, like budget below, is a String rather than a number. Ranges or labels pass through
     * unparsed, and any numeric comparison is left to the caller.
     */
    private String customerAge;
    private String customerCareer;
    private String customerWorkRegion;
    private String customerLiveRegion;
    private String customerPurpose;
    private String customerBudget;
    private String customerDevelopmentSkills;

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public String getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(String customerAge) {
        this.customerAge = customerAge;
    }

    public String getCustomerCareer() {
        return customerCareer;
    }

    public void setCustomerCareer(String customerCareer) {
        this.customerCareer = customerCareer;
    }

    public String getCustomerWorkRegion() {
        return customerWorkRegion;
    }

    public void setCustomerWorkRegion(String customerWorkRegion) {
        this.customerWorkRegion = customerWorkRegion;
    }

    public String getCustomerLiveRegion() {
        return customerLiveRegion;
    }

    public void setCustomerLiveRegion(String customerLiveRegion) {
        this.customerLiveRegion = customerLiveRegion;
    }

    public String getCustomerPurpose() {
        return customerPurpose;
    }

    public void setCustomerPurpose(String customerPurpose) {
        this.customerPurpose = customerPurpose;
    }

    public String getCustomerBudget() {
        return customerBudget;
    }

    public void setCustomerBudget(String customerBudget) {
        this.customerBudget = customerBudget;
    }

    public String getCustomerDevelopmentSkills() {
        return customerDevelopmentSkills;
    }

    public void setCustomerDevelopmentSkills(String customerDevelopmentSkills) {
        this.customerDevelopmentSkills = customerDevelopmentSkills;
    }
}
