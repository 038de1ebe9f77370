/*
 * Holds one month's operation-plan summary as a flat set of figures: Integer counts, String ratios
 * and Long amounts. Every field is boxed, so each one may be null. Values only pass through plain
 * getters and setters. Nothing here derives one figure from another, checks a range, or keeps a
 * total in line with its parts. Whoever fills an instance must therefore set every count, ratio
 * and total itself, and the object carries no behaviour beyond storing them for a response or for
 * Java serialization.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null. Each figure becomes non-null only once its setter is called with a non-null value.
 */
public class ProjectOperationPlanSummaryOutput implements Serializable {
	
	/**
	 * Fixed id for Java serialization. While this value stays the same, adding or removing fields
	 * still lets older serialized forms be read, with any new field left at null. Changing the
	 * value makes those forms unreadable.
	 */
	private static final long serialVersionUID = -3871336688907133060L;
	
	/**
	 * 运营计划月份
	 */
	private Long planMonth;
	
	/**
	 * 总个数
	 */
	private Integer totalNum;
	
	/**
	 * 合作中个数
	 */
	private Integer inCooperationNum;
	
	/**
	 * 终止合作个数
	 */
	private Integer endCooperationNum;
	
	/**
	 * 未合作个数
	 */
	private Integer unCooperationNum;
	
	/**
	 * 资质未审核
	 */
	private Integer unauditedNum;
	
	/**
	 * 资质审核通过
	 */
	private Integer passedNum;
	
	/**
	 * 资质审核未通过
	 */
	private Integer rejectedNum;
	
	/**
	 * 乙约上报
	 */
	private Integer generalNum;
	
	/**
	 * 乙约主任核保
	 */
	private Integer underwritedNum;
	
	/**
	 * 已收定金
	 */
	private Integer depositNum;
	
	/**
	 * 已收团款
	 */
	private Integer grouponNum;
	
	/**
	 * 引入分销
	 */
	private Integer distributionNum;
	
	/**
	 * 限定开发商独家
	 */
	private Integer exclusiveNum;
	
	/**
	 * 具备客户支付通道
	 */
	private Integer paymentChannelNum;
	
	/**
	 * 未使用保理公司
	 */
	private Integer factoringsNotUseNum;
	
	/**
	 * 保理公司审批中
	 */
	private Integer factoringsReviewNum;
	
	/**
	 * 保理已批过
	 */
	private Integer factoringsApprovedNum;
	
	/**
	 * 开发商住房资源(指定房源，优先推荐新房)
	 */
	private Integer developerHousingResources;

	/**
	 * 开发商住户列表(是否有住户名单，包括放号名单)
	 */
	private Integer developerHousehold;
	
	/**
	 * 	开发商住户列表（分销公司自行购买合作金额）
	 */
	private Integer developerFddHousehold;

	/**
	 * 开发商购房（开发商住户购房）
	 */
	private Integer developerPurchase;

	/**
	 * 开发商渠道购房（渠道商接待）
	 */
	private Integer developerPurchaseChannel;
	
	/**
	 * 开发商渠道购房占比
	 */
	private String developerPurchaseChannelPct;
	
	/**
	 * 经纪人转介
	 */
	private Integer carrierAgentReferral;

	/**
	 * 经纪人报备
	 */
	private Integer carrierAgentGuide;
	
	/**
	 * 来访转介经纪人
	 */
	private Integer carrierReferralAgent;

	/**
	 * 来访报备经纪人
	 */
	private Integer carrierGuideAgent;

	/**
	 * 闭环经纪人
	 */
	private Integer carrierClosedLoopAgent;

	/**
	 * 经纪人购房
	 */
	private Integer carrierAgentPurchase;
	
	/**
	 * 现场购房
	 */
	private Integer carrierOnsitePurchase;

	/**
	 * 全平台
	 */
	private Integer carrierTotalPurchase;
	
	/**
	 * 经纪人转介/报备（占比）
	 */
	private String carrierAgentPct;
	
	/**
	 * 经纪人购房 / 开发商渠道购房（占比）
	 */
	private String carrierDeveloperPurchasePct;
	
	/**
	 * 现场购房 / 经纪人购房（占比）
	 */
	private String carrierSellPct;
	
