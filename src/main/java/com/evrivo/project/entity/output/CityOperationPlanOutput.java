/*
 * Extends a city operation plan with its per-channel figures: deal counts, income totals and
 * gross-profit totals for seven channels, plus a nested block of reference values. The figure
 * setters return the object itself, so a caller can fill a plan in one chain. getCityPlanReference
 * copies those figures into a separate CityOperatePlanReferenceResp for responses. Fields
 * inherited from CityOperationPlan are not part of that copy; only the twenty-one channel figures
 * and the reference block travel across.
 */
package com.evrivo.project.entity.output;

import com.evrivo.project.entity.CityOperationPlan;

import java.io.Serializable;

/**
 * Every figure here is nullable, and a new object starts with all of them null until a caller sets
 * them.
 */
public class CityOperationPlanOutput extends CityOperationPlan implements Serializable {
    /**
     * Fixed serial version, so standard Java serialization keeps accepting older streams after
     * fields change; it must be changed by hand when a change should break compatibility.
     */
    private static final long serialVersionUID = -7163799253277195094L;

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

    /**
     * Declared without an access modifier, so classes in this package can read or assign it
     * directly, skipping the accessors.
     */
    CityOperationPlanReferenceOutput referenceValues;

    /**
     * Counts are Integer, so a channel with no recorded deals may read null rather than zero.
     */
    public Integer getGeneralNum() {
        return generalNum;
    }

    /**
     * Returns this so calls can chain:
     * plan.setGeneralNum(3).setGeneralIncome(1200L).setGeneralGrossProfit(300L) fills the general
     * channel in one expression. The chain's static type stays CityOperationPlanOutput, so a
     * subclass's own setter cannot follow without a cast.
     */
    public CityOperationPlanOutput setGeneralNum(Integer generalNum) {
        this.generalNum = generalNum;
        return this;
    }

    public Integer getUnderwritedNum() {
        return underwritedNum;
    }

    public CityOperationPlanOutput setUnderwritedNum(Integer underwritedNum) {
        this.underwritedNum = underwritedNum;
        return this;
    }

    public Integer getDepositNum() {
        return depositNum;
    }

    public CityOperationPlanOutput setDepositNum(Integer depositNum) {
        this.depositNum = depositNum;
        return this;
    }

    public Integer getGrouponNum() {
        return grouponNum;
    }

    public CityOperationPlanOutput setGrouponNum(Integer grouponNum) {
        this.grouponNum = grouponNum;
        return this;
    }

    public Integer getDistributionNum() {
        return distributionNum;
    }

    public CityOperationPlanOutput setDistributionNum(Integer distributionNum) {
        this.distributionNum = distributionNum;
        return this;
    }

    public Integer getExclusiveNum() {
        return exclusiveNum;
    }

    public CityOperationPlanOutput setExclusiveNum(Integer exclusiveNum) {
        this.exclusiveNum = exclusiveNum;
        return this;
    }

    public Integer getPaymentChannelNum() {
        return paymentChannelNum;
    }

    public CityOperationPlanOutput setPaymentChannelNum(Integer paymentChannelNum) {
        this.paymentChannelNum = paymentChannelNum;
        return this;
    }

    /**
     * Income totals are Long with no fractional part, and the seven income fields mirror the seven
     * count fields channel for channel.
     */
    public Long getGeneralIncome() {
        return generalIncome;
    }

    public CityOperationPlanOutput setGeneralIncome(Long generalIncome) {
        this.generalIncome = generalIncome;
        return this;
    }

    public Long getUnderwritedIncome() {
        return underwritedIncome;
    }

    public CityOperationPlanOutput setUnderwritedIncome(Long underwritedIncome) {
        this.underwritedIncome = underwritedIncome;
        return this;
    }

    public Long getDepositIncome() {
        return depositIncome;
    }

    public CityOperationPlanOutput setDepositIncome(Long depositIncome) {
        this.depositIncome = depositIncome;
        return this;
    }

    public Long getGrouponIncome() {
        return grouponIncome;
    }

    public CityOperationPlanOutput setGrouponIncome(Long grouponIncome) {
        this.grouponIncome = grouponIncome;
        return this;
    }

    public Long getDistributionIncome() {
        return distributionIncome;
    }

    public CityOperationPlanOutput setDistributionIncome(Long distributionIncome) {
        this.distributionIncome = distributionIncome;
        return this;
    }

    public Long getExclusiveIncome() {
        return exclusiveIncome;
    }

    public CityOperationPlanOutput setExclusiveIncome(Long exclusiveIncome) {
        this.exclusiveIncome = exclusiveIncome;
        return this;
    }

    public Long getPaymentChannelIncome() {
        return paymentChannelIncome;
    }

