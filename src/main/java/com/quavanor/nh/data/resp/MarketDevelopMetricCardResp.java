/*
 * Serializable holder for market development counts. It pairs this-period additions (projects,
 * listings on sale, exclusive listings) with cumulative totals for listings on sale, exclusive
 * listings and special-price listings.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * All counts are boxed Longs that stay null until set. No check ties the exclusive or
 * special-price counts to the overall counts, or the new counts to the cumulative ones.
 */
public class MarketDevelopMetricCardResp implements Serializable {

    /**
     * 本期新增项目总数
     */
    private Long newProjectNum;
    /**
     * 本期新增在售房源总数
     */
    private Long newInstockNum;
    /**
     * 本期新增独家在售房源数量
     */
    private Long newExclusiveInstockNum;

    /**
     * 在售房源累计总数
     */
    private Long saleInstockNum;
    /**
     * 累计在售独家房源数
     */
    private Long saleExclusiveInstockNum;
    /**
     * 累计在售-特价房源数
     */
    private Long saleSpecialPriceInstockNum;


    /**
     * Unboxing a null result throws NullPointerException, so a missing count must be handled
     * before arithmetic.
     */
    public Long getNewProjectNum() {
        return newProjectNum;
    }

    public void setNewProjectNum(Long newProjectNum) {
        this.newProjectNum = newProjectNum;
    }

    public Long getNewInstockNum() {
        return newInstockNum;
    }

    public void setNewInstockNum(Long newInstockNum) {
        this.newInstockNum = newInstockNum;
    }

    public Long getNewExclusiveInstockNum() {
        return newExclusiveInstockNum;
    }

    public void setNewExclusiveInstockNum(Long newExclusiveInstockNum) {
        this.newExclusiveInstockNum = newExclusiveInstockNum;
    }

    public Long getSaleInstockNum() {
        return saleInstockNum;
    }

    public void setSaleInstockNum(Long saleInstockNum) {
        this.saleInstockNum = saleInstockNum;
    }

    public Long getSaleExclusiveInstockNum() {
        return saleExclusiveInstockNum;
    }

    public void setSaleExclusiveInstockNum(Long saleExclusiveInstockNum) {
        this.saleExclusiveInstockNum = saleExclusiveInstockNum;
    }

    public Long getSaleSpecialPriceInstockNum() {
        return saleSpecialPriceInstockNum;
    }

    public void setSaleSpecialPriceInstockNum(Long saleSpecialPriceInstockNum) {
        this.saleSpecialPriceInstockNum = saleSpecialPriceInstockNum;
    }

}
