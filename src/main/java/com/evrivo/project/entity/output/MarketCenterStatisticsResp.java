/*
 * Carries one coupon type's statistics for the market center list. It has the same budget, amount,
 * copy and user count fields as CouponStatistics, plus a spend status and a brief introduction,
 * but none of that class's deal, withdrawal or redemption figures. The two classes share no common
 * type, so if both should keep matching, a field added to one has to be added to the other by
 * hand. Every getter here returns its value unchanged, so unlike CouponStatistics an unset field
 * reads as null, never -1. MarketCenterStatisticsDataResp holds a list of these.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class MarketCenterStatisticsResp implements Serializable {
    private Integer couponType;
    // 项目id
    private Long projectId;
    // 总预算
    private Long totalBudget;

    /**
     * Stored as given and not checked against totalBudget or the exchanged amounts, so these sums
     * need not add up within this object.
     */
    private Long applyingBudget;
    // 待兑换金额
    private Long waitingExchangeAmounts;
    // 被兑换金额
    private Long exchangedAmounts;
    // 获得份数
    private Long gainedQuantities;
    // 待兑换份数
    private Long waitingExchangeQuantities;
    // 被兑换份数
    private Long exchangedQuantities;

    /**
     * User counts for the gained, waiting and exchanged stages, kept separate from the copy counts
     * above.
     */
    private Long gainedUserQuantities;
    private Long waitingExchangeUserQuantities;
    private Long exchangedUserQuantities;

    /**
     * Spend status is a boxed code, and this class defines no set of allowed values for it.
     */
    private Integer spendStatus;
    /**
     * Free text returned as stored; unlike the string getters in DealCouponCodeInfo, null is not
     * turned into an empty string.
     */
    private String briefIntroduction;

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(Long totalBudget) {
        this.totalBudget = totalBudget;
    }

    public Long getApplyingBudget() {
        return applyingBudget;
    }

    public void setApplyingBudget(Long applyingBudget) {
        this.applyingBudget = applyingBudget;
    }

    public Long getWaitingExchangeAmounts() {
        return waitingExchangeAmounts;
    }

    public void setWaitingExchangeAmounts(Long waitingExchangeAmounts) {
        this.waitingExchangeAmounts = waitingExchangeAmounts;
    }

    public Long getExchangedAmounts() {
        return exchangedAmounts;
    }

    public void setExchangedAmounts(Long exchangedAmounts) {
        this.exchangedAmounts = exchangedAmounts;
    }

    public Long getGainedQuantities() {
        return gainedQuantities;
    }

    public void setGainedQuantities(Long gainedQuantities) {
        this.gainedQuantities = gainedQuantities;
    }

    public Long getWaitingExchangeQuantities() {
        return waitingExchangeQuantities;
    }

    public void setWaitingExchangeQuantities(Long waitingExchangeQuantities) {
        this.waitingExchangeQuantities = waitingExchangeQuantities;
    }

    public Long getExchangedQuantities() {
        return exchangedQuantities;
    }

    public void setExchangedQuantities(Long exchangedQuantities) {
        this.exchangedQuantities = exchangedQuantities;
    }

    public Long getGainedUserQuantities() {
        return gainedUserQuantities;
    }

    public void setGainedUserQuantities(Long gainedUserQuantities) {
        this.gainedUserQuantities = gainedUserQuantities;
    }

    public Long getWaitingExchangeUserQuantities() {
        return waitingExchangeUserQuantities;
    }

    public void setWaitingExchangeUserQuantities(Long waitingExchangeUserQuantities) {
        this.waitingExchangeUserQuantities = waitingExchangeUserQuantities;
    }

    public Long getExchangedUserQuantities() {
        return exchangedUserQuantities;
    }

    public void setExchangedUserQuantities(Long exchangedUserQuantities) {
        this.exchangedUserQuantities = exchangedUserQuantities;
    }

    public Integer getSpendStatus() {
        return spendStatus;
    }

    public void setSpendStatus(Integer spendStatus) {
        this.spendStatus = spendStatus;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }
}