    public CityOperationPlanOutput setPaymentChannelIncome(Long paymentChannelIncome) {
        this.paymentChannelIncome = paymentChannelIncome;
        return this;
    }

    public Long getGeneralGrossProfit() {
        return generalGrossProfit;
    }

    /**
     * Gross profit is set separately from income; nothing here derives one from the other or
     * checks how they relate.
     */
    public CityOperationPlanOutput setGeneralGrossProfit(Long generalGrossProfit) {
        this.generalGrossProfit = generalGrossProfit;
        return this;
    }

    public Long getUnderwritedGrossProfit() {
        return underwritedGrossProfit;
    }

    public CityOperationPlanOutput setUnderwritedGrossProfit(Long underwritedGrossProfit) {
        this.underwritedGrossProfit = underwritedGrossProfit;
        return this;
    }

    public Long getDepositGrossProfit() {
        return depositGrossProfit;
    }

    public CityOperationPlanOutput setDepositGrossProfit(Long depositGrossProfit) {
        this.depositGrossProfit = depositGrossProfit;
        return this;
    }

    public Long getGrouponGrossProfit() {
        return grouponGrossProfit;
    }

    public CityOperationPlanOutput setGrouponGrossProfit(Long grouponGrossProfit) {
        this.grouponGrossProfit = grouponGrossProfit;
        return this;
    }

    public Long getDistributionGrossProfit() {
        return distributionGrossProfit;
    }

    public CityOperationPlanOutput setDistributionGrossProfit(Long distributionGrossProfit) {
        this.distributionGrossProfit = distributionGrossProfit;
        return this;
    }

    public Long getExclusiveGrossProfit() {
        return exclusiveGrossProfit;
    }

    public CityOperationPlanOutput setExclusiveGrossProfit(Long exclusiveGrossProfit) {
        this.exclusiveGrossProfit = exclusiveGrossProfit;
        return this;
    }

    public Long getPaymentChannelGrossProfit() {
        return paymentChannelGrossProfit;
    }

    public CityOperationPlanOutput setPaymentChannelGrossProfit(Long paymentChannelGrossProfit) {
        this.paymentChannelGrossProfit = paymentChannelGrossProfit;
        return this;
    }

    public CityOperationPlanReferenceOutput getReferenceValues() {
        return referenceValues;
    }

    /**
     * Unlike the figure setters, this returns void, so it cannot sit in the middle of a setter
     * chain and must be its own statement.
     */
    public void setReferenceValues(CityOperationPlanReferenceOutput referenceValues) {
        this.referenceValues = referenceValues;
    }

    /**
     * Builds a fresh response and copies each of the twenty-one figures by name, nulls included,
     * then hands over the reference block. For a plan with generalNum 3 and generalIncome 1200,
     * the response reports 3 and 1200 for the general channel and null for any channel never set.
     * Each call makes a new response, so later changes to this plan's figures don't reach
     * responses built earlier, except through the shared reference block.
     */
    public CityOperatePlanReferenceResp getCityPlanReference() {
        CityOperatePlanReferenceResp resp = new CityOperatePlanReferenceResp();
        resp.setGeneralNum(this.generalNum);
        resp.setUnderwritedNum(this.underwritedNum);
        resp.setDepositNum(this.depositNum);
        resp.setGrouponNum(this.grouponNum);
        resp.setDistributionNum(this.distributionNum);
        resp.setExclusiveNum(this.exclusiveNum);
        resp.setPaymentChannelNum(this.paymentChannelNum);

        // Income figures are copied in the same channel order as the counts.
        resp.setGeneralIncome(this.generalIncome);
        resp.setUnderwritedIncome(this.underwritedIncome);
        resp.setDepositIncome(this.depositIncome);
        resp.setGrouponIncome(this.grouponIncome);
        resp.setDistributionIncome(this.distributionIncome);
        resp.setExclusiveIncome(this.exclusiveIncome);
        resp.setPaymentChannelIncome(this.paymentChannelIncome);

        // Gross-profit figures come last; a field left out of this list would reach the response
        // as null.
        resp.setGeneralGrossProfit(this.generalGrossProfit);
        resp.setUnderwritedGrossProfit(this.underwritedGrossProfit);
        resp.setDepositGrossProfit(this.depositGrossProfit);
        resp.setGrouponGrossProfit(this.grouponGrossProfit);
        resp.setDistributionGrossProfit(this.distributionGrossProfit);
        resp.setExclusiveGrossProfit(this.exclusiveGrossProfit);
        resp.setPaymentChannelGrossProfit(this.paymentChannelGrossProfit);

        // Passes the same object rather than a copy, so the plan and the response share one
        // reference block.
        resp.setReferenceValues(this.referenceValues);
        return resp;
    }
}
