/*
 * Holds the reference values shown beside a city operation plan. They include self-built
 * customer-station referral, guided-visit and deal counts, developer deal counts, broker referral
 * and visit counts, income and gross-profit totals, payout amounts and the count of closed
 * customer-service loops. Counts are Integer and amounts Long, all nullable. Most setters return
 * the object itself, so values can be filled in one chain. The instance is then attached to a plan
 * output and shared by reference with any response built from it.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * Nothing ties the figures together: income without tax is stored apart from income, and totals
 * are not recomputed from their parts.
 */
public class CityOperationPlanReferenceOutput implements Serializable {
    /*-------------------- 自建客户站报备 ------------------*/

    // 【家居个数】
    private Integer platformHouseholdNum;
    //【报备-自建客户站-报备】个数
    private Integer fddReferralNum;
    //【报备-自建客户站-带看】个数
    private Integer fddGuideNum;
    //【报备-自建客户站-成交】个数
    private Integer fddTotalPurchaseNum;

    /*-------------------- 开发商报备成交个数 ------------------*/

    // 【开发商直报成交个数】
    private Integer totalDeveloperPurchaseNum;

    // 【开发商渠道成交个数】
    private Integer totalDeveloperPurchaseChannelNum;

    /*-------------------- 经纪人报备 ------------------*/

    // 【不保护报备数】
    private Integer referralAgentNum;
    //【不保护带看数】
    private Integer guideAgentNum;
    //【经纪人报备数】
    private Integer agentReferralNum;
    //【经纪人带看数】
    private Integer agentGuideNum;
    //【单独经纪人成交数】
    private Integer agentPurchaseNum;

    /*-------------------- 经纪人佣金 ------------------*/

    // 【合计收入金额】
    private Long incomeAmount;

    // 不含税【合计收入金额】
    private Long incomeNoTaxAmount;

    // 【合计毛利金额】
    private Long grossProfitAmount;

    /*-------------------- 佣金发放 ------------------*/

    // 【经纪人不含税金额】
    private Long agentNoTaxAmount;

    // 【经纪人奖励金额】
    private Long agentBonus;

    // 【会员发文总额】
    private Long receiptMemberAmount;

    // 【开发商发文总额】
    private Long receiptDeveloperAmount;

    //【客服闭环总数】
    private Integer customerClosedLoop;

    public Integer getPlatformHouseholdNum() {
        return platformHouseholdNum;
    }

    /**
     * Returns this for chaining: new
     * CityOperationPlanReferenceOutput().setFddReferralNum(40).setFddGuideNum(25).setFddTotalPurchaseNum(6)
     * sets the three station stages in one expression. The values are stored as given, with no
     * check that later stages stay below earlier ones.
     */
    public CityOperationPlanReferenceOutput setPlatformHouseholdNum(Integer platformHouseholdNum) {
        this.platformHouseholdNum = platformHouseholdNum;
        return this;
    }

    public Integer getFddReferralNum() {
        return fddReferralNum;
    }

    public CityOperationPlanReferenceOutput setFddReferralNum(Integer fddReferralNum) {
        this.fddReferralNum = fddReferralNum;
        return this;
    }

    public Integer getFddGuideNum() {
        return fddGuideNum;
    }

    public CityOperationPlanReferenceOutput setFddGuideNum(Integer fddGuideNum) {
        this.fddGuideNum = fddGuideNum;
        return this;
    }

    public Integer getFddTotalPurchaseNum() {
        return fddTotalPurchaseNum;
    }

    public CityOperationPlanReferenceOutput setFddTotalPurchaseNum(Integer fddTotalPurchaseNum) {
        this.fddTotalPurchaseNum = fddTotalPurchaseNum;
        return this;
    }

    /**
     * Developer deals come as two separate figures, direct and through a channel; no total of the
     * two is kept, so a caller wanting one must add them and handle null.
     */
    public Integer getTotalDeveloperPurchaseNum() {
        return totalDeveloperPurchaseNum;
    }

    public CityOperationPlanReferenceOutput setTotalDeveloperPurchaseNum(Integer totalDeveloperPurchaseNum) {
        this.totalDeveloperPurchaseNum = totalDeveloperPurchaseNum;
        return this;
    }

    public Integer getTotalDeveloperPurchaseChannelNum() {
        return totalDeveloperPurchaseChannelNum;
    }

