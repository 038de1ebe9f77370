/*
 * Groups an id and five boxed Byte settings that state on which basis an agent's payable arises
 * under one subscription mode. It has a getter and setter per field and no other logic.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import java.io.Serializable;

/**
 * 套餐经纪人应付依据
 */
public class PackageAgentPayableCriteria implements Serializable {

	private static final long serialVersionUID = 3689841180360090907L;

	/** 表主键 **/
	private Long criteriaId;
	
	/** 经纪人认购 **/
	private Byte purchase;
	
	/** 合同约定价 **/
	private Byte contractPrice;
	
	/** 收款即付（签合同） **/
	private Byte contract;
	
	/** 收款即付（确认） **/
	private Byte confirm;
	
	/** 收款后起延期 **/
	private Byte receipt;

	/**
	 * Boxed Long, so the id reads null until it is set.
	 */
	public Long getCriteriaId() {
		return criteriaId;
	}

	public void setCriteriaId(Long criteriaId) {
		this.criteriaId = criteriaId;
	}

	/**
	 * Each of the five Byte settings returns null when never set, so a caller that unboxes one
	 * into a byte needs a null check first.
	 */
	public Byte getPurchase() {
		return purchase;
	}

	public void setPurchase(Byte purchase) {
		this.purchase = purchase;
	}

	public Byte getContractPrice() {
		return contractPrice;
	}

	public void setContractPrice(Byte contractPrice) {
		this.contractPrice = contractPrice;
	}

	public Byte getContract() {
		return contract;
	}

	public void setContract(Byte contract) {
		this.contract = contract;
	}

	public Byte getConfirm() {
		return confirm;
	}

	public void setConfirm(Byte confirm) {
		this.confirm = confirm;
	}

	public Byte getReceipt() {
		return receipt;
	}

	public void setReceipt(Byte receipt) {
		this.receipt = receipt;
	}
	
}
