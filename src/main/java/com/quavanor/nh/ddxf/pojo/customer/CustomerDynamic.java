/*
 * Serializable record of one event in a customer's history: the event type and time, the house
 * involved, report, visit-request and visit-confirmation times, and the attached agent and staff.
 * Its natural order puts the latest eventTime first, so Collections.sort on a list of these gives
 * a timeline from newest to oldest. Events with equal times compare as 0, so a TreeSet keeps only
 * one of them.
 */
package com.quavanor.nh.ddxf.pojo.customer;

import com.quavanor.nh.ddxf.pojo.agent.Agent;
import com.quavanor.nh.ddxf.pojo.staff.Staff;

import java.io.Serializable;

public class CustomerDynamic implements Serializable,Comparable<CustomerDynamic> {
	private static final long serialVersionUID = 5582493014492501393L;

	private long dynamicId;

	/**
	 * Declared as int, while Customer.custId is a long, so copying a Customer id into it needs an
	 * explicit narrowing cast.
	 */
	private int custId;

	/**
	 * The getter and setter expose this as the bean property custMoblie. Renaming the field or its
	 * accessors changes the key that property-based mappers read and write.
	 */
	private String custMoblie;

	private int eventType;

	private String operatorName;

	/**
	 * compareTo orders by this value alone, so other time fields such as recordTime or confirmTime
	 * play no part in sorting.
	 */
	private long eventTime;

	private long predictGuideTime;

	private String eventTypeDesc;

	private int houseId;

	private String houseName;

	private int dynamicStatus;//状态

	private int customerSource;// 客户来源
	
	/**
	 * Like every int flag here, this holds 0 on a new object until it is set. 0 lies outside the
	 * documented codes, such as 1 and 2 for this field, forwarded and uploadedProof.
	 */
	private int isFinish;//是否点完成,1完成,2未完成

	private String desc;//具体明细描述

	private long applyGuideTime;//申请带看时间

	private long recordTime;//报备时间

	/**
	 * Agent and Staff are serialized together with this object. Each must be Serializable itself,
	 * or serializing an instance where the field is non-null throws NotSerializableException.
	 */
	private Agent agent;// 经纪人信息

	private Staff staff;// 员工信息

	private int forwarded;// 是否已经转交  1 是. 2 否.

	private long confirmTime;//到访确认时间

	private int confirmWay;//到访确认方式

	private long developerReceiptTime;//置业顾问接单时间 Record 15：接受报备 时有效

	private int developerReceiptType;//置业顾问接单类型 Record 15：接受报备 时有效

	private int uploadedProof;//是否上传了到访凭证： 1是，2：否

	private long recordToDevTime;

	public int getDeveloperReceiptType() {
		return developerReceiptType;
	}

	public void setDeveloperReceiptType(int developerReceiptType) {
		this.developerReceiptType = developerReceiptType;
	}

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public long getDynamicId() {
		return dynamicId;
	}

	public void setDynamicId(long dynamicId) {
		this.dynamicId = dynamicId;
	}

	public int getCustomerSource() {
		return customerSource;
	}

	public void setCustomerSource(int customerSource) {
		this.customerSource = customerSource;
	}

	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	public Staff getStaff() {
		return staff;
	}

	public void setStaff(Staff staff) {
		this.staff = staff;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public int getHouseId() {
		return houseId;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public int getDynamicStatus() {
		return dynamicStatus;
	}

	public void setDynamicStatus(int dynamicStatus) {
		this.dynamicStatus = dynamicStatus;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public String getDesc() {
		return desc;
	}

	public String getEventTypeDesc() {
		return eventTypeDesc;
	}

	public void setEventTypeDesc(String eventTypeDesc) {
		this.eventTypeDesc = eventTypeDesc;
	}

	public int getConfirmWay() {
		return confirmWay;
	}

	public void setConfirmWay(int confirmWay) {
		this.confirmWay = confirmWay;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCustMoblie() {
		return custMoblie;
	}

	public void setCustMoblie(String custMoblie) {
		this.custMoblie = custMoblie;
	}

	public long getPredictGuideTime() {
		return predictGuideTime;
	}

	public void setPredictGuideTime(long predictGuideTime) {
		this.predictGuideTime = predictGuideTime;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public int getForwarded() {
		return forwarded;
	}

	public void setForwarded(int forwarded) {
		this.forwarded = forwarded;
	}

	public long getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(long confirmTime) {
		this.confirmTime = confirmTime;
	}

	public long getDeveloperReceiptTime() {
		return developerReceiptTime;
	}

	public void setDeveloperReceiptTime(long developerReceiptTime) {
		this.developerReceiptTime = developerReceiptTime;
	}

	public long getApplyGuideTime() {
		return applyGuideTime;
	}

	public void setApplyGuideTime(long applyGuideTime) {
		this.applyGuideTime = applyGuideTime;
	}

	public int getUploadedProof() {
		return uploadedProof;
	}

	public void setUploadedProof(int uploadedProof) {
		this.uploadedProof = uploadedProof;
	}

	public long getRecordToDevTime() {
		return recordToDevTime;
	}

	public void setRecordToDevTime(long recordToDevTime) {
		this.recordToDevTime = recordToDevTime;
	}

	public int getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(int isFinish) {
		this.isFinish = isFinish;
	}

	// 按事件时间倒序排列
	@Override
	public int compareTo(CustomerDynamic o) {
		// Compares by the sign of the difference. If this is at 200 and o is at 100, the
		// difference is 100 > 0, so the result is -1 and this sorts first. Swapped, the result is
		// 1, and equal times give 0.
		if (this.getEventTime() - o.getEventTime() > 0)
			return -1;
		else if (this.getEventTime() - o.getEventTime() < 0)
			return 1;
		else
			return 0;
	}

}
