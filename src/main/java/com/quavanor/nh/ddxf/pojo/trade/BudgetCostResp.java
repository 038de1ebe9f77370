/*
 * Holds the cost side of a budget for a response. Each cost item appears as a Long amount with a
 * matching String for display, alongside a commission percentage, the premium period, and summary
 * strings for fund cost, total cost, profit and profit ratio. The class only stores values: it
 * neither formats the amounts into their strings nor totals them. The two forms of an item
 * therefore agree only if the caller sets both from the same number.
 */
package com.quavanor.nh.ddxf.pojo.trade;

import java.math.BigDecimal;

/**
 * Every field starts null, with no default of zero. Code that adds the Long amounts must handle
 * null before unboxing, or it throws NullPointerException.
 */
public class BudgetCostResp {
    /**
     * 佣金金额（元）
     */
    private Long commissionAmount;
    /**
     * Amounts are Longs, so they hold whole numbers only. With the yuan unit noted in the field
     * comments, a value such as 1234.56 cannot be stored and must be rounded first.
     */
    private String commissionAmountFormat;

    /**
     * 佣金不含税比例(%)
     */
    private BigDecimal commissionPercentOfPrice;

    /**
     * 报单费（元）
     */
    private Long premiumAmount;
    private String premiumAmountFormat;
    /**
     * 报单保护期（月）
     */
    private Integer premiumPeriod;

    /**
     * 代理费（元）
     */
    private Long agentCommissionAmount;
    private String agentCommissionAmountFormat;


    /**
     * 项目激励奖金（元）
     */
    private Long projectAwardAmount;
    private String projectAwardAmountFormat;


    /**
     * 运营费（元）
     */
    private Long operationAmount;
    private String operationAmountFormat;

    /**
     * 退佣奖金（元）
     */
    private Long refundCommissionBonus;
    private String refundCommissionBonusFormat;
    /**
     * 其他返点奖金（元）
     */
    private Long refundOtherBonus;

    private String refundOtherBonusFormat;

    /**
     * A combined string with no numeric counterpart in this class. commissionPercentOfPrice and
     * commissionAmount are separate fields and are not joined into it here.
     */
    private String commissionPercentAndPrice;

    /**
     * Kept as a String rather than a number, so any text is accepted and callers must compare it
     * as text.
     */
    private String commissionAmountType;

    /**
     * 资金成本
     */
    private String fundCostAmountFormat;

    /**
     * Fund cost, total cost and profit exist here only as formatted strings, with no Long beside
     * them. Code that needs these figures as numbers cannot read them back from this object.
     */
    private String totalCostFormat;

    private String profitFormat;

    /**
     * A String rather than a BigDecimal, unlike commissionPercentOfPrice. It is ready for display
     * but cannot be used in arithmetic without parsing.
     */
    private String profitRatio;

    public String getCommissionAmountFormat() {
        return commissionAmountFormat;
    }

    public void setCommissionAmountFormat(String commissionAmountFormat) {
        this.commissionAmountFormat = commissionAmountFormat;
    }

    public String getPremiumAmountFormat() {
        return premiumAmountFormat;
    }

    public void setPremiumAmountFormat(String premiumAmountFormat) {
        this.premiumAmountFormat = premiumAmountFormat;
    }

    public String getAgentCommissionAmountFormat() {
        return agentCommissionAmountFormat;
    }

    public void setAgentCommissionAmountFormat(String agentCommissionAmountFormat) {
        this.agentCommissionAmountFormat = agentCommissionAmountFormat;
    }

    public String getProjectAwardAmountFormat() {
        return projectAwardAmountFormat;
    }

    public void setProjectAwardAmountFormat(String projectAwardAmountFormat) {
        this.projectAwardAmountFormat = projectAwardAmountFormat;
    }

    public String getOperationAmountFormat() {
        return operationAmountFormat;
    }

    public void setOperationAmountFormat(String operationAmountFormat) {
        this.operationAmountFormat = operationAmountFormat;
    }

    public String getRefundCommissionBonusFormat() {
        return refundCommissionBonusFormat;
    }

    public void setRefundCommissionBonusFormat(String refundCommissionBonusFormat) {
        this.refundCommissionBonusFormat = refundCommissionBonusFormat;
    }

    public String getRefundOtherBonusFormat() {
        return refundOtherBonusFormat;
    }

    public void setRefundOtherBonusFormat(String refundOtherBonusFormat) {
        this.refundOtherBonusFormat = refundOtherBonusFormat;
    }

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    /**
     * BigDecimal equality also compares scale, so 5.0 does not equal 5.00. Use compareTo when
     * checking this percentage against a constant.
     */
    public BigDecimal getCommissionPercentOfPrice() {
        return commissionPercentOfPrice;
    }

    public void setCommissionPercentOfPrice(BigDecimal commissionPercentOfPrice) {
        this.commissionPercentOfPrice = commissionPercentOfPrice;
    }

    public Long getPremiumAmount() {
        return premiumAmount;
    }

    public void setPremiumAmount(Long premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    /**
     * A nullable Integer that stays null until set. Nothing here checks that it is positive.
     */
    public Integer getPremiumPeriod() {
        return premiumPeriod;
    }

    public void setPremiumPeriod(Integer premiumPeriod) {
        this.premiumPeriod = premiumPeriod;
    }

    public Long getAgentCommissionAmount() {
        return agentCommissionAmount;
    }

    public void setAgentCommissionAmount(Long agentCommissionAmount) {
        this.agentCommissionAmount = agentCommissionAmount;
    }

    public Long getProjectAwardAmount() {
        return projectAwardAmount;
    }

    public void setProjectAwardAmount(Long projectAwardAmount) {
        this.projectAwardAmount = projectAwardAmount;
    }

    public Long getOperationAmount() {
        return operationAmount;
    }

    public void setOperationAmount(Long operationAmount) {
        this.operationAmount = operationAmount;
    }

    public Long getRefundCommissionBonus() {
        return refundCommissionBonus;
    }

    public void setRefundCommissionBonus(Long refundCommissionBonus) {
        this.refundCommissionBonus = refundCommissionBonus;
    }

    public Long getRefundOtherBonus() {
        return refundOtherBonus;
    }

    public void setRefundOtherBonus(Long refundOtherBonus) {
        this.refundOtherBonus = refundOtherBonus;
    }

    public String getCommissionPercentAndPrice() {
        return commissionPercentAndPrice;
    }

    public void setCommissionPercentAndPrice(String commissionPercentAndPrice) {
        this.commissionPercentAndPrice = commissionPercentAndPrice;
    }

    public String getCommissionAmountType() {
        return commissionAmountType;
    }

    public void setCommissionAmountType(String commissionAmountType) {
        this.commissionAmountType = commissionAmountType;
    }

    public String getFundCostAmountFormat() {
        return fundCostAmountFormat;
    }

    public void setFundCostAmountFormat(String fundCostAmountFormat) {
        this.fundCostAmountFormat = fundCostAmountFormat;
    }

    public String getTotalCostFormat() {
        return totalCostFormat;
    }

    public void setTotalCostFormat(String totalCostFormat) {
        this.totalCostFormat = totalCostFormat;
    }

    public String getProfitFormat() {
        return profitFormat;
    }

    public void setProfitFormat(String profitFormat) {
        this.profitFormat = profitFormat;
    }

    public String getProfitRatio() {
        return profitRatio;
    }

    public void setProfitRatio(String profitRatio) {
        this.profitRatio = profitRatio;
    }
}
