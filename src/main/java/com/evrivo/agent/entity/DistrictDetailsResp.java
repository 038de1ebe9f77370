/*
 * Serializable summary of one district: counts of projects, agents and stores, regional rates, a
 * store-level breakdown, and lists of key projects and store purchases. It has only getters and
 * setters, and every field starts null.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

public class DistrictDetailsResp implements Serializable {

    //楼盘数
    private Integer projectNum;
    //本月经纪数
    private Integer agentNum;
    //门店数
    private Integer storeNum;
    //新房渗透率
    private List<RegionalInfo> regionalSf;
    //门店等级
    private LevelStoreInfo levelStoreInfo;
    /**
     * 本月带客
     */
    private List<KeyProject> keyProjectList;

    /**
     * Returns the list reference itself, or null when unset; the same holds for every list getter
     * here.
     */
    public List<StoreInfo> getStorePurchaseList() {
        return storePurchaseList;
    }

    public void setStorePurchaseList(List<StoreInfo> storePurchaseList) {
        this.storePurchaseList = storePurchaseList;
    }

    /**
     * Declared after its accessors; Java field order changes nothing for them.
     */
    private List<StoreInfo> storePurchaseList;

    /**
     * Boxed Integer counts read null when never set.
     */
    public Integer getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(Integer projectNum) {
        this.projectNum = projectNum;
    }

    public Integer getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(Integer agentNum) {
        this.agentNum = agentNum;
    }

    public Integer getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(Integer storeNum) {
        this.storeNum = storeNum;
    }

    public List<RegionalInfo> getRegionalSf() {
        return regionalSf;
    }

    public void setRegionalSf(List<RegionalInfo> regionalSf) {
        this.regionalSf = regionalSf;
    }

    public LevelStoreInfo getLevelStoreInfo() {
        return levelStoreInfo;
    }

    public void setLevelStoreInfo(LevelStoreInfo levelStoreInfo) {
        this.levelStoreInfo = levelStoreInfo;
    }

    public List<KeyProject> getKeyProjectList() {
        return keyProjectList;
    }

    public void setKeyProjectList(List<KeyProject> keyProjectList) {
        this.keyProjectList = keyProjectList;
    }
}
