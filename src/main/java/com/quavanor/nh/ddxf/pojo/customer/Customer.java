/*
 * Serializable customer record holding identity, contact, source, status and masking flags, plus
 * two helpers that turn the numeric gender code into a salutation suffix. It can be filled through
 * setters or seeded from a CustomerEntity, and in that case only four fields are copied.
 */
package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;
import java.util.List;

public class Customer implements Serializable {
	/**
	 * A fixed UID lets data serialized before a compatible change, such as an added field, still
	 * deserialize, but a changed field type still makes deserialization fail.
	 */
	private static final long serialVersionUID = 8131351593119565349L;
	private long custId;
	private String custName;
	private String custMobile;
	public String custIdCardNo; // 客户身份证号码
	private int custSource;
	private List<Integer> custStatus;
	private int isCanLookFullCustMobile;
	private int gender;
	/**
	 * A new object holds 0 here, which is neither of the two documented values.
	 */
	private int hideMobileFlag; // 电话是否要脱敏，1是敏 2是不敏

	private String custNote; // 备注

	public Customer() {
		super();
	}

	/**
	 * Copies the name, mobile, ID card number and note from the entity. custId, gender, the flags
	 * and custStatus keep their defaults of 0 or null, and a null entity throws
	 * NullPointerException.
	 */
	public Customer(CustomerEntity customerEntity) {
		this.custName = customerEntity.getCustomerName();
		this.custMobile = customerEntity.getCustomerMobile();
		this.custIdCardNo = customerEntity.getCustomerIdCard();
		this.custNote = customerEntity.getCustomerNote();
	}

	public int getHideMobileFlag() {
		return hideMobileFlag;
	}

	public void setHideMobileFlag(int hideMobileFlag) {
		this.hideMobileFlag = hideMobileFlag;
	}

	public String getCustIdCardNo() {
		return custIdCardNo;
	}

	public void setCustIdCardNo(String custIdCardNo) {
		this.custIdCardNo = custIdCardNo;
	}

	public long getCustId() {
		return custId;
	}

	public void setCustId(long custId) {
		this.custId = custId;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustMobile() {
		return custMobile;
	}

	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}

	public int getCustSource() {
		return custSource;
	}

	public void setCustSource(int custSource) {
		this.custSource = custSource;
	}

	public List<Integer> getCustStatus() {
		return custStatus;
	}

	public void setCustStatus(List<Integer> custStatus) {
		this.custStatus = custStatus;
	}

	public int getIsCanLookFullCustMobile() {
		return isCanLookFullCustMobile;
	}

	public void setIsCanLookFullCustMobile(int isCanLookFullCustMobile) {
		this.isCanLookFullCustMobile = isCanLookFullCustMobile;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getCustNote() {
		return custNote;
	}

	public void setCustNote(String custNote) {
		this.custNote = custNote;
	}

	public String getDisplayName() {
		String displayName = "";
		// Example: gender 1 with custName "A" gives "A(先生)". Any code other than 1 or 2 returns
		// custName itself, which may be null. A null name with gender 1 or 2 becomes "null(先生)" or
		// "null(女士)" through string concatenation.
		switch (gender) {
		case 1:
			displayName = custName + "(先生)";
			break;
		case 2:
			displayName = custName + "(女士)";
			break;
		default:
			displayName = custName;
			break;
		}
		return displayName;
	}

	public String getGenderStr() {
		String genderStr = "";
		// Returns only the suffix that getDisplayName appends, or an empty string for any code
		// other than 1 or 2.
		switch (gender) {
		case 1:
			genderStr = "(先生)";
			break;
		case 2:
			genderStr = "(女士)";
			break;
		default:
			break;
		}
		return genderStr;
	}

}