    public CityOperationPlanReferenceOutput setTotalDeveloperPurchaseChannelNum(Integer totalDeveloperPurchaseChannelNum) {
        this.totalDeveloperPurchaseChannelNum = totalDeveloperPurchaseChannelNum;
        return this;
    }

    /**
     * Unprotected counts and broker counts are separate fields, each set on its own; none is
     * derived from another here.
     */
    public Integer getReferralAgentNum() {
        return referralAgentNum;
    }

    public CityOperationPlanReferenceOutput setReferralAgentNum(Integer referralAgentNum) {
        this.referralAgentNum = referralAgentNum;
        return this;
    }

    public Integer getGuideAgentNum() {
        return guideAgentNum;
    }

    public CityOperationPlanReferenceOutput setGuideAgentNum(Integer guideAgentNum) {
        this.guideAgentNum = guideAgentNum;
        return this;
    }

    public Integer getAgentReferralNum() {
        return agentReferralNum;
    }

    public CityOperationPlanReferenceOutput setAgentReferralNum(Integer agentReferralNum) {
        this.agentReferralNum = agentReferralNum;
        return this;
    }

    public Integer getAgentGuideNum() {
        return agentGuideNum;
    }

    public CityOperationPlanReferenceOutput setAgentGuideNum(Integer agentGuideNum) {
        this.agentGuideNum = agentGuideNum;
        return this;
    }

    public Integer getAgentPurchaseNum() {
        return agentPurchaseNum;
    }

    public CityOperationPlanReferenceOutput setAgentPurchaseNum(Integer agentPurchaseNum) {
        this.agentPurchaseNum = agentPurchaseNum;
        return this;
    }

    /**
     * Amount getters begin here; they return Long, so amounts carry no fractional part, and
     * unboxing an unset one throws a NullPointerException.
     */
    public Long getIncomeAmount() {
        return incomeAmount;
    }

    public CityOperationPlanReferenceOutput setIncomeAmount(Long incomeAmount) {
        this.incomeAmount = incomeAmount;
        return this;
    }

    public Long getIncomeNoTaxAmount() {
        return incomeNoTaxAmount;
    }

    /**
     * Stored apart from incomeAmount; this class does not compute the tax-free figure from the
     * gross one.
     */
    public CityOperationPlanReferenceOutput setIncomeNoTaxAmount(Long incomeNoTaxAmount) {
        this.incomeNoTaxAmount = incomeNoTaxAmount;
        return this;
    }

    public Long getGrossProfitAmount() {
        return grossProfitAmount;
    }

    public CityOperationPlanReferenceOutput setGrossProfitAmount(Long grossProfitAmount) {
        this.grossProfitAmount = grossProfitAmount;
        return this;
    }

    public Long getAgentNoTaxAmount() {
        return agentNoTaxAmount;
    }

    public CityOperationPlanReferenceOutput setAgentNoTaxAmount(Long agentNoTaxAmount) {
        this.agentNoTaxAmount = agentNoTaxAmount;
        return this;
    }

    public Long getAgentBonus() {
        return agentBonus;
    }

    public CityOperationPlanReferenceOutput setAgentBonus(Long agentBonus) {
        this.agentBonus = agentBonus;
        return this;
    }

    public Long getReceiptMemberAmount() {
        return receiptMemberAmount;
    }

    public CityOperationPlanReferenceOutput setReceiptMemberAmount(Long receiptMemberAmount) {
        this.receiptMemberAmount = receiptMemberAmount;
        return this;
    }

    public Long getReceiptDeveloperAmount() {
        return receiptDeveloperAmount;
    }

    /**
     * Last chainable setter; a chain of figures has to end with it or earlier, since
     * setCustomerClosedLoop cannot be followed.
     */
    public CityOperationPlanReferenceOutput setReceiptDeveloperAmount(Long receiptDeveloperAmount) {
        this.receiptDeveloperAmount = receiptDeveloperAmount;
        return this;
    }

    /**
     * Null until set; the closed-loop total is an Integer count, not an amount.
     */
    public Integer getCustomerClosedLoop() {
        return customerClosedLoop;
    }

    /**
     * Returns void, unlike the other setters here, so it must be called as its own statement
     * rather than inside a chain.
     */
    public void setCustomerClosedLoop(Integer customerClosedLoop) {
        this.customerClosedLoop = customerClosedLoop;
    }
}
