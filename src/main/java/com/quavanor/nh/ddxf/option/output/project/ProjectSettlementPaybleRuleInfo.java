/*
 * Describes one settlement rule of a project package, pairing how the receivable is defined with
 * how the payable is derived from it. Rules carry an order in sequenceNo and a status. Amounts and
 * percentages are kept as strings, with percentages written like "3%" including the sign, so any
 * reader must parse them. payableFormula chooses the payable basis: 1 a fixed amount, 2 a fixed
 * amount in ten thousand yuan, 3 a percentage. The class only stores and returns values.
 */
package com.quavanor.nh.ddxf.option.output.project;

/**
 * Turns off every compiler warning for the class.
 */
@SuppressWarnings("all")
public class ProjectSettlementPaybleRuleInfo {


    //Integer
    private int projectId;
    //Long
    private long packageId;
    //Long
    private long ruleId;
    //Integer  规则顺序
    private int sequenceNo;
    //Integer  规则状态
    private int status;
    //Integer  应收款类型
    private int receivableType;
    //varchar（固定金额，固定万元）
    private String receivableAmount;
    //varchar （比例，百分数形式）
    private String receivablePercentOfPrice;
    //Integer （0-非返佣部分 1-返佣部分）
    private int receivableFree;
    //Integer （1-固定金额 2-固定万元 3-比例 百分数形式）
    private int payableFormula;
    //varchar 应付款规则金额（应付款金额）
    private String payableAmount;
    //varchar（应付款金额所占房款 百分数形式 3%带%）
    private String payablePercentOfPrice;
    //varchar（应付款金额 所占对应部分的应收款 百分数形式 3%带%）
    private String payablePercentOfReceivable;
    //Integer（是否支持快捷结算单0-不支持 1-支持 ）
    private int supportQuickPay;
    //varchar
    private String note;
    //varchar
    private String ruleDescription;

    /**
     * Returns an int although the field comment notes Integer, so an unset id reads as 0, not
     * null; ruleId and packageId are long.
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
     * Fixed receivable amount as text, either a plain fixed amount or one in ten thousand yuan per
     * the field comment; receivablePercentOfPrice holds the ratio form.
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

    /**
     * 0 marks the non-rebate part of the receivable and 1 the rebate part, so the default 0 reads
     * as non-rebate.
     */
    public int getReceivableFree() {
        return receivableFree;
    }

    public void setReceivableFree(int receivableFree) {
        this.receivableFree = receivableFree;
    }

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

    /**
     * Payable as a share of the house price; for example, "3%" on a 2,000,000 price gives 60,000.
     * The string keeps the % sign, so that sign must be removed before the number is parsed.
     */
    public String getPayablePercentOfPrice() {
        return payablePercentOfPrice;
    }

    public void setPayablePercentOfPrice(String payablePercentOfPrice) {
        this.payablePercentOfPrice = payablePercentOfPrice;
    }

    /**
     * Payable as a share of the matching receivable part; for example, "3%" of a 50,000 receivable
     * gives 1,500.
     */
    public String getPayablePercentOfReceivable() {
        return payablePercentOfReceivable;
    }

    public void setPayablePercentOfReceivable(String payablePercentOfReceivable) {
        this.payablePercentOfReceivable = payablePercentOfReceivable;
    }

    /**
     * 0 means quick settlement is not supported and 1 that it is, so the default 0 reads as
     * unsupported.
     */
    public int getSupportQuickPay() {
        return supportQuickPay;
    }

    public void setSupportQuickPay(int supportQuickPay) {
        this.supportQuickPay = supportQuickPay;
    }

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
