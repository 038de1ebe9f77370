/*
 * Returns a store's detail: a project manager and a contact as StoreUser records,
 * count4EstateOnSale, a remark, labels and two lists of StoredCityInfo. It shares the remark,
 * labels and StoredCityInfo region shape with StoreAdvantageReq.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;
import java.util.List;

public class StoreDetailResp implements Serializable {
    private Long storeId;
    /**
     * projectManager and contact use the same StoreUser type, so both expose a name, avatar,
     * mobile number and WeChat account.
     */
    private StoreUser projectManager;
    private StoreUser contact;
    /**
     * count4EstateOnSale is a nullable Integer, so a missing value reads as null rather than 0.
     */
    private Integer count4EstateOnSale;
    private String remark;
    private List<String> labels;
    /**
     * masterCityList and regions share the element type StoredCityInfo, but the class keeps them
     * separate and does not relate them.
     */
    private List<StoredCityInfo> masterCityList;
    private List<StoredCityInfo> regions;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public StoreUser getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(StoreUser projectManager) {
        this.projectManager = projectManager;
    }

    public StoreUser getContact() {
        return contact;
    }

    public void setContact(StoreUser contact) {
        this.contact = contact;
    }

    public Integer getCount4EstateOnSale() {
        return count4EstateOnSale;
    }

    public void setCount4EstateOnSale(Integer count4EstateOnSale) {
        this.count4EstateOnSale = count4EstateOnSale;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<StoredCityInfo> getMasterCityList() {
        return masterCityList;
    }

    public void setMasterCityList(List<StoredCityInfo> masterCityList) {
        this.masterCityList = masterCityList;
    }

    public List<StoredCityInfo> getRegions() {
        return regions;
    }

    public void setRegions(List<StoredCityInfo> regions) {
        this.regions = regions;
    }
}
