/*
 * Holds one developer receivable rule as an id, a fixed amount in cents and a price percentage.
 * Each has a getter and setter and there is no other logic.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 开发商应收规则
 */
public class PackageDevelReceivableRule implements Serializable {
	
	private static final long serialVersionUID = 8037750455457017334L;

	/** 规则ID **/
	private Long ruleId;
	
	/** 固定金额, 单位分 **/
	private Long receivableAmount;
	
	/** 提点价格百分比 **/
	private BigDecimal receivablePercentOfPrice;

	public Long getRuleId() {
		return ruleId;
	}

	public void setRuleId(Long ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * Both values are boxed and set independently; the class does not pick one over the other.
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
	
	 
}
