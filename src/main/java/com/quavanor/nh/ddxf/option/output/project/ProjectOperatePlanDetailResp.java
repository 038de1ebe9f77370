/*
 * Carries a project operating plan's targets and results: target and actual receivable, receipt,
 * purchase count and gross profit, plus progress ratios and their formatted strings. The class
 * computes nothing, and callers set each ratio and its Format string separately, so the two
 * disagree unless both come from the same value. Money fields are Long amounts in fen per the
 * field comments and counts are Integer; all of these may be null, while the double ratios default
 * to 0.0.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

public class ProjectOperatePlanDetailResp implements Serializable {
    /**
     * Fixed serialization version; altering it breaks deserialization of data written with the
     * previous value.
     */
    private static final long serialVersionUID = -7174569253277195094L;

    private Long projectOperatePlanId;

    /**
     * 目标应收（分）
     */
    private Long targetReceivableAmount;

    /**
     * 目标回款（分）
     */
    private Long targetReceiptAmount;

    /**
     * 目标交易量
     */
    private Integer targetPurchaseOrderNum;

    /**
     * 目标毛利额
     */
    private Long targetGrossProfitAmount;

    /**
     * 销售提佣可结算应收款（分）
     */
    private Long settleableAmount;

    /**
     * 销售提佣可结算应收款占比（已办提佣目标应收—可结算应收）/已办提佣目标应收
     */
    private double settleableReceivablePercent;

    /**
     * 销售提佣可结算应收款占比（已办提佣目标应收—可结算应收）/已办提佣目标应收 格式化
     */
    private String settleableReceivablePercentFormat;

    /**
     * 实际交易量
     */
    private Integer purchaseOrderNum;

    /**
     * 交易量达成占比实际交易量/目标交易量
     */
    private double purchaseOrderProgress;

    /**
     * 交易量达成占比 实际交易量/目标交易量 格式化
     */
    private String purchaseOrderProgressFormat;

    /**
     * 毛利总额（分）
     */
    private Long grossProfitAmount;

    /**
     * 毛利额达成占比实际毛利/目标毛利
     */
    private double grossProfitProgress;

    /**
     * 毛利额达成占比 实际毛利/目标毛利 格式化
     */
    private String grossProfitProgressFormat;

    /**
     * 回款总额（分）
     */
    private Long receiptAmount;

    /**
     * 回款达成占比
     */
    private double receiptProgress;

    /**
     * 回款达成占比 格式化
     */
    private String receiptProgressFormat;

    /**
     * 应收金额
     */
    private Long receivableAmount;

    /**
     * 应收款处理占比
     */
    private double receivableProgress;

    /**
     * 应收款处理占比 格式化
     */
    private String receivableProgressFormat;

    /**
     * 项目成本
     */
    private Long projectCostAmount;

    public Long getProjectOperatePlanId() {
        return projectOperatePlanId;
    }

    public void setProjectOperatePlanId(Long projectOperatePlanId) {
        this.projectOperatePlanId = projectOperatePlanId;
    }

    /**
     * Actual receivable, paired with targetReceivableAmount; as a Long it can be null, and
     * unboxing a null into long throws NullPointerException.
     */
    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * Amount in fen, so 1234567 means 12,345.67 yuan; it is the settleable part that enters the
     * settleable receivable percentage.
     */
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

    /**
     * Project cost, a Long whose field comment states no unit, unlike the amounts marked as fen.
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

    /**
     * Per the field comment this is (target receivable of handled commissions − settleable
     * receivable) / that target. With a target of 100000 and settleableAmount 25000 it is 75000 /
     * 100000 = 0.75. Whether it is kept as 0.75 or 75 depends on the caller that sets it.
     */
    public double getSettleableReceivablePercent() {
        return settleableReceivablePercent;
    }

    public void setSettleableReceivablePercent(double settleableReceivablePercent) {
        this.settleableReceivablePercent = settleableReceivablePercent;
    }

    public String getSettleableReceivablePercentFormat() {
        return settleableReceivablePercentFormat;
    }

    public void setSettleableReceivablePercentFormat(String settleableReceivablePercentFormat) {
        this.settleableReceivablePercentFormat = settleableReceivablePercentFormat;
    }

    /**
     * Actual over target purchases: purchaseOrderNum 30 against targetPurchaseOrderNum 40 gives 30
     * / 40 = 0.75. The getter returns whatever was set and does not check it against those two
     * fields.
     */
    public double getPurchaseOrderProgress() {
        return purchaseOrderProgress;
    }

    public void setPurchaseOrderProgress(double purchaseOrderProgress) {
        this.purchaseOrderProgress = purchaseOrderProgress;
    }

    public String getPurchaseOrderProgressFormat() {
        return purchaseOrderProgressFormat;
    }

    /**
     * Stores display text only; it is not derived from purchaseOrderProgress, so both setters must
     * be called to keep the two consistent.
     */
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

    /**
     * Actual over target gross profit; for example, grossProfitAmount 600000 against
     * targetGrossProfitAmount 800000 gives 0.75.
     */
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

    /**
     * The field comment gives no formula for this ratio, and it is returned exactly as set.
     */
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

    public Long getGrossProfitAmount() {
        return grossProfitAmount;
    }

    public void setGrossProfitAmount(Long grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
    }

    /**
     * Target count that serves as the denominator of purchaseOrderProgress; it is Integer and may
     * be null or 0 when read by the code that computes that ratio.
     */
    public Integer getTargetPurchaseOrderNum() {
        return targetPurchaseOrderNum;
    }

    public void setTargetPurchaseOrderNum(Integer targetPurchaseOrderNum) {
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
}
