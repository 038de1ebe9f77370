/*
 * Mutable request payload carrying coupon settings: type, base amount, warning and maximum
 * budgets, a start and expire time, per-user and per-person limits, workflow status, and the
 * owning market and project. It inherits Serializable from BaseRequest. Each accessor reads or
 * writes one field with no checks. Setters return void, so unlike the sales records they cannot be
 * chained.
 */
package com.evrivo.project.entity.projo;

/**
 * Serializable only through BaseRequest, which adds no fields of its own.
 */
public class CouponInfoReq extends BaseRequest {
    private Long marketId;
    private Integer couponType;
    /**
     * Float here, while CouponInfoResp exposes the base amount as Long, so any mapping between the
     * two must convert and may drop the fraction.
     */
    private Float couponBaseAmount;
    private Long couponWarningQuantities;
    private Long couponWarningBudgets;
    private Long couponMaxBudgets;
    /**
     * Start and expire times are plain Longs; nothing here checks that startTime comes before
     * expireTime.
     */
    private Long startTime;
    private Long expireTime;
    private Long couponId;
    private String lastActionDescription;
    private Integer couponWorkflowStatus;
    /**
     * Integer here, whereas CouponInfoResp holds taxPayer as a String.
     */
    private Integer taxPayer;
    /**
     * Integer here but Long in CouponInfoResp.
     */
    private Integer gainUserMaxQuantities;
    private Integer couponQuantitiesPerPerson;
    private Long projectId;
    /**
     * Primitive int, so an unset quantity reads as 0, not null, and a request that omits it cannot
     * be told apart from one that sends 0.
     */
    private int couponQuantity;

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public Float getCouponBaseAmount() {
        return couponBaseAmount;
    }

    public void setCouponBaseAmount(Float couponBaseAmount) {
        this.couponBaseAmount = couponBaseAmount;
    }

    public Long getCouponWarningQuantities() {
        return couponWarningQuantities;
    }

    public void setCouponWarningQuantities(Long couponWarningQuantities) {
        this.couponWarningQuantities = couponWarningQuantities;
    }

    public Long getCouponWarningBudgets() {
        return couponWarningBudgets;
    }

    public void setCouponWarningBudgets(Long couponWarningBudgets) {
        this.couponWarningBudgets = couponWarningBudgets;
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

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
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

    public Integer getTaxPayer() {
        return taxPayer;
    }

    public void setTaxPayer(Integer taxPayer) {
        this.taxPayer = taxPayer;
    }

    public Integer getGainUserMaxQuantities() {
        return gainUserMaxQuantities;
    }

    public void setGainUserMaxQuantities(Integer gainUserMaxQuantities) {
        this.gainUserMaxQuantities = gainUserMaxQuantities;
    }

    public Integer getCouponQuantitiesPerPerson() {
        return couponQuantitiesPerPerson;
    }

    public void setCouponQuantitiesPerPerson(Integer couponQuantitiesPerPerson) {
        this.couponQuantitiesPerPerson = couponQuantitiesPerPerson;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public int getCouponQuantity() {
        return couponQuantity;
    }

    /**
     * Any int is stored, including negatives; no range is enforced.
     */
    public void setCouponQuantity(int couponQuantity) {
        this.couponQuantity = couponQuantity;
    }
}
