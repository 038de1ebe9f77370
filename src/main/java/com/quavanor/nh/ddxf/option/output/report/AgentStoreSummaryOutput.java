/*
 * Describes one store row in an agent summary: identifying and contact text for the store and its
 * person in charge, plus counts of registered, reporting, guiding and dealing agents and of
 * reports, guides and deals. Values flow in through setters and out through getters with no
 * computation between them. String fields read as null until set, while numeric fields read as
 * zero.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * Serializable, so every field including the strings is written when an instance is serialized; no
 * field is transient.
 */
public class AgentStoreSummaryOutput implements Serializable {


    /**
     * Explicit serial version keeps serialized forms readable across compatible edits; changing it
     * breaks reading of older data.
     */
    private static final long serialVersionUID = -8326441009480927723L;
    /**
     * 门店Id
     */
    private int storeId;
    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 负责人
     */
    private String brokerName;

    /**
     * 负责人手机号
     */
    private String brokerMobile;

    /**
     * 区域
     */
    private String districtName;

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 注册代理数
     */
    private long registerAgentTotal;

    /**
     * 报备代理数
     */
    private int recordAgentTotal;

    /**
     * 带看代理数
     */
    private int guideAgentTotal;

    /**
     * 签约代理数
     */
    private int dealAgentTotal;

    /**
     * 报备数
     */
    private int recordNum;

    /**
     * 带看数
     */
    private int guideNum;

    /**
     * 签约数
     */
    private int dealTotal;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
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

    /**
     * The mobile number is kept as a String exactly as passed, with no format check, so leading
     * zeros or a plus sign survive.
     */
    public void setBrokerMobile(String brokerMobile) {
        this.brokerMobile = brokerMobile;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public long getRegisterAgentTotal() {
        return registerAgentTotal;
    }

    /**
     * The register count is the only long here; the other counts are int, so a caller copying a
     * long total into them must cast it, and a value above 2147483647 then silently wraps.
     */
    public void setRegisterAgentTotal(long registerAgentTotal) {
        this.registerAgentTotal = registerAgentTotal;
    }

    public int getRecordAgentTotal() {
        return recordAgentTotal;
    }

    public void setRecordAgentTotal(int recordAgentTotal) {
        this.recordAgentTotal = recordAgentTotal;
    }

    public int getGuideAgentTotal() {
        return guideAgentTotal;
    }

    public void setGuideAgentTotal(int guideAgentTotal) {
        this.guideAgentTotal = guideAgentTotal;
    }

    public int getDealAgentTotal() {
        return dealAgentTotal;
    }

    public void setDealAgentTotal(int dealAgentTotal) {
        this.dealAgentTotal = dealAgentTotal;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public void setRecordNum(int recordNum) {
        this.recordNum = recordNum;
    }

    public int getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(int guideNum) {
        this.guideNum = guideNum;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDealTotal() {
        return dealTotal;
    }

    public void setDealTotal(int dealTotal) {
        this.dealTotal = dealTotal;
    }
}
