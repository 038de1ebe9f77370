/*
 * Describes one contract appeal that changes an order's contract amount, for serialized output. It
 * holds the change and order ids, the old and new amounts with formatted text for each, a remark,
 * a creation time, and status and type descriptions, all exposed through getter and setter pairs.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderContractAppealChangeOutput implements Serializable {

	private static final long serialVersionUID = -2168324961514391757L;
	private Long changeId;
	private Long orderId;
	/**
	 * A boxed Byte, so it can be null here, unlike the primitive byte in
	 * OrderContractAppealDetailOutput, which starts at -1.
	 */
	private Byte wfIsEnd;
	/**
	 * Each Long amount has a separate String format field, and setting one never updates the
	 * other, so callers set both.
	 */
	private Long fromContractAmount;
	private Long toContractAmount;
	private String fromContractAmountFormat;
	private String toContractAmountFormat;
	private String applyRemark;
	private Long createTime;
	private String appealStatusDesc;
	/**
	 * Defaults to a fixed Chinese label naming a contract total price change, so callers need not
	 * set it for this appeal type.
	 */
	private String appealTypeDesc = "变更合同总价";
	
	
	public Long getChangeId() {
		return changeId;
	}
	public void setChangeId(Long changeId) {
		this.changeId = changeId;
	}
	public Long getOrderId() {
		return orderId;
	}
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
	public Byte getWfIsEnd() {
		return wfIsEnd;
	}
	public void setWfIsEnd(Byte wfIsEnd) {
		this.wfIsEnd = wfIsEnd;
	}
	public Long getFromContractAmount() {
		return fromContractAmount;
	}
	public void setFromContractAmount(Long fromContractAmount) {
		this.fromContractAmount = fromContractAmount;
	}
	public Long getToContractAmount() {
		return toContractAmount;
	}
	public void setToContractAmount(Long toContractAmount) {
		this.toContractAmount = toContractAmount;
	}
	public String getFromContractAmountFormat() {
		return fromContractAmountFormat;
	}
	public void setFromContractAmountFormat(String fromContractAmountFormat) {
		this.fromContractAmountFormat = fromContractAmountFormat;
	}
	public String getToContractAmountFormat() {
		return toContractAmountFormat;
	}
	public void setToContractAmountFormat(String toContractAmountFormat) {
		this.toContractAmountFormat = toContractAmountFormat;
	}
	public String getApplyRemark() {
		return applyRemark;
	}
	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public String getAppealStatusDesc() {
		return appealStatusDesc;
	}
	public void setAppealStatusDesc(String appealStatusDesc) {
		this.appealStatusDesc = appealStatusDesc;
	}
	public String getAppealTypeDesc() {
		return appealTypeDesc;
	}
	public void setAppealTypeDesc(String appealTypeDesc) {
		this.appealTypeDesc = appealTypeDesc;
	}
	
	
}
