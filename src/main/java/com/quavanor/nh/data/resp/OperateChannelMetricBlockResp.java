/*
 * Holds channel contribution figures: counts and a target as Long, and proportions, rates and an
 * amount as Strings. No field is computed from another here. Ratios such as the achievement rates
 * must therefore be worked out by whoever fills the object, and they stay consistent with the
 * counts only if that code sets them together.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class OperateChannelMetricBlockResp implements Serializable {
    private Long fddDealNum;
    /**
     * Amount kept as text; a caller summing amounts across blocks must parse each one first.
     */
    private String fddReceivableAmount;
    /**
     * These three proportions are Strings with no fixed format in this class, so comparing them as
     * text does not order them numerically; for example "9%" sorts after "10%".
     */
    private String fddProjectDealProportion;
    private String fddChannelDealProportion;
    private String fddDealDeveloperTargetProportion;
    /**
     * Counts are boxed, so a missing value stays null rather than zero, and unboxing null in
     * arithmetic throws NullPointerException.
     */
    private Long totalDealNum;
    private Long channelTotalDealNum;
    /**
     * Boxed Long like the other counts; a zero or null target is passed through as is, with no
     * check here.
     */
    private Long developerSaleTarget;
    private Long saleInstockNum;

    /**
     * Stored independently of the Long fields above, so changing a count through its setter leaves
     * these rates untouched.
     */
    private String developerSaleAchievementRate;
    private String instockTargetAchievementRate;

    public Long getFddDealNum() {
        return fddDealNum;
    }

    public void setFddDealNum(Long fddDealNum) {
        this.fddDealNum = fddDealNum;
    }

    public String getFddReceivableAmount() {
        return fddReceivableAmount;
    }

    public void setFddReceivableAmount(String fddReceivableAmount) {
        this.fddReceivableAmount = fddReceivableAmount;
    }

    public String getFddProjectDealProportion() {
        return fddProjectDealProportion;
    }

    public void setFddProjectDealProportion(String fddProjectDealProportion) {
        this.fddProjectDealProportion = fddProjectDealProportion;
    }

    public String getFddChannelDealProportion() {
        return fddChannelDealProportion;
    }

    public void setFddChannelDealProportion(String fddChannelDealProportion) {
        this.fddChannelDealProportion = fddChannelDealProportion;
    }

    public String getFddDealDeveloperTargetProportion() {
        return fddDealDeveloperTargetProportion;
    }

    public void setFddDealDeveloperTargetProportion(String fddDealDeveloperTargetProportion) {
        this.fddDealDeveloperTargetProportion = fddDealDeveloperTargetProportion;
    }

    public Long getTotalDealNum() {
        return totalDealNum;
    }

    public void setTotalDealNum(Long totalDealNum) {
        this.totalDealNum = totalDealNum;
    }

    public Long getChannelTotalDealNum() {
        return channelTotalDealNum;
    }

    public void setChannelTotalDealNum(Long channelTotalDealNum) {
        this.channelTotalDealNum = channelTotalDealNum;
    }

    public Long getDeveloperSaleTarget() {
        return developerSaleTarget;
    }

    public void setDeveloperSaleTarget(Long developerSaleTarget) {
        this.developerSaleTarget = developerSaleTarget;
    }

    public Long getSaleInstockNum() {
        return saleInstockNum;
    }

    public void setSaleInstockNum(Long saleInstockNum) {
        this.saleInstockNum = saleInstockNum;
    }

    public String getDeveloperSaleAchievementRate() {
        return developerSaleAchievementRate;
    }

    public void setDeveloperSaleAchievementRate(String developerSaleAchievementRate) {
        this.developerSaleAchievementRate = developerSaleAchievementRate;
    }

    public String getInstockTargetAchievementRate() {
        return instockTargetAchievementRate;
    }

    public void setInstockTargetAchievementRate(String instockTargetAchievementRate) {
        this.instockTargetAchievementRate = instockTargetAchievementRate;
    }
}
