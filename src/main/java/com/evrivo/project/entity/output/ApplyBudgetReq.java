/*
 * Carries the inputs of a budget application as a plain serializable bean: project and coupon
 * type, requested amount, and the business line, budget, budget type, remaining balance and
 * referral amount it draws on. Every field is a nullable wrapper with a plain getter and setter,
 * so an unset value reads as null rather than zero, and callers must check before unboxing.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class ApplyBudgetReq implements Serializable {
    private Long projectId;
    private Integer couponType;

    /**
     * Requested amount, kept as a Long like the other amounts here, so it has no fractional part;
     * unboxing it while unset throws a NullPointerException.
     */
    private Long budgetAmount;

    /**
     * 项目业务线ID
     */
    private Long projectBusinessId;
    /**
     * 预算ID
     */
    private Long budgetId;
    /**
     * 预算类型
     */
    private Integer budgetType;
    /**
     * 剩余预算
     */
    private Long budgetRemainAmount;
    /**
     * 报备金额
     */
    private Long referralAmount;

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public Long getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(Long budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public Long getProjectBusinessId() {
        return projectBusinessId;
    }

    public void setProjectBusinessId(Long projectBusinessId) {
        this.projectBusinessId = projectBusinessId;
    }

    public Long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public Integer getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(Integer budgetType) {
        this.budgetType = budgetType;
    }

    public Long getBudgetRemainAmount() {
        return budgetRemainAmount;
    }

    public void setBudgetRemainAmount(Long budgetRemainAmount) {
        this.budgetRemainAmount = budgetRemainAmount;
    }

    public Long getReferralAmount() {
        return referralAmount;
    }

    public void setReferralAmount(Long referralAmount) {
        this.referralAmount = referralAmount;
    }
}
