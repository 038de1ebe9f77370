/*
 * Marker data for a district: its id and name plus four counts, all boxed so that a value missing
 * from the response stays null.
 */
package com.evrivo.agent.entity;

/**
 * A district marker of the merchant map with its store and agent counts.
 */
public class DistrictData extends BaseMapMarkerEntity {
    private Long districtId;
    private String districtName;
    /**
     * Boxed, so unboxing a null count into an int throws NullPointerException; callers check it
     * before doing arithmetic.
     */
    private Integer stores;
    private Integer agents;
    /**
     * dealStoreNum and dealAgentNum are separate fields from stores and agents; nothing here ties
     * one pair to the other.
     */
    private Integer dealStoreNum;
    private Integer dealAgentNum;

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getStores() {
        return stores;
    }

    public void setStores(Integer stores) {
        this.stores = stores;
    }

    public Integer getAgents() {
        return agents;
    }

    public void setAgents(Integer agents) {
        this.agents = agents;
    }

    public Integer getDealStoreNum() {
        return dealStoreNum;
    }

    public void setDealStoreNum(Integer dealStoreNum) {
        this.dealStoreNum = dealStoreNum;
    }

    public Integer getDealAgentNum() {
        return dealAgentNum;
    }

    public void setDealAgentNum(Integer dealAgentNum) {
        this.dealAgentNum = dealAgentNum;
    }
}
