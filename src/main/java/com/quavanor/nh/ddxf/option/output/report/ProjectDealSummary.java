/*
 * Summarises deals for one house name with a primitive deal count and a boxed amount, set
 * independently.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ProjectDealSummary implements Serializable {
    private String houseName;
    private int dealTotal;
    /**
     * A boxed Long that is null until set, while dealTotal defaults to 0, so a summary can show
     * deals with no amount.
     */
    private Long shouldReceiveAmount;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getDealTotal() {
        return dealTotal;
    }

    public void setDealTotal(int dealTotal) {
        this.dealTotal = dealTotal;
    }

    public Long getShouldReceiveAmount() {
        return shouldReceiveAmount;
    }

    public void setShouldReceiveAmount(Long shouldReceiveAmount) {
        this.shouldReceiveAmount = shouldReceiveAmount;
    }
}
