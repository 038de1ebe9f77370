/*
 * Mutable, serializable view of a coupon's state: amounts, budgets, validity window, workflow
 * status, exchange and gain counts, and display flags. Most getters return the field as stored.
 * The getters for couponQuantity and exchangedQuantities replace null with -1L, and getCostPayer
 * replaces null with "". Callers can rely on those three never returning null.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

public class CouponInfoResp implements Serializable {
    private Long couponId;
    /**
     * Byte here, while CouponInfoReq carries the coupon type as Integer.
     */
    private Byte couponType;
    /**
     * Long here, whereas the request side uses Float for the same amount.
     */
    private Long couponBaseAmount;
    private Long couponMaxBudgets;
    private Long startTime;
    private Long expireTime;
    private Long couponExchangableAmounts;
    private String lastActionDescription;
    private Integer couponWorkflowStatus;
    private Long updateTime;
    private Long createTime;
    /**
     * valid and expired are independent flags; nothing here derives either one from the other or
     * from expireTime.
     */
    private Boolean valid;
    private Boolean expired;
    //项目端状态展示按钮
    private Boolean showConfigStatusBtn;
    //台账信息
    private String taxPayer;
    private Long waitingExchangeAmount;
    private Long exchangedAmounts;
    private Long gainedQuantities;
    private Long gainedUserQuantities;
    private Integer couponQuantitiesPerPerson;
    /**
     * Long here, while CouponInfoReq uses Integer for the same limit.
     */
    private Long gainUserMaxQuantities;
    /**
     * May be null internally; only its getter turns null into an empty string.
     */
    private String costPayer;
    /**
     * 已兑换数量
     */
    private Long exchangedQuantities;
    /**
     * 可用数量
     */
    private Long couponQuantity;


    public Long getGainUserMaxQuantities() {
        return gainUserMaxQuantities;
    }

    public void setGainUserMaxQuantities(Long gainUserMaxQuantities) {
        this.gainUserMaxQuantities = gainUserMaxQuantities;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Byte getCouponType() {
        return couponType;
    }

    public void setCouponType(Byte couponType) {
        this.couponType = couponType;
    }

    public Long getCouponBaseAmount() {
        return couponBaseAmount;
    }

    public void setCouponBaseAmount(Long couponBaseAmount) {
        this.couponBaseAmount = couponBaseAmount;
    }

    public Long getCouponMaxBudgets() {
        return couponMaxBudgets;
    }

    public void setCouponMaxBudgets(Long couponMaxBudgets) {
        this.couponMaxBudgets = couponMaxBudgets;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Long getCouponExchangableAmounts() {
        return couponExchangableAmounts;
    }

    public void setCouponExchangableAmounts(Long couponExchangableAmounts) {
        this.couponExchangableAmounts = couponExchangableAmounts;
    }

    public String getLastActionDescription() {
        return lastActionDescription;
    }

    public void setLastActionDescription(String lastActionDescription) {
        this.lastActionDescription = lastActionDescription;
    }

    public Integer getCouponWorkflowStatus() {
        return couponWorkflowStatus;
    }

    public void setCouponWorkflowStatus(Integer couponWorkflowStatus) {
        this.couponWorkflowStatus = couponWorkflowStatus;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public Boolean getShowConfigStatusBtn() {
        return showConfigStatusBtn;
    }

    public void setShowConfigStatusBtn(Boolean showConfigStatusBtn) {
        this.showConfigStatusBtn = showConfigStatusBtn;
    }

    public String getTaxPayer() {
        return taxPayer;
    }

    public void setTaxPayer(String taxPayer) {
        this.taxPayer = taxPayer;
    }

    public Long getWaitingExchangeAmount() {
        return waitingExchangeAmount;
    }

    public void setWaitingExchangeAmount(Long waitingExchangeAmount) {
        this.waitingExchangeAmount = waitingExchangeAmount;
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

    public Long getGainedUserQuantities() {
        return gainedUserQuantities;
    }

    public void setGainedUserQuantities(Long gainedUserQuantities) {
        this.gainedUserQuantities = gainedUserQuantities;
    }

    public Integer getCouponQuantitiesPerPerson() {
        return couponQuantitiesPerPerson;
    }

    public void setCouponQuantitiesPerPerson(Integer couponQuantitiesPerPerson) {
        this.couponQuantitiesPerPerson = couponQuantitiesPerPerson;
    }

    /**
     * Maps an unset value to the sentinel -1L, e.g. a fresh instance yields -1 and
     * setCouponQuantity(0L) yields 0. An explicitly stored -1 looks the same as unset.
     */
    public Long getCouponQuantity() {
        return couponQuantity == null ? -1L : couponQuantity;
    }

    /**
     * Stores null as given; Java's built-in serialization writes fields, so the null survives
     * serialization and becomes -1 only when read through the getter.
     */
    public void setCouponQuantity(Long couponQuantity) {
        this.couponQuantity = couponQuantity;
    }

    /**
     * Same -1L sentinel as getCouponQuantity: null reads as -1 and any stored value reads
     * unchanged.
     */
    public Long getExchangedQuantities() {
        return exchangedQuantities == null ? -1L : exchangedQuantities;
    }

    public void setExchangedQuantities(Long exchangedQuantities) {
        this.exchangedQuantities = exchangedQuantities;
    }

    /**
     * Returns "" when costPayer is null, so callers can use the result without a null check.
     */
    public String getCostPayer() {
        return costPayer == null ? "" : costPayer;
    }

    public void setCostPayer(String costPayer) {
        this.costPayer = costPayer;
    }
}
