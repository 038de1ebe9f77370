package com.evrivo.agent.entity;

import java.io.Serializable;

/**
 * Per-level store counts and shares. Counts are boxed and may be null. Rates are primitive floats,
 * so a missing value reads as 0.
 */
public class LevelStoreInfo implements Serializable {
    //s级门店数量
    private Integer sLevelStoreNum;
    //a级门店数量
    private Integer aLevelStoreNum;
    //b级门店数量
    private Integer bLevelStoreNum;
    //c级门店数量
    private Integer cLevelStoreNum;
    //s级门店占比
    private float sLevelStoreRate;
    //a级门店占比
    private float aLevelStoreRate;
    //b级门店占比
    private float bLevelStoreRate;
    //c级门店占比
    private float cLevelStoreRate;

    public Integer getsLevelStoreNum() {
        return sLevelStoreNum;
    }

    public void setsLevelStoreNum(Integer sLevelStoreNum) {
        this.sLevelStoreNum = sLevelStoreNum;
    }

    public Integer getaLevelStoreNum() {
        return aLevelStoreNum;
    }

    public void setaLevelStoreNum(Integer aLevelStoreNum) {
        this.aLevelStoreNum = aLevelStoreNum;
    }

    public Integer getbLevelStoreNum() {
        return bLevelStoreNum;
    }

    public void setbLevelStoreNum(Integer bLevelStoreNum) {
        this.bLevelStoreNum = bLevelStoreNum;
    }

    public Integer getcLevelStoreNum() {
        return cLevelStoreNum;
    }

    public void setcLevelStoreNum(Integer cLevelStoreNum) {
        this.cLevelStoreNum = cLevelStoreNum;
    }

    public float getsLevelStoreRate() {
        return sLevelStoreRate;
    }

    public void setsLevelStoreRate(float sLevelStoreRate) {
        this.sLevelStoreRate = sLevelStoreRate;
    }

    public float getaLevelStoreRate() {
        return aLevelStoreRate;
    }

    public void setaLevelStoreRate(float aLevelStoreRate) {
        this.aLevelStoreRate = aLevelStoreRate;
    }

    public float getbLevelStoreRate() {
        return bLevelStoreRate;
    }

    public void setbLevelStoreRate(float bLevelStoreRate) {
        this.bLevelStoreRate = bLevelStoreRate;
    }

    public float getcLevelStoreRate() {
        return cLevelStoreRate;
    }

    public void setcLevelStoreRate(float cLevelStoreRate) {
        this.cLevelStoreRate = cLevelStoreRate;
    }
}
