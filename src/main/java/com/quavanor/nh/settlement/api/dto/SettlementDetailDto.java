/*
 * Gathers what is shown for one settlement into a single serializable bean: display name, city and
 * estate, receivable and settleable totals each held both as a formatted yuan string and as a raw
 * Long with a ratio, base info, the receivable, agent, guide and factoring rule lists, payback
 * plans, and approval and factoring-audit state. Setters store each value or list reference as
 * passed and getters return that same reference, so the object does no computing and keeps no two
 * fields in step.
 */
package com.quavanor.nh.settlement.api.dto;

import com.quavanor.nh.ddxf.pojo.packages.ApproveNode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 代办结算详情对象
 *
 */
public class SettlementDetailDto implements Serializable {

	/**
	 * Fixed version id; must stay the same for serialized instances to be read back.
	 */
	private static final long serialVersionUID = 2726280443284801187L;
	/**
	 * 结算展示名
	 */
	private String settlementName;
	/**
	 * 应收总额，元，格式化后
	 */
	private String totalReceivable;
	/**
	 * 应收总额 比例
	 */
	private BigDecimal totalReceivablePercent;
	/**
	 * 应收总额，对应所有项目累加
	 */
	private Long totalReceivableAmount;
	/**
	 * 可结算额度，元，格式化后
	 */
	private String totalSettleable;
	/**
	 * 可结算额度比例
	 */
	private BigDecimal totalSettleablePercent;
	/**
	 * 可结算额度
	 */
	private Long totalSettleableAmount;

	/**
	 * 城市名称
	 */
	private String cityName;
	/**
	 * 几盘楼盘Id
	 */
	private Long estateId;
	/**
	 * 几盘楼盘名称
	 */
	private String estateName;

	private SettlementBaseInfoDto settlementBaseInfo;

	/**
	 * Starts at 0 rather than null, so the getter returns a value even if the setter is never
	 * called.
	 */
	private Byte agentPresenting = (byte) 0;

	/**
	 * The list reference is held as passed, so edits the caller makes afterwards are visible here.
	 */
	private List<SettlementReceivableSettleableRuleDto> receivableSettleableRules;

	private SettlementAgentPresentationDto settlementAgentPresentation;

	/**
	 * Held separately from the criteria list below; no field ties their elements together.
	 */
	private List<SettlementAgentSettleableRuleDto> settlementAgentSettleableRules;

	private List<SettlementAgentSettleableCriteriaDto> settlementAgentSettleableCriterias;

	/**
	 * A single guide rule, unlike the agent and receivable rules, which are lists.
	 */
	private SettlementGuideSettleableRuleDto settlementGuideSettleableRule;
	/**
	 * 审批流程数据
	 */
	private List<ApproveNode> approveNodes;
	
	/**
	 * 审核保理的用户是否有资格
	 */
	private Integer canAudit;
	/**
	 * 项目保理状态
	 */
	private boolean isSelect;
	
	/**
	 * 保理状态
	 */
	private Integer factoringAuditStatus;
	
	/**
	 * 回款方案
	 */
	private List<PaybackPlanDto> paybackPlans;
	/**
	 * 保理可结算额度
	 */
	private List<SettlementFactoringRuleDto> settlementFactoringSettleableRules;

	/**
	 * Holds payback plans paired with factoring rules alongside the separate paybackPlans and
	 * settlementFactoringSettleableRules lists; the three are set independently and not checked
	 * against each other.
	 */
	private List<PaybackAndFactoringRuleDto> paybackPlanAndSettlementFactoringSettleableRules;

	
	
	public String getSettlementName() {
		return settlementName;
	}

	public void setSettlementName(String settlementName) {
		this.settlementName = settlementName;
	}

	/**
	 * totalReceivable is the formatted yuan text, separate from totalReceivableAmount; setting one
	 * does not update the other.
	 */
	public String getTotalReceivable() {
		return totalReceivable;
	}

	public void setTotalReceivable(String totalReceivable) {
		this.totalReceivable = totalReceivable;
	}

	/**
	 * Same split as the receivable total: this string is not derived from totalSettleableAmount.
	 */
	public String getTotalSettleable() {
		return totalSettleable;
	}

