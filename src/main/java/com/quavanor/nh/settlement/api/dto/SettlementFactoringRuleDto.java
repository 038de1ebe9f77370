/*
 * Holds one factoring settleable rule of a settlement as a serializable bean, tied by ids to a
 * payback plan, settlement, estate, project and branch, with a discount ratio, the settle formula
 * code, and the settleable amount with its two ratios. Getters and setters only pass values
 * through, so no field is validated or derived from another.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class SettlementFactoringRuleDto implements Serializable {

	/**
	 * Fixed version id; changing it stops earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 15454456666L;

	private Long ruleId;

	/**
	 * Links the rule to a payback plan; PaybackAndFactoringRuleDto carries such a rule next to a
	 * PaybackPlanDto.
	 */
	private Long paybackPlanId;
	/**
	 * 结算单Id
	 */
	private Long settlementId;
	/**
	 * 楼盘Id
	 */
	private Long estateId;
    /**
     * 楼盘项目Id
     */
    private Long projectId;
	/**
	 * 分公司Id
	 */
	private Long branchId;
	/**
	 * 是否系统自动计算的折扣率
	 * 0:人工填写,1:自动生成
	 */
	private Byte isAuto;
	/**
	 * 折扣率
	 */
	private BigDecimal discountPercent;
	/**
	 *  可结算金额：公式：占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额，替换占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额 + 固定值)
	 */
	private Byte settleFormula;
	/**
	 * 应结算额度：公式：占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额，替换占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额 + 固定值
	 */
	private Long settleableAmount;
	/**
	 * 占签约价或者总价的比例
	 */
	private BigDecimal settleablePercentOfPrice;
	/**
	 * 占应收总额比例
	 */
	private BigDecimal settleablePercentOfReceivable;
	/**
	 * 备注
	 */
	private String note;
	/**
	 * 0:未删除
	 * 1:已删除
	 */
	private Byte isDeleted;
	/**
	 * Timestamps as Long, null until set; nothing here fills them in.
	 */
	private Long createTime;
	private Long updateTime;
	

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	public Long getPaybackPlanId() {
		return paybackPlanId;
	}

	public void setPaybackPlanId(Long paybackPlanId) {
		this.paybackPlanId = paybackPlanId;
	}

	public Long getSettlementId() {
		return settlementId;
	}

	public void setSettlementId(Long settlementId) {
		this.settlementId = settlementId;
	}

	public Long getEstateId() {
		return estateId;
	}

	public void setEstateId(Long estateId) {
		this.estateId = estateId;
	}

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

	public Long getBranchId() {
		return branchId;
	}

	public void setBranchId(Long branchId) {
		this.branchId = branchId;
	}

	public Byte getIsAuto() {
		return isAuto;
	}

	/**
	 * Only 0 and 1 are documented for isAuto, but any Byte is accepted.
	 */
	public void setIsAuto(Byte isAuto) {
		this.isAuto = isAuto;
	}

	public BigDecimal getDiscountPercent() {
		return discountPercent;
	}

	/**
	 * The discount ratio is stored as given, whether it was entered by hand or generated.
	 */
	public void setDiscountPercent(BigDecimal discountPercent) {
		this.discountPercent = discountPercent;
	}

	public Byte getSettleFormula() {
		return settleFormula;
	}

	public void setSettleFormula(Byte settleFormula) {
		this.settleFormula = settleFormula;
	}

	public Long getSettleableAmount() {
		return settleableAmount;
	}

	/**
	 * Not recomputed from settleablePercentOfPrice or settleablePercentOfReceivable; the caller
	 * keeps them consistent.
	 */
	public void setSettleableAmount(Long settleableAmount) {
		this.settleableAmount = settleableAmount;
	}

	public BigDecimal getSettleablePercentOfPrice() {
		return settleablePercentOfPrice;
	}

	public void setSettleablePercentOfPrice(
			BigDecimal settleablePercentOfPrice) {
		this.settleablePercentOfPrice = settleablePercentOfPrice;
	}

	public BigDecimal getSettleablePercentOfReceivable() {
		return settleablePercentOfReceivable;
	}

	public void setSettleablePercentOfReceivable(
			BigDecimal settleablePercentOfReceivable) {
		this.settleablePercentOfReceivable = settleablePercentOfReceivable;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Byte getIsDeleted() {
		return isDeleted;
	}

	/**
	 * The documented codes are 0 for kept and 1 for deleted; no other value is rejected.
	 */
	public void setIsDeleted(Byte isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	

}
