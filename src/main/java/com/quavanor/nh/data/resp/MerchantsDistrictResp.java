/*
 * Holds one district's name with its active agent and store counts, set and read through plain
 * accessors with no checks.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class MerchantsDistrictResp implements Serializable {
    private String districtName;
    /**
     * Boxed Long, so null marks a count that was never set, and unboxing it to long throws
     * NullPointerException.
     */
    private Long activeAgentNum;
    private Long activeStoreNum;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Long getActiveAgentNum() {
        return activeAgentNum;
    }

    public void setActiveAgentNum(Long activeAgentNum) {
        this.activeAgentNum = activeAgentNum;
    }

    public Long getActiveStoreNum() {
        return activeStoreNum;
    }

    public void setActiveStoreNum(Long activeStoreNum) {
        this.activeStoreNum = activeStoreNum;
    }
}
