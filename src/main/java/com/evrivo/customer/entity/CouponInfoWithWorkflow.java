/*
 * Carries one coupon's amount, budget snapshot, time window and current workflow status as
 * received. Every field is boxed, so any of them may be null when the source leaves it out, and
 * callers must null-check the Long, Integer and Boolean getters before unboxing, since unboxing
 * null throws NullPointerException. Only getCostPayer masks a missing value. No getter derives
 * anything from the other fields; values come back exactly as set.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class CouponInfoWithWorkflow implements Serializable {
    /**
     * Start and expire times bound the window that couponRealStatus is worked out from; this class
     * stores them but never compares them.
     */
    private Long startTime;
    private Long expireTime;
    /**
     * Example: a stored 1999 is 19.99 yuan, found by dividing by 100 only when formatting for
     * display.
     */
    private Long couponBaseAmount;//优惠券金额，单位：分
    private String couponCode;//优惠券编码
    /**
     * Together with couponExchangedAmounts this is a snapshot; nothing here checks that the used
     * count stays at or below the total.
     */
    private Integer couponMaxBudgets;//投放快照 总量
    private Integer couponExchangedAmounts;//投放快照 使用总量
    /**
     * Stored as received; changing the times or counts through setters does not recompute it, so
     * it can disagree with them afterwards.
     */
    private Integer couponRealStatus;//通过开始时间，结束时间，总量，使用总量自己计算出的实时状态
    private Long createTime;
    private Long couponCodeId;//优惠券id
    /**
     * A null value matches none of the four listed codes, so status checks need a null branch.
     */
    private Integer currentCouponStatus;//业务状态：1-未使用，2-已冻结，3-已使用，4-已删除
    private String currentCouponStatusDesc;// 业务状态描述
    private Long currentCouponStatusGenerateTime;//业务状态生成的时间
    private String currentCouponStatusRemark;//业务状态备注
    /**
     * overBudget and canExchange arrive as separate flags; this class derives neither from the
     * counts nor from the status.
     */
    private Boolean overBudget;//是否超出预算
    private Boolean canExchange;//是否可以兑换
    private String costPayer;//优惠券收益主体，0：公司   2：开发商

    public Boolean getOverBudget() {
        return overBudget;
    }

    public void setOverBudget(Boolean overBudget) {
        this.overBudget = overBudget;
    }

    public Boolean getCanExchange() {
        return canExchange;
    }

    public void setCanExchange(Boolean canExchange) {
        this.canExchange = canExchange;
    }

    public Integer getCurrentCouponStatus() {
        return currentCouponStatus;
    }

    public void setCurrentCouponStatus(Integer currentCouponStatus) {
        this.currentCouponStatus = currentCouponStatus;
    }

    public String getCurrentCouponStatusDesc() {
        return currentCouponStatusDesc;
    }

    public void setCurrentCouponStatusDesc(String currentCouponStatusDesc) {
        this.currentCouponStatusDesc = currentCouponStatusDesc;
    }

    public Long getCurrentCouponStatusGenerateTime() {
        return currentCouponStatusGenerateTime;
    }

    public void setCurrentCouponStatusGenerateTime(Long currentCouponStatusGenerateTime) {
        this.currentCouponStatusGenerateTime = currentCouponStatusGenerateTime;
    }

    public String getCurrentCouponStatusRemark() {
        return currentCouponStatusRemark;
    }

    public void setCurrentCouponStatusRemark(String currentCouponStatusRemark) {
        this.currentCouponStatusRemark = currentCouponStatusRemark;
    }

    public Long getCouponBaseAmount() {
        return couponBaseAmount;
    }

    public void setCouponBaseAmount(Long couponBaseAmount) {
        this.couponBaseAmount = couponBaseAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Integer getCouponMaxBudgets() {
        return couponMaxBudgets;
    }

    public void setCouponMaxBudgets(Integer couponMaxBudgets) {
        this.couponMaxBudgets = couponMaxBudgets;
    }

    public Integer getCouponExchangedAmounts() {
        return couponExchangedAmounts;
    }

    public void setCouponExchangedAmounts(Integer couponExchangedAmounts) {
        this.couponExchangedAmounts = couponExchangedAmounts;
    }

    public Integer getCouponRealStatus() {
        return couponRealStatus;
    }

    public void setCouponRealStatus(Integer couponRealStatus) {
        this.couponRealStatus = couponRealStatus;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCouponCodeId() {
        return couponCodeId;
    }

    public void setCouponCodeId(Long couponCodeId) {
        this.couponCodeId = couponCodeId;
    }

    /**
     * Maps a missing payer to an empty string so callers can write getCostPayer().equals("2")
     * without a null check; the field itself still holds null.
     */
    public String getCostPayer() {
        return costPayer == null ? "" : costPayer;
    }

    public void setCostPayer(String costPayer) {
        this.costPayer = costPayer;
    }
}
