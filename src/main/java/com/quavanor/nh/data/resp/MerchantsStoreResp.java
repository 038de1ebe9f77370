/*
 * Holds a store count, a rate kept as text and a grade, with plain accessors.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class MerchantsStoreResp implements Serializable {
    private Long storeNum;
    /**
     * Text, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String storeRate;
    /**
     * Byte limits the grade to -128 through 127.
     */
    private Byte storeGrade;

    public Long getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(Long storeNum) {
        this.storeNum = storeNum;
    }

    public String getStoreRate() {
        return storeRate;
    }

    public void setStoreRate(String storeRate) {
        this.storeRate = storeRate;
    }

    public Byte getStoreGrade() {
        return storeGrade;
    }

    public void setStoreGrade(Byte storeGrade) {
        this.storeGrade = storeGrade;
    }
}
