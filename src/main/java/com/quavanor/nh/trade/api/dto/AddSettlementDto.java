/*
 * Collects what is needed to create a settlement: project, estate and name, plus the receivable,
 * payback-and-factoring, agent and guide rules, the agent criteria and the agent presentation. It
 * is a plain serializable holder whose setters store references without validation or copying. The
 * two int flags start at fixed defaults (rule_type 1, rule_operate 0) and cannot be null. By
 * contrast, isFactoring is a nullable Integer, so an unset value can be told apart from 0. Nothing
 * here checks that the flags, the factoring marker and the rule lists agree with each other.
 */
package com.quavanor.nh.trade.api.dto;

import com.quavanor.nh.settlement.api.dto.PaybackAndFactoringRuleDto;
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto;
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableCriteriaDto;
import com.quavanor.nh.settlement.api.dto.SettlementAgentSettleableRuleDto;
import com.quavanor.nh.settlement.api.dto.SettlementGuideSettleableRuleDto;
import com.quavanor.nh.settlement.api.dto.SettlementReceivableSettleableRuleDto;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *  新增结算单的结算规则信息
 */
public class AddSettlementDto implements Serializable {

    /**
     * Keep stable; altering it breaks Java deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = 2961803910018189956L;

    /**
     * 项目id
     */
    private Long projectId;

    /**
     * 板块id
     */
    private Long estateId;
    
    /**
     * 结算单名称
     */
    private String settlementName;
    
	/**
	 * Same element type and property name as in SettlementDetailResp, so this list can be carried
	 * across by name.
	 */
	private List<SettlementReceivableSettleableRuleDto> receivableSettleableRules;

	/**
	 * Payback plans and factoring rules travel together in one list of PaybackAndFactoringRuleDto;
	 * it is null when the caller sent none.
	 */
	private List<PaybackAndFactoringRuleDto> addPaybackPlanAndSettlementFactoringSettleableRuleReqs;

	private List<SettlementAgentSettleableRuleDto> settlementAgentSettleableRules;

	/**
	 * Named agentSettleableCriterias, not settlementAgentSettleableCriterias as in
	 * SettlementDetailResp; keep the accessor names in step with callers that bind by property
	 * name.
	 */
	private List<SettlementAgentSettleableCriteriaDto> agentSettleableCriterias;

	private SettlementGuideSettleableRuleDto settlementGuideSettleableRule;

	private SettlementAgentPresentationDto settlementAgentPresentation;
	
	/**
	 *是否设置规则，1：结算设置保理线
	 */
	private int rule_type = 1;
	/**
	 * 结算单名称是否重复
	 */
	private int rule_operate = 0;
	/**
	 * 是否保理项目 1是 0否
	 */
	private Integer isFactoring;
	/**
	 * 前置项目的id
	 */
	private Long projectBusinessId;
	/**
	 * 合作方,SettlementDetailsConstants
	 */
	private String contractParty;
	
	
	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Long getEstateId() {
		return estateId;
	}
	
	public void setEstateId(Long estateId) {
		this.estateId = estateId;
	}

	public String getSettlementName() {
		return settlementName;
	}

	public void setSettlementName(String settlementName) {
		this.settlementName = settlementName;
	}

	public List<SettlementReceivableSettleableRuleDto> getReceivableSettleableRules() {
		return receivableSettleableRules;
	}

	public void setReceivableSettleableRules(
			List<SettlementReceivableSettleableRuleDto> receivableSettleableRules) {
		this.receivableSettleableRules = receivableSettleableRules;
	}

	public List<PaybackAndFactoringRuleDto> getAddPaybackPlanAndSettlementFactoringSettleableRuleReqs() {
		return addPaybackPlanAndSettlementFactoringSettleableRuleReqs;
	}

	public void setAddPaybackPlanAndSettlementFactoringSettleableRuleReqs(
			List<PaybackAndFactoringRuleDto> addPaybackPlanAndSettlementFactoringSettleableRuleReqs) {
		this.addPaybackPlanAndSettlementFactoringSettleableRuleReqs = addPaybackPlanAndSettlementFactoringSettleableRuleReqs;
	}

	public List<SettlementAgentSettleableRuleDto> getSettlementAgentSettleableRules() {
		return settlementAgentSettleableRules;
	}

	public void setSettlementAgentSettleableRules(
			List<SettlementAgentSettleableRuleDto> settlementAgentSettleableRules) {
		this.settlementAgentSettleableRules = settlementAgentSettleableRules;
	}

	public List<SettlementAgentSettleableCriteriaDto> getAgentSettleableCriterias() {
		return agentSettleableCriterias;
	}

	public void setAgentSettleableCriterias(List<SettlementAgentSettleableCriteriaDto> agentSettleableCriterias) {
		this.agentSettleableCriterias = agentSettleableCriterias;
	}

	public SettlementGuideSettleableRuleDto getSettlementGuideSettleableRule() {
		return settlementGuideSettleableRule;
	}

	public void setSettlementGuideSettleableRule(
			SettlementGuideSettleableRuleDto settlementGuideSettleableRule) {
		this.settlementGuideSettleableRule = settlementGuideSettleableRule;
	}

	public SettlementAgentPresentationDto getSettlementAgentPresentation() {
		return settlementAgentPresentation;
	}

	public void setSettlementAgentPresentation(SettlementAgentPresentationDto settlementAgentPresentation) {
		this.settlementAgentPresentation = settlementAgentPresentation;
	}

	/**
	 * The underscore in the name makes JavaBeans introspection expose the property as rule_type;
	 * renaming the getter or setter changes that property name for anything that binds by it.
	 */
	public int getRule_type() {
		return rule_type;
	}

	public void setRule_type(int rule_type) {
		this.rule_type = rule_type;
	}
	
	/**
	 * Returns 0 unless set; as a primitive int it cannot report an unset value, so 0 cannot be
	 * told apart from absent input.
	 */
	public int getRule_operate() {
		return rule_operate;
	}

	public void setRule_operate(int rule_operate) {
		this.rule_operate = rule_operate;
	}

	/**
	 * Returns null when never set, which is distinct from 0; callers unboxing it to int must check
	 * for null first.
	 */
	public Integer getIsFactoring() {
		return isFactoring;
	}

	public void setIsFactoring(Integer isFactoring) {
		this.isFactoring = isFactoring;
	}

	public Long getProjectBusinessId() {
		return projectBusinessId;
	}

	public void setProjectBusinessId(Long projectBusinessId) {
		this.projectBusinessId = projectBusinessId;
	}

	public String getContractParty() {
		return contractParty;
	}

	public void setContractParty(String contractParty) {
		this.contractParty = contractParty;
	}
}
