/*
 * Result entry that pairs a serial id with a factoring profit rate, and whose getters hide null
 * behind defaults.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class CalGrossProfitMarginResp implements Serializable{

    private Integer serialId;
    
    private String factoringProfitRate;

    /**
     * An unset or null id reads as -1 and a null rate reads as an empty string, while the setters
     * still store null.
     */
    public Integer getSerialId() {
        return serialId == null ? -1 : serialId;
    }

    public void setSerialId(Integer serialId) {
        this.serialId = serialId;
    }

    public String getFactoringProfitRate() {
        return factoringProfitRate == null ? "" : factoringProfitRate;
    }

    public void setFactoringProfitRate(String factoringProfitRate) {
        this.factoringProfitRate = factoringProfitRate;
    }
}
