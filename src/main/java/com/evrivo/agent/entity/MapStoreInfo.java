/*
 * Serializable bean for one store's details on the map: name, address, city and district, agent
 * count, customer totals, estate consult and look counts, day figures, tags and a cooperating
 * flag. Every int field starts at -1 rather than 0, so a value that was never filled in stays
 * distinct from a real zero. All fields are private and reached through plain getters and setters.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

public class MapStoreInfo implements Serializable {

    /**
     * 活跃天数
     */
    private int activeDays = -1;

    /**
     * 店内经纪人总人数
     */
    private int agentNum = -1;

    /**
     * 所在城市
     */
    private String cityName;

    /**
     * 成交客户总数
     */
    private int dealCustomerNum = -1;

    /**
     * 是否为合作门店
     */
    private boolean cooperating;

    /**
     * 所在区域
     */
    private String districtName;

    /**
     * 报备
     */
    private int estateConsultTimes = -1;

    /**
     * 带看
     */
    private int estateLookTimes = -1;

    /**
     * 引导客户注册app总数
     */
    private int guideCustomerNum = -1;

    /**
     * Starts at -1 like the other counts; its getter and setter do nothing more.
     */
    private int inFddDays = -1;

    /**
     * 报备客户总数
     */
    private int recordCustomerNum = -1;

    /**
     * 门店地址
     */
    private String storeAddress;

    /**
     * Accessors for storeId, whose field is declared further down with storeName.
     */
    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * 门店名字
     */
    private String storeName;

    /**
     * Boxed Integer, so it is null until set, unlike the int fields that start at -1.
     */
    private Integer storeId;

    /**
     * Returns -1 if setActiveDays was never called; the other int getters behave the same way.
     */
    public int getActiveDays() {
        return activeDays;
    }

    public void setActiveDays(int activeDays) {
        this.activeDays = activeDays;
    }

    public int getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(int agentNum) {
        this.agentNum = agentNum;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDealCustomerNum() {
        return dealCustomerNum;
    }

    public void setDealCustomerNum(int dealCustomerNum) {
        this.dealCustomerNum = dealCustomerNum;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getEstateConsultTimes() {
        return estateConsultTimes;
    }

    public void setEstateConsultTimes(int estateConsultTimes) {
        this.estateConsultTimes = estateConsultTimes;
    }

    public int getEstateLookTimes() {
        return estateLookTimes;
    }

    public void setEstateLookTimes(int estateLookTimes) {
        this.estateLookTimes = estateLookTimes;
    }

    public int getGuideCustomerNum() {
        return guideCustomerNum;
    }

    public void setGuideCustomerNum(int guideCustomerNum) {
        this.guideCustomerNum = guideCustomerNum;
    }

    public int getInFddDays() {
        return inFddDays;
    }

    public void setInFddDays(int inFddDays) {
        this.inFddDays = inFddDays;
    }

    public int getRecordCustomerNum() {
        return recordCustomerNum;
    }

    public void setRecordCustomerNum(int recordCustomerNum) {
        this.recordCustomerNum = recordCustomerNum;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Null until setTags is called; getTags hands back this same list reference, so changes made
     * through it show in this object.
     */
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * A plain boolean, so it is false until set; it has no -1 style unset marker.
     */
    public boolean isCooperating() {
        return cooperating;
    }

    public void setCooperating(boolean cooperating) {
        this.cooperating = cooperating;
    }
}
