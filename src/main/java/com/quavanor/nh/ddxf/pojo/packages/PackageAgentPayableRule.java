/*
 * Describes one agent commission rule in a package. A basis code says which receivable field
 * applies, and a formula code says which payable amount or percentage field applies. The rule also
 * carries a sequence number, a free-period flag and a quick-pay flag. The class only stores these
 * values: it does not check that the field matching the chosen code is filled, and it computes no
 * amount.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 经纪人佣金规则
 */
public class PackageAgentPayableRule implements Serializable {

	private static final long serialVersionUID = -5732794114441758275L;

	/** 规则ID **/
	private Long ruleId;

	/** 序号 **/
	private Integer sequenceNo;

	/** 依据  1:固定金计, 2:提点价格, 3:提点实收 **/
	private Byte receivableType;

	/** 依据为【1】时, 固定金额, 单位分 **/
	private Long receivableAmount;

	/** 依据为【2】时, 价格百分比 **/
	private BigDecimal receivablePercentOfPrice;

	/** 是否免佣归属期(开发商向经纪人支付佣金日期)  0:未免佣, 1:可免佣 **/
	private Byte receivableFree;

	/** 应付额计算公式  1:固定额, 2:价格百分比, 3:实收百分比 **/
	private Byte payableFormula;

	/** 应付额为【1】时, 固定金额, 单位分  **/
	private Long payableAmount;

	/** 应付额为【2】时, 价格百分比 **/
	private BigDecimal payablePercentOfPrice;

	/** 应付额为【3】时, 实收百分比 **/
	private BigDecimal payablePercentOfReceivable;

	/** 是否支持快速结佣 0:不支持 1:支持 **/
	private byte supportQuickPay;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * Boxed Integer, null until set; nothing in the class orders rules by it.
	 */
	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Byte getReceivableType() {
		return receivableType;
	}

	public void setReceivableType(Byte receivableType) {
		this.receivableType = receivableType;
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

	public Byte getPayableFormula() {
		return payableFormula;
	}

	public void setPayableFormula(Byte payableFormula) {
		this.payableFormula = payableFormula;
	}

	/**
	 * Amounts here are in cents, so a payableAmount of 150000 stands for 1,500.00 in the main
	 * currency unit.
	 */
	public Long getPayableAmount() {
		return payableAmount;
	}

	public void setPayableAmount(Long payableAmount) {
		this.payableAmount = payableAmount;
	}

	/**
	 * The percentage fields are BigDecimal, so arithmetic on them must use BigDecimal methods, and
	 * equals also compares scale, so 5.0 and 5.00 are not equal.
	 */
	public BigDecimal getPayablePercentOfPrice() {
		return payablePercentOfPrice;
	}

	public void setPayablePercentOfPrice(BigDecimal payablePercentOfPrice) {
		this.payablePercentOfPrice = payablePercentOfPrice;
	}

	public BigDecimal getPayablePercentOfReceivable() {
		return payablePercentOfReceivable;
	}

	public void setPayablePercentOfReceivable(BigDecimal payablePercentOfReceivable) {
		this.payablePercentOfReceivable = payablePercentOfReceivable;
	}

	/**
	 * A primitive byte unlike receivableFree, so it reads 0, the "not supported" code, when never
	 * set, while receivableFree stays null.
	 */
	public byte getSupportQuickPay() {
		return supportQuickPay;
	}

	public void setSupportQuickPay(byte supportQuickPay) {
		this.supportQuickPay = supportQuickPay;
	}
}
