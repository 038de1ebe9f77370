/*
 * Response form of a city operation plan's reference figures: per-channel deal counts, income
 * totals and gross-profit totals for seven channels, plus a nested set of reference values.
 * Instances are built by CityOperationPlanOutput.getCityPlanReference, which copies each of the
 * twenty-one figures and the reference object across one by one. The three groups keep the same
 * channel order: general, underwritten, deposit, groupon, distribution, exclusive and payment
 * channel. A new channel therefore needs a field in each group, its accessors, and a matching line
 * in that copy method. Setters return void, unlike the chainable setters on the output class it is
 * built from.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * Counts are Integer and amounts Long, all nullable, so a channel with no data can come through as
 * null; readers should treat null separately from zero.
 */
public class CityOperatePlanReferenceResp implements Serializable {
    /*-------------------- 商机数 ------------------*/

    // 一般成交数量
    private Integer generalNum;
    // 承销渠道成交数量
    private Integer underwritedNum;
    // 认筹成交数量
    private Integer depositNum;
    // 团购渠道成交数量
    private Integer grouponNum;
    // 分销渠道成交数量
    private Integer distributionNum;
    // 独家渠道成交数量
    private Integer exclusiveNum;
    // 通道成交数量
    private Integer paymentChannelNum;

    /*-------------------- 合计收入金额 ------------------*/

    // 一般成交
    private Long generalIncome;

    // 承销渠道
    private Long underwritedIncome;

    // 认筹
    private Long depositIncome;

    // 团购
    private Long grouponIncome;

    // 分销
    private Long distributionIncome;

    // 独家
    private Long exclusiveIncome;

    // 通道
    private Long paymentChannelIncome;

    /*----------------- 合计毛利金额 -----------------*/

    // 一般成交
    private Long generalGrossProfit;

    // 承销渠道
    private Long underwritedGrossProfit;

    // 认筹
    private Long depositGrossProfit;

    // 团购
    private Long grouponGrossProfit;

    // 分销
    private Long distributionGrossProfit;

    // 独家
    private Long exclusiveGrossProfit;

    // 通道
    private Long paymentChannelGrossProfit;

    // 参考值
    private CityOperationPlanReferenceOutput referenceValues;

    /**
     * Null when the source plan had no general count, since getCityPlanReference copies the value
     * as it is without defaulting it.
     */
    public Integer getGeneralNum() {
        return generalNum;
    }

    /**
     * Accepts null and stores it; no validation is done at this layer.
     */
    public void setGeneralNum(Integer generalNum) {
        this.generalNum = generalNum;
    }

    public Integer getUnderwritedNum() {
        return underwritedNum;
    }

    public void setUnderwritedNum(Integer underwritedNum) {
        this.underwritedNum = underwritedNum;
    }

    public Integer getDepositNum() {
        return depositNum;
    }

    public void setDepositNum(Integer depositNum) {
        this.depositNum = depositNum;
    }

    public Integer getGrouponNum() {
        return grouponNum;
    }

    public void setGrouponNum(Integer grouponNum) {
        this.grouponNum = grouponNum;
    }

    public Integer getDistributionNum() {
        return distributionNum;
    }

    public void setDistributionNum(Integer distributionNum) {
        this.distributionNum = distributionNum;
    }

    public Integer getExclusiveNum() {
        return exclusiveNum;
    }

    public void setExclusiveNum(Integer exclusiveNum) {
        this.exclusiveNum = exclusiveNum;
    }

    public Integer getPaymentChannelNum() {
        return paymentChannelNum;
    }

    public void setPaymentChannelNum(Integer paymentChannelNum) {
        this.paymentChannelNum = paymentChannelNum;
    }

    /**
     * Income getters begin here; each returns the Long copied from the matching plan field, in the
     * same channel order as the counts above.
     */
    public Long getGeneralIncome() {
        return generalIncome;
    }

    public void setGeneralIncome(Long generalIncome) {
        this.generalIncome = generalIncome;
    }

    public Long getUnderwritedIncome() {
        return underwritedIncome;
    }

    public void setUnderwritedIncome(Long underwritedIncome) {
        this.underwritedIncome = underwritedIncome;
    }

    public Long getDepositIncome() {
        return depositIncome;
    }

    public void setDepositIncome(Long depositIncome) {
        this.depositIncome = depositIncome;
    }

    public Long getGrouponIncome() {
        return grouponIncome;
    }

    public void setGrouponIncome(Long grouponIncome) {
        this.grouponIncome = grouponIncome;
    }

    public Long getDistributionIncome() {
        return distributionIncome;
    }

    public void setDistributionIncome(Long distributionIncome) {
        this.distributionIncome = distributionIncome;
    }

    public Long getExclusiveIncome() {
        return exclusiveIncome;
    }

    public void setExclusiveIncome(Long exclusiveIncome) {
        this.exclusiveIncome = exclusiveIncome;
    }

    public Long getPaymentChannelIncome() {
        return paymentChannelIncome;
    }

    public void setPaymentChannelIncome(Long paymentChannelIncome) {
        this.paymentChannelIncome = paymentChannelIncome;
    }

    /**
     * Gross-profit figures follow the same seven channels and are stored apart from income, so
     * nothing here checks that profit stays within income.
     */
    public Long getGeneralGrossProfit() {
        return generalGrossProfit;
    }

    public void setGeneralGrossProfit(Long generalGrossProfit) {
        this.generalGrossProfit = generalGrossProfit;
    }

    public Long getUnderwritedGrossProfit() {
        return underwritedGrossProfit;
    }

    public void setUnderwritedGrossProfit(Long underwritedGrossProfit) {
        this.underwritedGrossProfit = underwritedGrossProfit;
    }

    public Long getDepositGrossProfit() {
        return depositGrossProfit;
    }

    public void setDepositGrossProfit(Long depositGrossProfit) {
        this.depositGrossProfit = depositGrossProfit;
    }

    public Long getGrouponGrossProfit() {
        return grouponGrossProfit;
    }

    public void setGrouponGrossProfit(Long grouponGrossProfit) {
        this.grouponGrossProfit = grouponGrossProfit;
    }

    public Long getDistributionGrossProfit() {
        return distributionGrossProfit;
    }

    public void setDistributionGrossProfit(Long distributionGrossProfit) {
        this.distributionGrossProfit = distributionGrossProfit;
    }

    public Long getExclusiveGrossProfit() {
        return exclusiveGrossProfit;
    }

    public void setExclusiveGrossProfit(Long exclusiveGrossProfit) {
        this.exclusiveGrossProfit = exclusiveGrossProfit;
    }

    public Long getPaymentChannelGrossProfit() {
        return paymentChannelGrossProfit;
    }

    public void setPaymentChannelGrossProfit(Long paymentChannelGrossProfit) {
        this.paymentChannelGrossProfit = paymentChannelGrossProfit;
    }

    /**
     * Returns the same CityOperationPlanReferenceOutput instance the plan holds, not a copy, so
     * changes made through one are seen through the other.
     */
    public CityOperationPlanReferenceOutput getReferenceValues() {
        return referenceValues;
    }

    /**
     * Replaces only this response's reference; the plan it was built from keeps its own.
     */
    public void setReferenceValues(CityOperationPlanReferenceOutput referenceValues) {
        this.referenceValues = referenceValues;
    }
}