	public void setTotalSettleable(String totalSettleable) {
		this.totalSettleable = totalSettleable;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Long getEstateId() {
		return estateId;
	}

	public void setEstateId(Long estateId) {
		this.estateId = estateId;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

    public SettlementBaseInfoDto getSettlementBaseInfo() {
        return settlementBaseInfo;
    }

    public void setSettlementBaseInfo(SettlementBaseInfoDto settlementBaseInfo) {
        this.settlementBaseInfo = settlementBaseInfo;
    }

    /**
     * Returns 0 unless set, because of the field's initial value; a null passed to the setter
     * replaces it.
     */
    public Byte getAgentPresenting() {
        return agentPresenting;
    }

    public void setAgentPresenting(Byte agentPresenting) {
        this.agentPresenting = agentPresenting;
    }

    public List<SettlementReceivableSettleableRuleDto> getReceivableSettleableRules() {
        return receivableSettleableRules;
    }

    public void setReceivableSettleableRules(List<SettlementReceivableSettleableRuleDto> receivableSettleableRules) {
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

    public List<SettlementAgentSettleableCriteriaDto> getSettlementAgentSettleableCriterias() {
        return settlementAgentSettleableCriterias;
    }

    public void setSettlementAgentSettleableCriterias(
            List<SettlementAgentSettleableCriteriaDto> settlementAgentSettleableCriterias) {
        this.settlementAgentSettleableCriterias = settlementAgentSettleableCriterias;
    }

    public SettlementGuideSettleableRuleDto getSettlementGuideSettleableRule() {
        return settlementGuideSettleableRule;
    }

    public void setSettlementGuideSettleableRule(
            SettlementGuideSettleableRuleDto settlementGuideSettleableRule) {
        this.settlementGuideSettleableRule = settlementGuideSettleableRule;
    }

	public List<ApproveNode> getApproveNodes() {
		return approveNodes;
	}

	public void setApproveNodes(List<ApproveNode> approveNodes) {
		this.approveNodes = approveNodes;
	}
	
	/**
	 * Integer wrapper, so null until set, unlike the boolean isSelect, which starts false.
	 */
	public Integer getCanAudit() {
		return canAudit;
	}

	public void setCanAudit(Integer canAudit) {
		this.canAudit = canAudit;
	}

	/**
	 * The primitive field starts false; with the accessors named isSelect and setSelect, the bean
	 * property name is select.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public Integer getFactoringAuditStatus() {
		return factoringAuditStatus;
	}

	public void setFactoringAuditStatus(Integer factoringAuditStatus) {
		this.factoringAuditStatus = factoringAuditStatus;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<PaybackPlanDto> getPaybackPlans() {
		return paybackPlans;
	}

	public void setPaybackPlans(List<PaybackPlanDto> paybackPlans) {
		this.paybackPlans = paybackPlans;
	}

	public List<SettlementFactoringRuleDto> getSettlementFactoringSettleableRules() {
		return settlementFactoringSettleableRules;
	}

	public void setSettlementFactoringSettleableRules(
			List<SettlementFactoringRuleDto> settlementFactoringSettleableRules) {
		this.settlementFactoringSettleableRules = settlementFactoringSettleableRules;
	}

	public List<PaybackAndFactoringRuleDto> getPaybackPlanAndSettlementFactoringSettleableRules() {
		return paybackPlanAndSettlementFactoringSettleableRules;
	}

	public void setPaybackPlanAndSettlementFactoringSettleableRules(
			List<PaybackAndFactoringRuleDto> paybackPlanAndSettlementFactoringSettleableRules) {
		this.paybackPlanAndSettlementFactoringSettleableRules = paybackPlanAndSettlementFactoringSettleableRules;
	}

	/**
	 * The ratio fields are stored as given and not computed from the amounts.
	 */
	public BigDecimal getTotalSettleablePercent() {
		return totalSettleablePercent;
	}

	public void setTotalSettleablePercent(BigDecimal totalSettleablePercent) {
		this.totalSettleablePercent = totalSettleablePercent;
	}

	public BigDecimal getTotalReceivablePercent() {
		return totalReceivablePercent;
	}

	public void setTotalReceivablePercent(BigDecimal totalReceivablePercent) {
		this.totalReceivablePercent = totalReceivablePercent;
	}

	/**
	 * Long amount paired with the formatted totalSettleable string; the two are set separately.
	 */
	public Long getTotalSettleableAmount() {
		return totalSettleableAmount;
	}

	public void setTotalSettleableAmount(Long totalSettleableAmount) {
		this.totalSettleableAmount = totalSettleableAmount;
	}

	public Long getTotalReceivableAmount() {
		return totalReceivableAmount;
	}

	public void setTotalReceivableAmount(Long totalReceivableAmount) {
		this.totalReceivableAmount = totalReceivableAmount;
	}
}
