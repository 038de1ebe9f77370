/*
 * Holds one month of an operating plan's targets set against actuals: receivables, settleable
 * amount, purchase orders, project cost, gross profit and receipts, along with progress ratios and
 * their formatted text, the month and a status. It is a plain data holder. Every ratio, formatted
 * string and status description is stored as supplied, and none is computed from the amounts.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class structure. Adding, removing or
 * retyping members changes that value, and data serialized before such a change then fails to
 * deserialize.
 */
public class TargetMonthlyOutput implements Serializable{


    /**运营计划ID*/
    private Long projectOperatePlanId;


    /**操盘计划进度ID*/
    private Long operatePlanProgressId;


    /** 应收账款金额*/
    private Long receivableAmount;


    /**目标应收账款金额*/
    private Long targetReceivableAmount;


    /**可结算应收账款金额*/
    private Long settleableAmount;


    /**可结算应收账款占应收账款比例*/
    private double settleableReceivablePercent;
    /**可结算应收账款占应收账款比例格式化*/
    private String settleableReceivablePercentFormat;

    /**购买订单数量*/
    private Integer purchaseOrderNum;


    /**目标购买订单数量*/
    private Integer targetPurchaseOrderNum;


    /** 购买订单进度*/
    private double purchaseOrderProgress;
    /** 购买订单进度格式化*/
    private String purchaseOrderProgressFormat;

    /** 项目成本金额*/
    private Long projectCostAmount;


    /** 应收账款进度*/
    private double receivableProgress;
    /** 应收账款进度格式化*/
    private String receivableProgressFormat;

    /** 毛利金额*/
    private Long grossProfitAmount;


    /** 目标毛利金额*/
    private Long targetGrossProfitAmount;


    /** 毛利进度*/
    private double grossProfitProgress;
    /** 毛利进度格式化*/
    private String grossProfitProgressFormat;

    /** 回款金额*/
    private Long  receiptAmount;


    /** 回款进度*/
    private double receiptProgress;
    /** 回款进度格式化*/
    private String receiptProgressFormat;

    /** 目标回款金额*/
    private Long  targetReceiptAmount;


    /** 计划月份*/
    private Long planMonth;

    /** 状态 0:未经过 1:正在进行 2:经过*/
    private Integer status;

    /** 状态描述*/
    private String statusDesc;

    public Long getOperatePlanProgressId() {
        return operatePlanProgressId;
    }

    public void setOperatePlanProgressId(Long operatePlanProgressId) {
        this.operatePlanProgressId = operatePlanProgressId;
    }

    public Long getProjectOperatePlanId() {
        return projectOperatePlanId;
    }

    public void setProjectOperatePlanId(Long projectOperatePlanId) {
        this.projectOperatePlanId = projectOperatePlanId;
    }

    /**
     * Amount fields are boxed Long and read back null when unset. The progress ratios are
     * primitive double and read back 0.0, so an unset ratio cannot be told apart from zero
     * progress.
     */
    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * targetReceivableAmount and receivableAmount can each be null on its own, so a caller that
     * computes receivableProgress from them must handle either one being unset.
     */
    public Long getTargetReceivableAmount() {
        return targetReceivableAmount;
    }

