/*
 * Counts and rates of stores at levels S, A, B and C, held as boxed Integer counts and primitive
 * float rates.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;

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

    /**
     * Getters capitalize the level letter (getSLevelStoreNum) while setters keep it lower case
     * (setsLevelStoreNum); anything that matches accessors by name, such as a reflective
     * serializer, must use these exact spellings.
     */
    public Integer getSLevelStoreNum() {
        return sLevelStoreNum;
    }

    /**
     * Stores the boxed value as given; a null count stays null.
     */
    public void setsLevelStoreNum(Integer sLevelStoreNum) {
        this.sLevelStoreNum = sLevelStoreNum;
    }

    public Integer getALevelStoreNum() {
        return aLevelStoreNum;
    }

    public void setaLevelStoreNum(Integer aLevelStoreNum) {
        this.aLevelStoreNum = aLevelStoreNum;
    }

    public Integer getBLevelStoreNum() {
        return bLevelStoreNum;
    }

    public void setbLevelStoreNum(Integer bLevelStoreNum) {
        this.bLevelStoreNum = bLevelStoreNum;
    }

    public Integer getCLevelStoreNum() {
        return cLevelStoreNum;
    }

    public void setcLevelStoreNum(Integer cLevelStoreNum) {
        this.cLevelStoreNum = cLevelStoreNum;
    }

    /**
     * Rates are primitive floats, so an unset rate reads 0.0, whereas an unset count reads null.
     */
    public float getSLevelStoreRate() {
        return sLevelStoreRate;
    }

    public void setsLevelStoreRate(float sLevelStoreRate) {
        this.sLevelStoreRate = sLevelStoreRate;
    }

    public float getALevelStoreRate() {
        return aLevelStoreRate;
    }

    public void setaLevelStoreRate(float aLevelStoreRate) {
        this.aLevelStoreRate = aLevelStoreRate;
    }

    public float getBLevelStoreRate() {
        return bLevelStoreRate;
    }

    public void setbLevelStoreRate(float bLevelStoreRate) {
        this.bLevelStoreRate = bLevelStoreRate;
    }

    public float getCLevelStoreRate() {
        return cLevelStoreRate;
    }

    public void setcLevelStoreRate(float cLevelStoreRate) {
        this.cLevelStoreRate = cLevelStoreRate;
    }
}
