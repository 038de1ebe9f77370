/*
 * Holds one customer receivable rule: an id, a fixed amount and a price percentage, plus an
 * equivalent-amount pair in the same two forms. It is a serializable bean with a getter and setter
 * per field and no logic.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 客户实收规则
 */
public class PackageCustReceivableRule implements Serializable {

	private static final long serialVersionUID = 1002830878097952124L;
	
	/**规则ID **/
	private Long ruleId;

	/** 固定金额, 单位分 **/
	private Long receivableAmount;
	
	/** 提点价格百分比 **/
	private BigDecimal receivablePercentOfPrice;
	
	/** 等额折算规则 ,对应等额券, 如 0.1BT 固定金额单位分 **/
	private Long equivalentAmount;
	
	/** 等额折算规则 ,对应等额券, 如 0.1BT 价格百分比 **/
	private BigDecimal equivalentPercentOfPrice;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * The fixed amount and the percentage sit side by side with no code choosing between them, and
	 * both stay null until set.
	 */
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

	public Long getEquivalentAmount() {
		return equivalentAmount;
	}

	/**
	 * In cents, so 5000 stands for 50.00.
	 */
	public void setEquivalentAmount(Long equivalentAmount) {
		this.equivalentAmount = equivalentAmount;
	}

	/**
	 * BigDecimal, so compare values with compareTo rather than equals when the scales may differ.
	 */
	public BigDecimal getEquivalentPercentOfPrice() {
		return equivalentPercentOfPrice;
	}

	public void setEquivalentPercentOfPrice(BigDecimal equivalentPercentOfPrice) {
		this.equivalentPercentOfPrice = equivalentPercentOfPrice;
	}

}