	/**
	 * 户均佣金合计
	 */
	private Long carrierIncomeHouseholdAmountAvg;
	
	/**
	 * 佣金金额(含税)
	 */
	private Long carrierIncomeAmount;

	/**
	 * 佣金(不含税)
	 */
	private Long carrierIncomeNoTaxAmount;
	
	/**
	 * 经纪人佣金(不含税)
	 */
	private Long carrierIncomeAgentNoTaxAmount;
	
	/**
	 * 现场佣金(不含税)
	 */
	private Long carrierIncomeOnsiteNoTaxAmount;
	
	/**
	 * 经纪人投入
	 */
	private Long carrierCostInvestAgentAmount;
	
	/**
	 * 资金投入
	 */
	private Long carrierCostInvestFundAmount;
	
	/**
	 * 其他投入
	 */
	private Long carrierCostInvestOtherAmount;
	
	/**
	 * 投入合计
	 */
	private Long carrierCostInvestTotalAmount;
	
	/**
	 * 返佣（经纪人）
	 */
	private Long carrierCostRebateAgentAmount;
	
	/**
	 * 返佣（资金）
	 */
	private Long carrierCostRebateFundAmount;
	
	/**
	 * 返佣（其他）
	 */
	private Long carrierCostRebateOtherAmount;
	
	/**
	 * 返佣合计
	 */
	private Long carrierCostRebateTotalAmount;
	
	/**
	 * 毛利(经纪人)
	 */
	private Long carrierGrossProfitAmount;
	
	/**
	 * 毛利(不计经纪人)
	 */
	private Long carrierGrossProfitNoAgentAmount;
	
	/**
	 * 全平台业主回款
	 */
	private Long carrierReceiptMemberAmount;
	
	/**
	 * 合作业主回款
	 */
	private Long carrierReceiptDeveloperAmount;
	
	/**
	 * 回款合计
	 */
	private Long carrierReceiptAmount;
	
