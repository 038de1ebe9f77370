/*
 * Reports one month of a plan's targets and results for closed loops, deals, income, gross profit
 * and receipts. Each measure has a target, a finished value and a completion percentage held as
 * text, and a flag records whether an operation plan is set. All fields are boxed, so unset values
 * read as null. No percentage is computed from its target and finished values inside the class.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape, and any change to
 * the members alters it.
 */
public class TargetMonthlyReportOutput implements Serializable {

    private Long planId;

    private Long month;

    private Integer closedLoopTarget;

    private Integer closedLoopFinished; //闭环数量

    /**
     * Being a String, the completion value must be parsed before it can be compared as a number.
     */
    private String closedLoopFinishedPct;// 闭环完成度

    private Integer dealTarget;

    private Integer dealFinished;  //成交数量

    private String dealFinishedPct;  //成交完成度

    private Long incomeTarget;

    private Long incomeFinished;

    private String incomeFinishedPct;

    private Long grossProfitTarget; //毛利目标值

    private Long grossProfitFinished; // 毛利的完成

    private String grossProfitFinishedPct; //毛利完成度

    private Long receiptTarget;  //回款目标

    private Long receiptFinished; //回款的完成

    private String receiptFinishedPct; //回款完成度

    private Integer isSettedProjectOperationPlan; //0:未设置， 1:已设置

    /**
     * Closed-loop and deal figures use Integer while income, gross profit and receipt figures use
     * Long, so the accessor types differ between counts and amounts.
     */
    public Integer getClosedLoopTarget() {
        return closedLoopTarget;
    }

    public void setClosedLoopTarget(Integer closedLoopTarget) {
        this.closedLoopTarget = closedLoopTarget;
    }

    public Integer getClosedLoopFinished() {
        return closedLoopFinished;
    }

    public void setClosedLoopFinished(Integer closedLoopFinished) {
        this.closedLoopFinished = closedLoopFinished;
    }

    /**
     * The Pct strings are stored exactly as set. A caller that changes a target or finished value
     * must rebuild the matching string itself, because nothing here recalculates it.
     */
    public String getClosedLoopFinishedPct() {
        return closedLoopFinishedPct;
    }

    public void setClosedLoopFinishedPct(String closedLoopFinishedPct) {
        this.closedLoopFinishedPct = closedLoopFinishedPct;
    }

    public Integer getDealTarget() {
        return dealTarget;
    }

    public void setDealTarget(Integer dealTarget) {
        this.dealTarget = dealTarget;
    }

    public Integer getDealFinished() {
        return dealFinished;
    }

    public void setDealFinished(Integer dealFinished) {
        this.dealFinished = dealFinished;
    }

    /**
     * incomeTarget, incomeFinished and incomeFinishedPct carry no inline notes, but they follow
     * the same target, finished and percentage pattern as the other four measures.
     */
    public Long getIncomeTarget() {
        return incomeTarget;
    }

    public void setIncomeTarget(Long incomeTarget) {
        this.incomeTarget = incomeTarget;
    }

    public Long getIncomeFinished() {
        return incomeFinished;
    }

    public void setIncomeFinished(Long incomeFinished) {
        this.incomeFinished = incomeFinished;
    }

    public String getIncomeFinishedPct() {
        return incomeFinishedPct;
    }

    public void setIncomeFinishedPct(String incomeFinishedPct) {
        this.incomeFinishedPct = incomeFinishedPct;
    }

    public Long getGrossProfitTarget() {
        return grossProfitTarget;
    }

    public void setGrossProfitTarget(Long grossProfitTarget) {
        this.grossProfitTarget = grossProfitTarget;
    }

    public Long getGrossProfitFinished() {
        return grossProfitFinished;
    }

    public void setGrossProfitFinished(Long grossProfitFinished) {
        this.grossProfitFinished = grossProfitFinished;
    }

    public Long getReceiptTarget() {
        return receiptTarget;
    }

    public void setReceiptTarget(Long receiptTarget) {
        this.receiptTarget = receiptTarget;
    }

    public Long getReceiptFinished() {
        return receiptFinished;
    }

    public void setReceiptFinished(Long receiptFinished) {
        this.receiptFinished = receiptFinished;
    }

    public String getDealFinishedPct() {
        return dealFinishedPct;
    }

    public void setDealFinishedPct(String dealFinishedPct) {
        this.dealFinishedPct = dealFinishedPct;
    }

    public String getGrossProfitFinishedPct() {
        return grossProfitFinishedPct;
    }

    public void setGrossProfitFinishedPct(String grossProfitFinishedPct) {
        this.grossProfitFinishedPct = grossProfitFinishedPct;
    }

    public String getReceiptFinishedPct() {
        return receiptFinishedPct;
    }

    public void setReceiptFinishedPct(String receiptFinishedPct) {
        this.receiptFinishedPct = receiptFinishedPct;
    }

    public Long getMonth() {
        return month;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    /**
     * The flag is an Integer holding 0 or 1 rather than a boolean, so null is a third possible
     * state when it was never set. Callers that compare it should handle null, which neither coded
     * value covers.
     */
    public Integer getIsSettedProjectOperationPlan() {
        return isSettedProjectOperationPlan;
    }

    public void setIsSettedProjectOperationPlan(Integer isSettedProjectOperationPlan) {
        this.isSettedProjectOperationPlan = isSettedProjectOperationPlan;
    }
}
