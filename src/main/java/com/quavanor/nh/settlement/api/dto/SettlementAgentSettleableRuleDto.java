/*
 * Carries one agent settleable-amount rule of a settlement as a serializable bean: ids tie it to a
 * settlement and project, a status code and sequence number place it, and receivable and
 * settleable figures hold the amounts and ratios the settle formula combines. It has only plain
 * getters and setters with no checks, so any value, including null, is stored as given.
 */
package com.quavanor.nh.settlement.api.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代理代办可结算额度规则对象
 */
public class SettlementAgentSettleableRuleDto implements Serializable {

	/**
	 * Fixed version id; changing it stops previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All fields are wrapper types, so a value never set reads as null rather than 0.
	 */
	private Long ruleId;
	private Long settlementId;
	private Long projectId;
	/**
	 * 顺序号，有合同号和合同类型的话，计算用，不然的话，自增
	 */
	private Integer sequenceNo;
	/**
	 * 0:无合同号的代理或代办,1:有合同号无代理或者代办,2:有合同号且有合同类型的代理或代办,3:有合同号且有合同类型可统计的代理或代办
	 */
	private Byte status;
	/**
	 * Byte code for the commission kind; its values are not defined in this class.
	 */
	private Byte commissionType;
	/**
	 * 应收总额，公式：占开发商 应收总额 或者 单价、或者总价
	 */
	private Long receivableAmount;
	/**
	 * BigDecimal keeps the ratio exact, unlike a double.
	 */
	private BigDecimal receivablePercentOfPrice;
	/**
	 * 豁免金额
	 */
	private Byte receivableFree;
	/**
	 * 可结算金额：公式：占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额，替换占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额 +
	 * 固定值)
	 */
	private Byte settleFormula;
	/**
	 * 应结算额度：公式：占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额，替换占签约价或者总价的比例*签约总价 + 占应收总额比例*应收总额 +
	 * 固定值
	 */
	private Long settleableAmount;
	/**
	 * Ratio applied to the signed or total price in the settle formula.
	 */
	private BigDecimal settleablePercentOfPrice;
	/**
	 * Ratio applied to the receivable total in the same formula.
	 */
	private BigDecimal settleablePercentOfReceivable;
	private String note;
	private Byte isDeleted;
	/**
	 * Creation and update times as Long values; nothing here sets them automatically.
	 */
	private Long createTime;
	private Long updateTime;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	public Long getSettlementId() {
		return settlementId;
	}

	public void setSettlementId(Long settlementId) {
		this.settlementId = settlementId;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * Stored as given; whether the number is computed or incremented is left to the caller.
	 */
	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Byte getStatus() {
		return status;
	}

	/**
	 * No check that status is one of the documented codes 0 to 3.
	 */
	public void setStatus(Byte status) {
		this.status = status;
	}

	public Byte getCommissionType() {
		return commissionType;
	}

	public void setCommissionType(Byte commissionType) {
		this.commissionType = commissionType;
	}

	public Long getReceivableAmount() {
		return receivableAmount;
	}

	public void setReceivableAmount(Long receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	public BigDecimal getReceivablePercentOfPrice() {
		return receivablePercentOfPrice;
	}

	public void setReceivablePercentOfPrice(BigDecimal receivablePercentOfPrice) {
		this.receivablePercentOfPrice = receivablePercentOfPrice;
	}

	public Byte getReceivableFree() {
		return receivableFree;
	}

	public void setReceivableFree(Byte receivableFree) {
		this.receivableFree = receivableFree;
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
	 * The amount is not recomputed from the ratios when set; keeping it consistent with them is
	 * the caller's job.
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