    public void setTargetReceivableAmount(Long targetReceivableAmount) {
        this.targetReceivableAmount = targetReceivableAmount;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public Integer getPurchaseOrderNum() {
        return purchaseOrderNum;
    }

    public void setPurchaseOrderNum(Integer purchaseOrderNum) {
        this.purchaseOrderNum = purchaseOrderNum;
    }

    public Integer getTargetPurchaseOrderNum() {
        return targetPurchaseOrderNum;
    }

    public void setTargetPurchaseOrderNum(Integer targetPurchaseOrderNum) {
        this.targetPurchaseOrderNum = targetPurchaseOrderNum;
    }

    /**
     * projectCostAmount has no link to grossProfitAmount here, so any gross-profit figure must be
     * worked out before it is set.
     */
    public Long getProjectCostAmount() {
        return projectCostAmount;
    }

    public void setProjectCostAmount(Long projectCostAmount) {
        this.projectCostAmount = projectCostAmount;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Long getTargetReceiptAmount() {
        return targetReceiptAmount;
    }

    public void setTargetReceiptAmount(Long targetReceiptAmount) {
        this.targetReceiptAmount = targetReceiptAmount;
    }

    public Long getGrossProfitAmount() {
        return grossProfitAmount;
    }

    public void setGrossProfitAmount(Long grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
    }

    public Long getTargetGrossProfitAmount() {
        return targetGrossProfitAmount;
    }

    public void setTargetGrossProfitAmount(Long targetGrossProfitAmount) {
        this.targetGrossProfitAmount = targetGrossProfitAmount;
    }

    public double getSettleableReceivablePercent() {
        return settleableReceivablePercent;
    }

    public void setSettleableReceivablePercent(double settleableReceivablePercent) {
        this.settleableReceivablePercent = settleableReceivablePercent;
    }

    /**
     * Each ratio has a companion Format string with its own setter. Changing the double leaves the
     * string untouched, so both must be set together.
     */
    public String getSettleableReceivablePercentFormat() {
        return settleableReceivablePercentFormat;
    }

    public void setSettleableReceivablePercentFormat(String settleableReceivablePercentFormat) {
        this.settleableReceivablePercentFormat = settleableReceivablePercentFormat;
    }

    public double getPurchaseOrderProgress() {
        return purchaseOrderProgress;
    }

    public void setPurchaseOrderProgress(double purchaseOrderProgress) {
        this.purchaseOrderProgress = purchaseOrderProgress;
    }

    public String getPurchaseOrderProgressFormat() {
        return purchaseOrderProgressFormat;
    }

    public void setPurchaseOrderProgressFormat(String purchaseOrderProgressFormat) {
        this.purchaseOrderProgressFormat = purchaseOrderProgressFormat;
    }

    public double getReceivableProgress() {
        return receivableProgress;
    }

    public void setReceivableProgress(double receivableProgress) {
        this.receivableProgress = receivableProgress;
    }

    public String getReceivableProgressFormat() {
        return receivableProgressFormat;
    }

    public void setReceivableProgressFormat(String receivableProgressFormat) {
        this.receivableProgressFormat = receivableProgressFormat;
    }

    public double getGrossProfitProgress() {
        return grossProfitProgress;
    }

    public void setGrossProfitProgress(double grossProfitProgress) {
        this.grossProfitProgress = grossProfitProgress;
    }

    public String getGrossProfitProgressFormat() {
        return grossProfitProgressFormat;
    }

    public void setGrossProfitProgressFormat(String grossProfitProgressFormat) {
        this.grossProfitProgressFormat = grossProfitProgressFormat;
    }

    public double getReceiptProgress() {
        return receiptProgress;
    }

    public void setReceiptProgress(double receiptProgress) {
        this.receiptProgress = receiptProgress;
    }

    public String getReceiptProgressFormat() {
        return receiptProgressFormat;
    }

    public void setReceiptProgressFormat(String receiptProgressFormat) {
        this.receiptProgressFormat = receiptProgressFormat;
    }

    /**
     * planMonth is a Long, not a date type; how it encodes a month is left to the code that sets
     * it.
     */
    public Long getPlanMonth() {
        return planMonth;
    }

    public void setPlanMonth(Long planMonth) {
        this.planMonth = planMonth;
    }

    /**
     * status holds the 0, 1 or 2 code and statusDesc holds its text. The two are set separately
     * and nothing maps one to the other, so a caller that changes status must update statusDesc as
     * well.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * getMonth and setMonth read and write planMonth, the same field as getPlanMonth and
     * setPlanMonth. Any JavaBeans-based reader or writer therefore sees the value under two
     * property names, month and planMonth.
     */
    public Long getMonth() {
        return planMonth;
    }

    /**
     * Both setters assign planMonth, so the later call wins: after setPlanMonth(5L) and then
     * setMonth(6L), getPlanMonth returns 6.
     */
    public void setMonth(Long month) {
        this.planMonth = month;
    }
}
