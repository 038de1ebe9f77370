/*
 * Holds the order, customer, project and estate fields that the sojourn guide confirmation reads,
 * with no logic beyond getters and setters.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * What the guide confirmation of a sojourn order shows: order, customer, project and estate.
 */
public class SojournGuideBasicInfo implements Serializable {
    /**
     * orderId is a primitive long and reads 0 when unset, whereas projectId and houseId below are
     * boxed and can be null.
     */
    private long orderId;
    private String custName;
    private String custMobile;
    /**
     * Callers that unbox getProjectId or getHouseId into a primitive long throw a
     * NullPointerException when the value is absent, so they must check for null first.
     */
    private Long projectId;
    private Long houseId;
    /**
     * The name fields are plain strings that stay null until set.
     */
    private String houseName;
    private String cityName;
    private String branchName;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
