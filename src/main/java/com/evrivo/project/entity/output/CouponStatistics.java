/*
 * Holds one project's coupon figures for a single coupon type: budgets, exchanged and waiting
 * amounts, counts of copies and of users at each stage, a spend status, deal targets and actuals
 * with their rate, and withdrawal and redemption counts. It is a plain serializable holder in
 * which setters store and getters read, and no field is derived from another, so any rate or total
 * must be supplied by the caller. The getters before targetDealNum return null for a value that
 * was never set, while those from targetDealNum on return -1 instead. ProjectCouponInfo embeds one
 * of these as its coupon field.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class CouponStatistics implements Serializable {
    private Integer couponType;
    // 项目id
    private Long projectId;
    // 总预算
    private Long totalBudget;

    /**
     * The budget, amount and quantity fields are boxed Longs with pass-through getters, so an
     * unset figure reaches the caller as null rather than 0.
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
     * The user counts mirror the three copy-count stages above, but they are stored separately and
     * are not checked against those counts.
     */
    private Long gainedUserQuantities;
    private Long waitingExchangeUserQuantities;
    private Long exchangedUserQuantities;

    private Integer spendStatus;
    /**
     * From here on, each getter swaps null for -1, so a missing figure reads as -1, as long as -1
     * is never stored as a real value.
     */
    private Long targetDealNum;
    private Long actualDealNum;
    /**
     * Stored as given; nothing in this class computes it from targetDealNum and actualDealNum.
     */
    private Double dealNumRate;

    private Long alreadyWithdrawalSets;
    private Long waitingWithdrawalSets;
    private Long waitingRedemption;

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

    public Long getTargetDealNum() {
        return targetDealNum == null? -1 : targetDealNum;
    }

    public void setTargetDealNum(Long targetDealNum) {
        this.targetDealNum = targetDealNum;
    }

    public Long getActualDealNum() {
        return actualDealNum == null? -1 : actualDealNum;
    }

    public void setActualDealNum(Long actualDealNum) {
        this.actualDealNum = actualDealNum;
    }

    /**
     * The int -1 is promoted to double, so an unset rate reads as -1.0. A stored value such as
     * 0.75 passes through unchanged.
     */
    public Double getDealNumRate() {
        return (dealNumRate != null)? dealNumRate : -1;
    }

    public void setDealNumRate(Double dealNumRate) {
        this.dealNumRate = dealNumRate;
    }

    public Long getAlreadyWithdrawalSets() {
        return alreadyWithdrawalSets == null? -1 : alreadyWithdrawalSets;
    }

    public void setAlreadyWithdrawalSets(Long alreadyWithdrawalSets) {
        this.alreadyWithdrawalSets = alreadyWithdrawalSets;
    }

    public Long getWaitingWithdrawalSets() {
        return waitingWithdrawalSets == null? -1 : waitingWithdrawalSets;
    }

    public void setWaitingWithdrawalSets(Long waitingWithdrawalSets) {
        this.waitingWithdrawalSets = waitingWithdrawalSets;
    }

    public Long getWaitingRedemption() {
        return waitingRedemption == null? -1 : waitingRedemption;
    }

    public void setWaitingRedemption(Long waitingRedemption) {
        this.waitingRedemption = waitingRedemption;
    }
}
