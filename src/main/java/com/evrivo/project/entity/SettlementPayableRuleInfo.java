/*
 * Describes one payable settlement rule for a project and package as a serializable bean: its
 * identity, ordering and status, how the receivable side is computed, and how the payable side is
 * computed. Formula choices are plain int codes and every amount or percentage is kept as a
 * String, so no arithmetic or parsing happens here. Any value, including an empty or malformed
 * one, is stored as given.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * Unset int fields read as 0, which is none of the listed formula or type codes, and unset String
 * fields read as null.
 */
public class SettlementPayableRuleInfo implements Serializable {
    /**
     * 工盟id
     */
    private int projectId;
    /**
     * 工盟探客套餐ID
     */
    private long packageId;
    /**
     * 规则ID
     */
    private long ruleId;
    /**
     * 结算顺序
     */
    private int sequenceNo;
    /**
     * 规则状态
     */
    private int status;
    /**
     * 结算类型:1-按楼盘结算 2-按徒弟ID结算
     */
    private int receivableType;
    /**
     * 计算公式（结算类型为按楼盘结算时才有）:1-固定值 2-成交价扣点 3-佣金扣点
     */
    private int receivableFree;
    /**
     * 固定值（计算公式为第一种固定值才有
     */
    private String receivableAmount;
    /**
     * 成交价扣点（计算公式为第二种成交价扣点的时候才有
     */
    private String receivablePercentOfPrice;
    /**
     * 转固分比（仅在新规则时才需要）
     */
    private String payablePercentOfReceivable;
    //结算概述
    private String ruleDescription;

    /**
     * 结算到徒弟的计算公式
     */
    private int payableFormula;
    /**
     * 计算公式如果为1-固定值 ，则拿这个金额表示已经配置好的金额
     */
    private String payableAmount;
    /**
     * 计算公式如果为2-成交价扣点，则拿这个比例表示配置好的比例
     */
    private String payablePercentOfPrice;
    /**
     * projectId is an int here while packageId and ruleId are long, so a project id above
     * Integer.MAX_VALUE cannot be held.
     */
    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(int receivableType) {
        this.receivableType = receivableType;
    }

    /**
     * Setting receivableAmount does not clear receivablePercentOfPrice, or the reverse, so both
     * may be filled at once; a reader has to choose between them by the receivableFree code.
     */
    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getReceivablePercentOfPrice() {
        return receivablePercentOfPrice;
    }

    public void setReceivablePercentOfPrice(String receivablePercentOfPrice) {
        this.receivablePercentOfPrice = receivablePercentOfPrice;
    }

    public int getReceivableFree() {
        return receivableFree;
    }

    public void setReceivableFree(int receivableFree) {
        this.receivableFree = receivableFree;
    }

    /**
     * supportQuickPay is an int flag rather than a boolean, so values other than 0 and 1 are
     * stored unchanged.
     */
    private int supportQuickPay;

    /**
     * The payable side follows the same pattern: payableFormula selects whether payableAmount or
     * payablePercentOfPrice applies, and neither setter clears the other.
     */
    public int getPayableFormula() {
        return payableFormula;
    }

    public void setPayableFormula(int payableFormula) {
        this.payableFormula = payableFormula;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPayablePercentOfPrice() {
        return payablePercentOfPrice;
    }

    public void setPayablePercentOfPrice(String payablePercentOfPrice) {
        this.payablePercentOfPrice = payablePercentOfPrice;
    }

    public String getPayablePercentOfReceivable() {
        return payablePercentOfReceivable;
    }

    public void setPayablePercentOfReceivable(String payablePercentOfReceivable) {
        this.payablePercentOfReceivable = payablePercentOfReceivable;
    }


    public int getSupportQuickPay() {
        return supportQuickPay;
    }

    public void setSupportQuickPay(int supportQuickPay) {
        this.supportQuickPay = supportQuickPay;
    }
    /**
     * note and ruleDescription are free text with no length or null checks.
     */
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
