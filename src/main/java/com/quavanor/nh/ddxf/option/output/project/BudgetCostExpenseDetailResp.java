/*
 * Carries one budget record's detail for output: an id, a budget type and six amount pairs, each
 * pair being a Long value plus a String form for display. Every field starts as null and has a
 * plain getter and a void setter, so setter calls cannot be chained. No method converts an amount
 * to its text, so each Long and its Format partner are set independently and can disagree if only
 * one of them is updated.
 */
package com.quavanor.nh.ddxf.option.output.project;

/**
 * 费用预算
 */
public class BudgetCostExpenseDetailResp {
    /** 主键ID **/
    private Long budgetId;

    /** 类型 1 项目费用 2 费用占预算**/
    private Integer budgetType;

    /** 已完成
     *
     */
    private Long operationAmount;
    /**
     * Text form of operationAmount; nothing here fills it from the Long, so whoever sets the
     * amount must also set this.
     */
    private String operationAmountFormat;

    /** 剩余
     *
     */
    private Long operationRemainAmount;
    /**
     * Display text for operationRemainAmount, set separately in the same way as every other Format
     * field.
     */
    private String operationRemainAmountFormat;


    /** 项目费用-未完成*/
    private Long projectAwardAmount;
    /**
     * Text paired with projectAwardAmount; it stays null if only the number is set.
     */
    private String projectAwardAmountFormat;

    /** 项目费用-未完成*/
    private Long projectAwardRemainAmount;
    /**
     * Text paired with projectAwardRemainAmount, kept apart from the Long just above it.
     */
    private String projectAwardRemainAmountFormat;

    /** 已返佣 */
    private Long refundCommissionBonus;
    private String refundCommissionBonusFormat;

    /**
     * Counterpart of refundCommissionBonus, named as its remaining amount; like the others it is a
     * nullable Long with its own separate text field.
     */
    private Long refundCommissionRemainBonus;
    /**
     * Display text for refundCommissionRemainBonus; null until its setter is called.
     */
    private String refundCommissionRemainBonusFormat;


    /** 其他费用 */
    private Long refundOtherBonus;
    /**
     * Text paired with refundOtherBonus, not derived from it.
     */
    private String refundOtherBonusFormat;

    /** 其他费用 */
    private Long refundOtherRemainBonus;
    /**
     * Text paired with refundOtherRemainBonus; it is the last of the six Long and String pairs.
     */
    private String refundOtherRemainBonusFormat;

    public Long getBudgetId() {
        return budgetId;
    }

    public void setBudgetId(Long budgetId) {
        this.budgetId = budgetId;
    }

    public Integer getBudgetType() {
        return budgetType;
    }

    /**
     * Accepts any Integer, including null; nothing here restricts it to the two types listed on
     * the field.
     */
    public void setBudgetType(Integer budgetType) {
        this.budgetType = budgetType;
    }

    public Long getProjectAwardAmount() {
        return projectAwardAmount;
    }

    public void setProjectAwardAmount(Long projectAwardAmount) {
        this.projectAwardAmount = projectAwardAmount;
    }

    public String getProjectAwardAmountFormat() {
        return projectAwardAmountFormat;
    }

    public void setProjectAwardAmountFormat(String projectAwardAmountFormat) {
        this.projectAwardAmountFormat = projectAwardAmountFormat;
    }

    public Long getProjectAwardRemainAmount() {
        return projectAwardRemainAmount;
    }

    public void setProjectAwardRemainAmount(Long projectAwardRemainAmount) {
        this.projectAwardRemainAmount = projectAwardRemainAmount;
    }

    public String getProjectAwardRemainAmountFormat() {
        return projectAwardRemainAmountFormat;
    }

    public void setProjectAwardRemainAmountFormat(String projectAwardRemainAmountFormat) {
        this.projectAwardRemainAmountFormat = projectAwardRemainAmountFormat;
    }

    public Long getOperationAmount() {
        return operationAmount;
    }

    public void setOperationAmount(Long operationAmount) {
        this.operationAmount = operationAmount;
    }

    public String getOperationAmountFormat() {
        return operationAmountFormat;
    }

    public void setOperationAmountFormat(String operationAmountFormat) {
        this.operationAmountFormat = operationAmountFormat;
    }

    public Long getOperationRemainAmount() {
        return operationRemainAmount;
    }

    public void setOperationRemainAmount(Long operationRemainAmount) {
        this.operationRemainAmount = operationRemainAmount;
    }

    public String getOperationRemainAmountFormat() {
        return operationRemainAmountFormat;
    }

    public void setOperationRemainAmountFormat(String operationRemainAmountFormat) {
        this.operationRemainAmountFormat = operationRemainAmountFormat;
    }

    public Long getRefundCommissionBonus() {
        return refundCommissionBonus;
    }

    public void setRefundCommissionBonus(Long refundCommissionBonus) {
        this.refundCommissionBonus = refundCommissionBonus;
    }

    public String getRefundCommissionBonusFormat() {
        return refundCommissionBonusFormat;
    }

    public void setRefundCommissionBonusFormat(String refundCommissionBonusFormat) {
        this.refundCommissionBonusFormat = refundCommissionBonusFormat;
    }

    public Long getRefundCommissionRemainBonus() {
        return refundCommissionRemainBonus;
    }

    public void setRefundCommissionRemainBonus(Long refundCommissionRemainBonus) {
        this.refundCommissionRemainBonus = refundCommissionRemainBonus;
    }

    public String getRefundCommissionRemainBonusFormat() {
        return refundCommissionRemainBonusFormat;
    }

    public void setRefundCommissionRemainBonusFormat(String refundCommissionRemainBonusFormat) {
        this.refundCommissionRemainBonusFormat = refundCommissionRemainBonusFormat;
    }

    public Long getRefundOtherBonus() {
        return refundOtherBonus;
    }

    public void setRefundOtherBonus(Long refundOtherBonus) {
        this.refundOtherBonus = refundOtherBonus;
    }

    public String getRefundOtherBonusFormat() {
        return refundOtherBonusFormat;
    }

    public void setRefundOtherBonusFormat(String refundOtherBonusFormat) {
        this.refundOtherBonusFormat = refundOtherBonusFormat;
    }

    public Long getRefundOtherRemainBonus() {
        return refundOtherRemainBonus;
    }

    public void setRefundOtherRemainBonus(Long refundOtherRemainBonus) {
        this.refundOtherRemainBonus = refundOtherRemainBonus;
    }

    public String getRefundOtherRemainBonusFormat() {
        return refundOtherRemainBonusFormat;
    }

    public void setRefundOtherRemainBonusFormat(String refundOtherRemainBonusFormat) {
        this.refundOtherRemainBonusFormat = refundOtherRemainBonusFormat;
    }
}
