/*
 * Serializable value object for operating-plan progress. For each measure it holds the actual
 * total, a plan target for six of the measures, a numeric progress and a display string, plus the
 * settleable-receivable share. It has only getters and setters, and no field is computed from
 * another here, so whoever builds it must fill the amounts, targets, progress values and their
 * texts consistently. Boxed Long and Integer fields stay null until set, while the double fields
 * default to 0.0.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * @Description: 城市经营计划进度情况返回对象
 */
public class CityOperationPlanProgressResp implements Serializable {

    /**
     * Fixed stream version id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7178799253277195094L;

    //id
    private Long operatePlanProgressId;
    //累计回款
    private Long receivableAmount;
    //可结算回款金额
    private Long settleableAmount;
    //服务楼盘数
    private Long fddProjectNum;
    //采购订单数
    private Integer purchaseOrderNum;
    //项目成本
    private Long projectCostAmount;
    //有效报备客户数
    private Long purchaseAgentNum;
    //实收款
    private Long receiptAmount;
    //毛利润
    private Long grossProfitAmount;
    //可回款佣金占比
    private double settleableReceivablePercent;
    //------- 经营计划设置的目标值 ---------
    //采购订单数
    private Long targetPurchaseOrderNum;
    //实收款
    private Long targetReceiptAmount;
    //毛利润
    private Long targetGrossProfitAmount;
    //累计回款
    private Long targetReceivableAmount;
    //服务楼盘数
    private Long targetFddProjectNum;
    //有效报备客户数
    private Long targetPurchaseAgentNum;
    //------------------------------
    private double grossProfitProgress;

    /**
     * The progress values are primitive doubles with a default of 0.0, so an unset progress reads
     * as zero rather than as missing.
     */
    private double receivableProgress;

    private double fddProjectProgress;

    private double purchaseOrderProgress;

    private double purchaseAgentProgress;

    private double receiptProgress;

    /**
     * The display strings default to null and are never derived from the double beside them, so
     * setting one without the other leaves the two out of step.
     */
    private String purchaseOrderProgressFormat;

    private String fddProjectProgressFormat;

    private String receiptProgressFormat;

    private String purchaseAgentProgressFormat;

    private String grossProfitProgressFormat;

    private String receivableProgressFormat;

    //可回款佣金占比
    private String settleableReceivablePercentFormat;

    public Long getOperatePlanProgressId() {
        return operatePlanProgressId;
    }

    public void setOperatePlanProgressId(Long operatePlanProgressId) {
        this.operatePlanProgressId = operatePlanProgressId;
    }

    /**
     * Returns null if the value was never set; unboxing that into a long throws
     * NullPointerException, and the same holds for every Long and Integer getter here.
     */
    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public Long getFddProjectNum() {
        return fddProjectNum;
    }

    public void setFddProjectNum(Long fddProjectNum) {
        this.fddProjectNum = fddProjectNum;
    }

    /**
     * This count is an Integer while targetPurchaseOrderNum is a Long, so comparing or dividing
     * the two needs a conversion such as longValue().
     */
    public Integer getPurchaseOrderNum() {
        return purchaseOrderNum;
    }

    public void setPurchaseOrderNum(Integer purchaseOrderNum) {
        this.purchaseOrderNum = purchaseOrderNum;
    }

    /**
     * The project cost has no target or progress counterpart in this class.
     */
    public Long getProjectCostAmount() {
        return projectCostAmount;
    }

    public void setProjectCostAmount(Long projectCostAmount) {
        this.projectCostAmount = projectCostAmount;
    }

    public Long getPurchaseAgentNum() {
        return purchaseAgentNum;
    }

    public void setPurchaseAgentNum(Long purchaseAgentNum) {
        this.purchaseAgentNum = purchaseAgentNum;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    /**
     * A primitive double, so unlike the amount getters it never returns null and reads 0.0 when
     * unset.
     */
    public double getSettleableReceivablePercent() {
        return settleableReceivablePercent;
    }

    public void setSettleableReceivablePercent(double settleableReceivablePercent) {
        this.settleableReceivablePercent = settleableReceivablePercent;
    }

    /**
     * Stored independently of settleableReceivablePercent; nothing here formats that double into
     * this text.
     */
    public void setSettleableReceivablePercentFormat(String settleableReceivablePercentFormat) {
        this.settleableReceivablePercentFormat = settleableReceivablePercentFormat;
    }

    public String getSettleableReceivablePercentFormat() {
        return settleableReceivablePercentFormat;
    }

    /**
     * Returned exactly as stored with no range check, so any double, including negative values or
     * NaN, passes through.
     */
    public double getFddProjectProgress() {
        return fddProjectProgress;
    }

    public void setFddProjectProgress(double fddProjectProgress) {
        this.fddProjectProgress = fddProjectProgress;
    }

    public String getFddProjectProgressFormat() {
        return fddProjectProgressFormat;
    }

    public void setFddProjectProgressFormat(String fddProjectProgressFormat) {
        this.fddProjectProgressFormat = fddProjectProgressFormat;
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

    public double getPurchaseAgentProgress() {
        return purchaseAgentProgress;
    }

    public void setPurchaseAgentProgress(double purchaseAgentProgress) {
        this.purchaseAgentProgress = purchaseAgentProgress;
    }

    public String getPurchaseAgentProgressFormat() {
        return purchaseAgentProgressFormat;
    }

    public void setPurchaseAgentProgressFormat(String purchaseAgentProgressFormat) {
        this.purchaseAgentProgressFormat = purchaseAgentProgressFormat;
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
     * Like the other amounts this is a Long with no sign check, so it can hold a negative value as
     * set.
     */
    public Long getGrossProfitAmount() {
        return grossProfitAmount;
    }

    public void setGrossProfitAmount(Long grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
    }

    /**
     * The targets are null until set. A caller that computes progress itself, for example 30
     * orders against a target of 120, gets 0.25, but it must handle a null or 0 target before
     * dividing.
     */
    public Long getTargetPurchaseOrderNum() {
        return targetPurchaseOrderNum;
    }

    public void setTargetPurchaseOrderNum(Long targetPurchaseOrderNum) {
        this.targetPurchaseOrderNum = targetPurchaseOrderNum;
    }

    public Long getTargetReceiptAmount() {
        return targetReceiptAmount;
    }

    public void setTargetReceiptAmount(Long targetReceiptAmount) {
        this.targetReceiptAmount = targetReceiptAmount;
    }

    public Long getTargetGrossProfitAmount() {
        return targetGrossProfitAmount;
    }

    public void setTargetGrossProfitAmount(Long targetGrossProfitAmount) {
        this.targetGrossProfitAmount = targetGrossProfitAmount;
    }

    public Long getTargetReceivableAmount() {
        return targetReceivableAmount;
    }

    public void setTargetReceivableAmount(Long targetReceivableAmount) {
        this.targetReceivableAmount = targetReceivableAmount;
    }

    public Long getTargetFddProjectNum() {
        return targetFddProjectNum;
    }

    public void setTargetFddProjectNum(Long targetFddProjectNum) {
        this.targetFddProjectNum = targetFddProjectNum;
    }

    public Long getTargetPurchaseAgentNum() {
        return targetPurchaseAgentNum;
    }

    public void setTargetPurchaseAgentNum(Long targetPurchaseAgentNum) {
        this.targetPurchaseAgentNum = targetPurchaseAgentNum;
    }
}
