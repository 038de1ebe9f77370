/*
 * Carries a settlement's full detail as one serializable response: a base-info object, a single
 * agent presentation and guide rule, and lists of receivable rules, agent rules, agent criteria
 * and payback plans. It holds state only. Each getter returns the stored reference and each setter
 * replaces it, with no checks or copies, so a caller that edits a returned list edits this
 * response. Fields left unset stay null, so consumers must null-check the lists rather than assume
 * they are empty.
 */
package com.quavanor.nh.settlement.api.resp;

import com.quavanor.nh.settlement.api.dto.PaybackPlanDto;
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto;
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableCriteriaDto;
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableRuleDto;
import com.quavanor.nh.settlement.api.dto.SettlementBaseInfoDto;
import com.quavanor.nh.settlement.api.dto.SettlementGuideSettleableRuleDto;
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto;

import java.io.Serializable;
import java.util.List;

/**
 * <p>结算单详情 resp</p>
 */
public class SettlementDetailResp implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after recompiling; changing it makes Java
	 * deserialization of streams written with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6126979500151118146L;

	/**
	 * 结算单
	 */
	private SettlementBaseInfoDto      settlementBaseInfo;

	/**
	 * 渠佣分配方案集合
	 */
	private List<SettlementReceivableSettleableRuleDto>      receivableSettleableRules;

	/**
	 * 结算人信息
	 */
	private SettlementAgentPresentationDto settlementAgentPresentation;

	/**
	 * 结算人结算规则
	 */
	private List<SettlementAgentSettleableRuleDto> settlementAgentSettleableRules;

	/**
	 * 结算人考核条件
	 */
	private List<SettlementAgentSettleableCriteriaDto> settlementAgentSettleableCriterias;

	/**
	 * 导购结算规则
	 */
	private SettlementGuideSettleableRuleDto settlementGuideSettleableRule;

	/**
	 * 回款结算规则
	 */
	private List<PaybackPlanDto> paybackPlans;


	public SettlementBaseInfoDto getSettlementBaseInfo() {
		return settlementBaseInfo;
	}

	public void setSettlementBaseInfo(SettlementBaseInfoDto settlementBaseInfo) {
		this.settlementBaseInfo = settlementBaseInfo;
	}

	public List<SettlementReceivableSettleableRuleDto> getReceivableSettleableRules() {
		return receivableSettleableRules;
	}

	public void setReceivableSettleableRules(
			List<SettlementReceivableSettleableRuleDto> receivableSettleableRules) {
		this.receivableSettleableRules = receivableSettleableRules;
	}

	public SettlementAgentPresentationDto getSettlementAgentPresentation() {
		return settlementAgentPresentation;
	}

	public void setSettlementAgentPresentation(
			SettlementAgentPresentationDto settlementAgentPresentation) {
		this.settlementAgentPresentation = settlementAgentPresentation;
	}

	public List<SettlementAgentSettleableRuleDto> getSettlementAgentSettleableRules() {
		return settlementAgentSettleableRules;
	}

	public void setSettlementAgentSettleableRules(
			List<SettlementAgentSettleableRuleDto> settlementAgentSettleableRules) {
		this.settlementAgentSettleableRules = settlementAgentSettleableRules;
	}

	/**
	 * The property is named settlementAgentSettleableCriterias here but agentSettleableCriterias
	 * in AddSettlementDto, so copying by matching property names will not move criteria between
	 * the two classes.
	 */
	public List<SettlementAgentSettleableCriteriaDto> getSettlementAgentSettleableCriterias() {
		return settlementAgentSettleableCriterias;
	}

	public void setSettlementAgentSettleableCriterias(
			List<SettlementAgentSettleableCriteriaDto> settlementAgentSettleableCriterias) {
		this.settlementAgentSettleableCriterias = settlementAgentSettleableCriterias;
	}

	/**
	 * Unlike the agent rules, the guide rule is a single object, not a list; null means none was
	 * set.
	 */
	public SettlementGuideSettleableRuleDto getSettlementGuideSettleableRule() {
		return settlementGuideSettleableRule;
	}

	public void setSettlementGuideSettleableRule(
			SettlementGuideSettleableRuleDto settlementGuideSettleableRule) {
		this.settlementGuideSettleableRule = settlementGuideSettleableRule;
	}

	/**
	 * Payback plans are exposed as PaybackPlanDto, while AddSettlementDto carries
	 * PaybackAndFactoringRuleDto under a different property name, so the two need explicit mapping
	 * rather than copying by name.
	 */
	public List<PaybackPlanDto> getPaybackPlans() {
		return paybackPlans;
	}

	public void setPaybackPlans(List<PaybackPlanDto> paybackPlans) {
		this.paybackPlans = paybackPlans;
	}
}
