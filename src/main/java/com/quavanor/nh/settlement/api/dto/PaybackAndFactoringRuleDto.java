/*
 * Pairs one payback plan with its factoring settleable rule so both travel together as a
 * serializable value.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;

public class PaybackAndFactoringRuleDto implements Serializable {

	/**
	 * Fixed version id; changing it stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1778774444498L;

	private PaybackPlanDto paybackPlan;
	/**
	 * 保理可结算额度规则
	 */
	private SettlementFactoringRuleDto settlementFactoringSettleableRule;

	/**
	 * The only constructor takes the plan; the factoring rule stays null until its setter is
	 * called.
	 */
	public PaybackAndFactoringRuleDto(PaybackPlanDto paybackPlan) {
		this.paybackPlan = paybackPlan;
	}

	public PaybackPlanDto getPaybackPlan() {
		return paybackPlan;
	}

	public void setPaybackPlan(PaybackPlanDto paybackPlan) {
		this.paybackPlan = paybackPlan;
	}

	public SettlementFactoringRuleDto getSettlementFactoringSettleableRule() {
		return settlementFactoringSettleableRule;
	}

	public void setSettlementFactoringSettleableRule(
			SettlementFactoringRuleDto settlementFactoringSettleableRule) {
		this.settlementFactoringSettleableRule = settlementFactoringSettleableRule;
	}
}