	/**
	 * Returns the month exactly as stored. The class applies no format or range check, so null
	 * means it was never set or was set to null.
	 */
	public Long getPlanMonth() {
		return planMonth;
	}
	/**
	 * Stores the month as given. Because it is a plain Long, its encoding is decided entirely by
	 * the caller.
	 */
	public void setPlanMonth(Long planMonth) {
		this.planMonth = planMonth;
	}
	/**
	 * The total is stored, not computed. For example, with 5 in cooperation, 2 ended and 3 not
	 * cooperating, this returns 10 only if the caller also set it to 10.
	 */
	public Integer getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}
	/**
	 * The three cooperation-status counts are independent fields. Nothing forces them to add up to
	 * totalNum or to be non-negative.
	 */
	public Integer getInCooperationNum() {
		return inCooperationNum;
	}
	public void setInCooperationNum(Integer inCooperationNum) {
		this.inCooperationNum = inCooperationNum;
	}
	public Integer getEndCooperationNum() {
		return endCooperationNum;
	}
	public void setEndCooperationNum(Integer endCooperationNum) {
		this.endCooperationNum = endCooperationNum;
	}
	public Integer getUnCooperationNum() {
		return unCooperationNum;
	}
	public void setUnCooperationNum(Integer unCooperationNum) {
		this.unCooperationNum = unCooperationNum;
	}
	/**
	 * The audit-status counts form a separate breakdown from the cooperation counts, so one item
	 * may be counted in both groups. Their sum is not checked either.
	 */
	public Integer getUnauditedNum() {
		return unauditedNum;
	}
	public void setUnauditedNum(Integer unauditedNum) {
		this.unauditedNum = unauditedNum;
	}
	public Integer getPassedNum() {
		return passedNum;
	}
	public void setPassedNum(Integer passedNum) {
		this.passedNum = passedNum;
	}
	public Integer getRejectedNum() {
		return rejectedNum;
	}
	public void setRejectedNum(Integer rejectedNum) {
		this.rejectedNum = rejectedNum;
	}
	/**
	 * This count and the ones that follow are stored one by one with no ordering rule between
	 * stages. A later-stage count may exceed an earlier one unless the filler prevents it.
	 */
	public Integer getGeneralNum() {
		return generalNum;
	}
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
	 * The three factoring counts are plain stored values. Nothing here checks that they are
	 * mutually exclusive or that they match any other count.
	 */
	public Integer getFactoringsNotUseNum() {
		return factoringsNotUseNum;
	}
	public void setFactoringsNotUseNum(Integer factoringsNotUseNum) {
		this.factoringsNotUseNum = factoringsNotUseNum;
	}
	public Integer getFactoringsReviewNum() {
		return factoringsReviewNum;
	}
	public void setFactoringsReviewNum(Integer factoringsReviewNum) {
		this.factoringsReviewNum = factoringsReviewNum;
	}
	public Integer getFactoringsApprovedNum() {
		return factoringsApprovedNum;
	}
	public void setFactoringsApprovedNum(Integer factoringsApprovedNum) {
		this.factoringsApprovedNum = factoringsApprovedNum;
	}
	/**
	 * The developer-side counts are Integers like the other counts, so an unset one reads as null
	 * rather than 0. Callers doing arithmetic on them must handle null first.
	 */
	public Integer getDeveloperHousingResources() {
		return developerHousingResources;
	}
	public void setDeveloperHousingResources(Integer developerHousingResources) {
		this.developerHousingResources = developerHousingResources;
	}
	public Integer getDeveloperHousehold() {
		return developerHousehold;
	}
	public void setDeveloperHousehold(Integer developerHousehold) {
		this.developerHousehold = developerHousehold;
	}
	public Integer getDeveloperFddHousehold() {
		return developerFddHousehold;
	}
	public void setDeveloperFddHousehold(Integer developerFddHousehold) {
		this.developerFddHousehold = developerFddHousehold;
	}
	public Integer getDeveloperPurchase() {
		return developerPurchase;
	}
	public void setDeveloperPurchase(Integer developerPurchase) {
		this.developerPurchase = developerPurchase;
	}
	public Integer getDeveloperPurchaseChannel() {
		return developerPurchaseChannel;
	}
	public void setDeveloperPurchaseChannel(Integer developerPurchaseChannel) {
		this.developerPurchaseChannel = developerPurchaseChannel;
	}
	/**
	 * The ratio is a String, so it is returned as already-formatted text. No division happens
	 * here, so a zero denominator must be handled wherever the text is produced.
	 */
	public String getDeveloperPurchaseChannelPct() {
		return developerPurchaseChannelPct;
	}
	public void setDeveloperPurchaseChannelPct(String developerPurchaseChannelPct) {
		this.developerPurchaseChannelPct = developerPurchaseChannelPct;
	}
	/**
	 * The carrier-side counts are stored independently. Nothing checks that the purchase counts
	 * add up to carrierTotalPurchase, e.g. that 4 agent and 6 onsite purchases give 10.
	 */
	public Integer getCarrierAgentReferral() {
		return carrierAgentReferral;
	}
	public void setCarrierAgentReferral(Integer carrierAgentReferral) {
		this.carrierAgentReferral = carrierAgentReferral;
	}
	public Integer getCarrierAgentGuide() {
		return carrierAgentGuide;
	}
	public void setCarrierAgentGuide(Integer carrierAgentGuide) {
		this.carrierAgentGuide = carrierAgentGuide;
	}

	public Integer getCarrierReferralAgent() {
		return carrierReferralAgent;
	}

	public void setCarrierReferralAgent(Integer carrierReferralAgent) {
		this.carrierReferralAgent = carrierReferralAgent;
	}

	public Integer getCarrierGuideAgent() {
		return carrierGuideAgent;
	}

	public void setCarrierGuideAgent(Integer carrierGuideAgent) {
		this.carrierGuideAgent = carrierGuideAgent;
	}

	public Integer getCarrierClosedLoopAgent() {
		return carrierClosedLoopAgent;
	}

	public void setCarrierClosedLoopAgent(Integer carrierClosedLoopAgent) {
		this.carrierClosedLoopAgent = carrierClosedLoopAgent;
	}

	public Integer getCarrierAgentPurchase() {
		return carrierAgentPurchase;
	}
	public void setCarrierAgentPurchase(Integer carrierAgentPurchase) {
		this.carrierAgentPurchase = carrierAgentPurchase;
	}
	public Integer getCarrierOnsitePurchase() {
		return carrierOnsitePurchase;
	}
	public void setCarrierOnsitePurchase(Integer carrierOnsitePurchase) {
		this.carrierOnsitePurchase = carrierOnsitePurchase;
	}

	/**
	 * Returns the stored value only; it is not the sum of the agent and onsite purchase counts
	 * unless the caller made it so.
	 */
	public Integer getCarrierTotalPurchase() {
		return carrierTotalPurchase;
	}

	public void setCarrierTotalPurchase(Integer carrierTotalPurchase) {
		this.carrierTotalPurchase = carrierTotalPurchase;
	}

	/**
	 * Like the other ratio fields, this is free text passed through unchanged. Its number format
	 * and percent sign, if any, come from whoever set it.
	 */
	public String getCarrierAgentPct() {
		return carrierAgentPct;
	}
	public void setCarrierAgentPct(String carrierAgentPct) {
		this.carrierAgentPct = carrierAgentPct;
	}
	public String getCarrierDeveloperPurchasePct() {
		return carrierDeveloperPurchasePct;
	}
	public void setCarrierDeveloperPurchasePct(String carrierDeveloperPurchasePct) {
		this.carrierDeveloperPurchasePct = carrierDeveloperPurchasePct;
	}
	public String getCarrierSellPct() {
		return carrierSellPct;
	}
	public void setCarrierSellPct(String carrierSellPct) {
		this.carrierSellPct = carrierSellPct;
	}
	/**
	 * The average is a stored Long, not computed from the income and household figures. Its unit
	 * and any rounding come from the code that sets it.
	 */
	public Long getCarrierIncomeHouseholdAmountAvg() {
		return carrierIncomeHouseholdAmountAvg;
	}
	public void setCarrierIncomeHouseholdAmountAvg(Long carrierIncomeHouseholdAmountAvg) {
		this.carrierIncomeHouseholdAmountAvg = carrierIncomeHouseholdAmountAvg;
	}
	/**
	 * The tax-included and tax-excluded amounts are separate fields. Nothing here derives one from
	 * the other.
	 */
	public Long getCarrierIncomeAmount() {
		return carrierIncomeAmount;
	}
	public void setCarrierIncomeAmount(Long carrierIncomeAmount) {
		this.carrierIncomeAmount = carrierIncomeAmount;
	}

	/**
	 * Not recomputed from the agent and onsite parts. For example, agent 300 and onsite 200 give
	 * 500 here only if 500 was set.
	 */
	public Long getCarrierIncomeNoTaxAmount() {
		return carrierIncomeNoTaxAmount;
	}

	public void setCarrierIncomeNoTaxAmount(Long carrierIncomeNoTaxAmount) {
		this.carrierIncomeNoTaxAmount = carrierIncomeNoTaxAmount;
	}

	public Long getCarrierIncomeAgentNoTaxAmount() {
		return carrierIncomeAgentNoTaxAmount;
	}

	public void setCarrierIncomeAgentNoTaxAmount(Long carrierIncomeAgentNoTaxAmount) {
		this.carrierIncomeAgentNoTaxAmount = carrierIncomeAgentNoTaxAmount;
	}

	public Long getCarrierIncomeOnsiteNoTaxAmount() {
		return carrierIncomeOnsiteNoTaxAmount;
	}

	public void setCarrierIncomeOnsiteNoTaxAmount(Long carrierIncomeOnsiteNoTaxAmount) {
		this.carrierIncomeOnsiteNoTaxAmount = carrierIncomeOnsiteNoTaxAmount;
	}

	/**
	 * The three investment parts are stored independently; each may be null when it has not been
	 * set.
	 */
	public Long getCarrierCostInvestAgentAmount() {
		return carrierCostInvestAgentAmount;
	}
	public void setCarrierCostInvestAgentAmount(Long carrierCostInvestAgentAmount) {
		this.carrierCostInvestAgentAmount = carrierCostInvestAgentAmount;
	}
	public Long getCarrierCostInvestFundAmount() {
		return carrierCostInvestFundAmount;
	}
	public void setCarrierCostInvestFundAmount(Long carrierCostInvestFundAmount) {
		this.carrierCostInvestFundAmount = carrierCostInvestFundAmount;
	}
	public Long getCarrierCostInvestOtherAmount() {
		return carrierCostInvestOtherAmount;
	}
	public void setCarrierCostInvestOtherAmount(Long carrierCostInvestOtherAmount) {
		this.carrierCostInvestOtherAmount = carrierCostInvestOtherAmount;
	}
	/**
	 * Returns the stored total, not a sum. If the agent, fund and other parts are 100, 50 and 25,
	 * this still returns whatever was last set, or null, rather than 175.
	 */
	public Long getCarrierCostInvestTotalAmount() {
		return carrierCostInvestTotalAmount;
	}
	public void setCarrierCostInvestTotalAmount(Long carrierCostInvestTotalAmount) {
		this.carrierCostInvestTotalAmount = carrierCostInvestTotalAmount;
	}
	/**
	 * The rebate parts follow the same pattern as the investment parts: separate boxed Longs with
	 * no cross-check.
	 */
	public Long getCarrierCostRebateAgentAmount() {
		return carrierCostRebateAgentAmount;
	}
	public void setCarrierCostRebateAgentAmount(Long carrierCostRebateAgentAmount) {
		this.carrierCostRebateAgentAmount = carrierCostRebateAgentAmount;
	}
	public Long getCarrierCostRebateFundAmount() {
		return carrierCostRebateFundAmount;
	}
	public void setCarrierCostRebateFundAmount(Long carrierCostRebateFundAmount) {
		this.carrierCostRebateFundAmount = carrierCostRebateFundAmount;
	}
	public Long getCarrierCostRebateOtherAmount() {
		return carrierCostRebateOtherAmount;
	}
	public void setCarrierCostRebateOtherAmount(Long carrierCostRebateOtherAmount) {
		this.carrierCostRebateOtherAmount = carrierCostRebateOtherAmount;
	}
	/**
	 * Like the investment total, this is not summed from the three rebate parts, so it must be
	 * updated together with them.
	 */
	public Long getCarrierCostRebateTotalAmount() {
		return carrierCostRebateTotalAmount;
	}
	public void setCarrierCostRebateTotalAmount(Long carrierCostRebateTotalAmount) {
		this.carrierCostRebateTotalAmount = carrierCostRebateTotalAmount;
	}
	/**
	 * Both profit figures are stored as given. The class does not subtract costs or rebates from
	 * income to produce them.
	 */
	public Long getCarrierGrossProfitAmount() {
		return carrierGrossProfitAmount;
	}
	public void setCarrierGrossProfitAmount(Long carrierGrossProfitAmount) {
		this.carrierGrossProfitAmount = carrierGrossProfitAmount;
	}
	public Long getCarrierGrossProfitNoAgentAmount() {
		return carrierGrossProfitNoAgentAmount;
	}
	public void setCarrierGrossProfitNoAgentAmount(Long carrierGrossProfitNoAgentAmount) {
		this.carrierGrossProfitNoAgentAmount = carrierGrossProfitNoAgentAmount;
	}
	/**
	 * The receipt parts are independent Longs with no sign or range check.
	 */
	public Long getCarrierReceiptMemberAmount() {
		return carrierReceiptMemberAmount;
	}
	public void setCarrierReceiptMemberAmount(Long carrierReceiptMemberAmount) {
		this.carrierReceiptMemberAmount = carrierReceiptMemberAmount;
	}
	public Long getCarrierReceiptDeveloperAmount() {
		return carrierReceiptDeveloperAmount;
	}
	public void setCarrierReceiptDeveloperAmount(Long carrierReceiptDeveloperAmount) {
		this.carrierReceiptDeveloperAmount = carrierReceiptDeveloperAmount;
	}
	/**
	 * Stored, not computed. Member 800 and developer 200 give 1000 here only if the caller set
	 * 1000.
	 */
	public Long getCarrierReceiptAmount() {
		return carrierReceiptAmount;
	}
	public void setCarrierReceiptAmount(Long carrierReceiptAmount) {
		this.carrierReceiptAmount = carrierReceiptAmount;
	}
}
