/*
 * Updates a store's profile with a contact mobile number and WeChat account, a remark, label
 * strings and a list of regions.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;
import java.util.List;

public class StoreAdvantageReq implements Serializable {
    private Long storeId;
    private String mobile;
    private String wechatAccount;
    private String remark;
    /**
     * labels and regionInfoList are kept by reference. Serializing the object needs serializable
     * List implementations, and StoredCityInfo is itself Serializable.
     */
    private List<String> labels;
    /**
     * Each region entry is a StoredCityInfo, so a region names its city, district and section by
     * id and by name.
     */
    private List<StoredCityInfo> regionInfoList;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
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

    public List<StoredCityInfo> getRegionInfoList() {
        return regionInfoList;
    }

    public void setRegionInfoList(List<StoredCityInfo> regionInfoList) {
        this.regionInfoList = regionInfoList;
    }
}
