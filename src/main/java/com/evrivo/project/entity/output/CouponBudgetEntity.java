/*
 * Holds a coupon budget application: an internal id, an optional external id, the amount, the
 * apply time, a status code with its text and a rejection reason.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * A coupon budget application.
 */
public class CouponBudgetEntity implements Serializable {
    private long budgetId;
    /**
     * A boxed Long, so it can be null when there is no external id. budgetId is a primitive and
     * defaults to 0.
     */
    private Long externalBudgetId;
    private long budgetAmount;
    /**
     * A plain long; the class does not fix its unit.
     */
    private long applyTime;
    /**
     * The numeric status code; budgetStatusDesc holds its display text, and the class does not
     * keep the two in step.
     */
    private int budgetStatus;
    private String budgetStatusDesc;
    /**
     * Null unless set, whatever the status.
     */
    private String rejectReason;

    public long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(long budgetId) {
        this.budgetId = budgetId;
    }

    public Long getExternalBudgetId() {
        return externalBudgetId;
    }

    public void setExternalBudgetId(Long externalBudgetId) {
        this.externalBudgetId = externalBudgetId;
    }

    public long getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(long budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getBudgetStatus() {
        return budgetStatus;
    }

    public void setBudgetStatus(int budgetStatus) {
        this.budgetStatus = budgetStatus;
    }

    public String getBudgetStatusDesc() {
        return budgetStatusDesc;
    }

    public void setBudgetStatusDesc(String budgetStatusDesc) {
        this.budgetStatusDesc = budgetStatusDesc;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
