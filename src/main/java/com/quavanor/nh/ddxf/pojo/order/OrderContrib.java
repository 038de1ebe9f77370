/*
 * Holds the attribution data for one order. It keeps three timestamps, the guiding Agent or Staff
 * object, a flattened personnel record, store and company grades and a bank flag. It also keeps a
 * city and the contributor's agent, store, company and staff ids with their names and mobiles. It
 * has no logic: every accessor reads or writes one field as it is. Primitive fields (the times,
 * personnelType and personnelId) read 0 until set, while the wrapper fields read null, so callers
 * must null-check them before unboxing.
 */
package com.quavanor.nh.ddxf.pojo.order;

import com.quavanor.nh.ddxf.pojo.agent.Agent;
import com.quavanor.nh.ddxf.pojo.staff.Staff;

import java.io.Serializable;

public class OrderContrib implements Serializable {
	
	private static final long serialVersionUID = 5595747275429198096L;
	
	/**
	 * 初审时间
	 */
	private long belongTime;
	/**
	 * 推荐客户时间
	 */
	private long referralTime;
	/**
	 * 带看客户时间
	 */
	private long guideTime;
	/**
	 * 带看经纪人
	 */
	private Agent agent;
	/**
	 * 带看员工
	 */
	private Staff staff;
	/**
	 * 带看人
	 */
	private int personnelType;
	/**
	 * personnelId, personnelMobile and personnelName sit beside the agent and staff objects, and
	 * no code here keeps them in step, so setting agent or staff does not fill these fields.
	 */
	private long personnelId;
	private String personnelMobile;
	private String personnelName;

	// 店铺等级
    private Byte storeGrade;
    // 公司优化等级
    private Byte companyOptimizationGrade;
    // 银行新开户客户标识
    private Byte zsBankOpenAccountFlag;

	/**
	 * The city fields are independent: cityId is a nullable Long and cityName a String, and
	 * neither is derived from the other.
	 */
	private String cityName;
	private Long cityId;

	// 贡献人归属数据

	// 贡献人类型
	private Integer contributorType;

	// 归属经纪人
	private Long contributorAgentId;
	/**
	 * The agent's name and mobile are stored next to contributorAgentId rather than read from an
	 * Agent object, so they stay as set even if agent is replaced.
	 */
	private String contributorAgentName;
	private String contributorAgentMobile;

	// 归属店铺
	private Long contributorStoreId;
	/**
	 * storeName has no contributor prefix but belongs to the store group and pairs with
	 * contributorStoreId.
	 */
	private String storeName;

	// 归属公司
	private Long contributorCompanyId;
	private String contributorCompanyName;


	// 归属员工
	private Long contributorStaffId;
	/**
	 * staffName and staffMobile pair with contributorStaffId, not with the staff field, which is a
	 * separate Staff object.
	 */
	private String staffName;
	private String staffMobile;

	/**
	 * The three times are longs that read 0 until set; no unit or conversion is applied here.
	 */
	public long getBelongTime() {
		return belongTime;
	}
	public void setBelongTime(long belongTime) {
		this.belongTime = belongTime;
	}
	public long getReferralTime() {
		return referralTime;
	}
	public void setReferralTime(long referralTime) {
		this.referralTime = referralTime;
	}
	public long getGuideTime() {
		return guideTime;
	}
	public void setGuideTime(long guideTime) {
		this.guideTime = guideTime;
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
	public int getPersonnelType() {
		return personnelType;
	}
	public void setPersonnelType(int personnelType) {
		this.personnelType = personnelType;
	}
	public long getPersonnelId() {
		return personnelId;
	}
	public void setPersonnelId(long personnelId) {
		this.personnelId = personnelId;
	}
	public String getPersonnelName() {
		return personnelName;
	}
	public void setPersonnelName(String personnelName) {
		this.personnelName = personnelName;
	}
	public String getPersonnelMobile() {
		return personnelMobile;
	}
	public void setPersonnelMobile(String personnelMobile) {
		this.personnelMobile = personnelMobile;
	}
	/**
	 * The grades and the bank flag are Byte wrappers, so null means not set, and unboxing a null
	 * into a byte variable throws NullPointerException.
	 */
	public Byte getStoreGrade() {
		return storeGrade;
	}

	public void setStoreGrade(Byte storeGrade) {
		this.storeGrade = storeGrade;
	}

	public Byte getCompanyOptimizationGrade() {
		return companyOptimizationGrade;
	}

	public void setCompanyOptimizationGrade(Byte companyOptimizationGrade) {
		this.companyOptimizationGrade = companyOptimizationGrade;
	}

	public Byte getZsBankOpenAccountFlag() {
		return zsBankOpenAccountFlag;
	}

	public void setZsBankOpenAccountFlag(Byte zsBankOpenAccountFlag) {
		this.zsBankOpenAccountFlag = zsBankOpenAccountFlag;
	}

	public Integer getContributorType() {
		return contributorType;
	}

	public void setContributorType(Integer contributorType) {
		this.contributorType = contributorType;
	}

	/**
	 * Returns null when no agent id was set; assigning that to a primitive long throws
	 * NullPointerException. The other contributor ids behave the same way.
	 */
	public Long getContributorAgentId() {
		return contributorAgentId;
	}

	public void setContributorAgentId(Long contributorAgentId) {
		this.contributorAgentId = contributorAgentId;
	}

	public String getContributorAgentName() {
		return contributorAgentName;
	}

	public void setContributorAgentName(String contributorAgentName) {
		this.contributorAgentName = contributorAgentName;
	}

	public String getContributorAgentMobile() {
		return contributorAgentMobile;
	}

	public void setContributorAgentMobile(String contributorAgentMobile) {
		this.contributorAgentMobile = contributorAgentMobile;
	}

	public Long getContributorStoreId() {
		return contributorStoreId;
	}

	public void setContributorStoreId(Long contributorStoreId) {
		this.contributorStoreId = contributorStoreId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Long getContributorCompanyId() {
		return contributorCompanyId;
	}

	public void setContributorCompanyId(Long contributorCompanyId) {
		this.contributorCompanyId = contributorCompanyId;
	}

	public String getContributorCompanyName() {
		return contributorCompanyName;
	}

	public void setContributorCompanyName(String contributorCompanyName) {
		this.contributorCompanyName = contributorCompanyName;
	}

	public Long getContributorStaffId() {
		return contributorStaffId;
	}

	public void setContributorStaffId(Long contributorStaffId) {
		this.contributorStaffId = contributorStaffId;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getStaffMobile() {
		return staffMobile;
	}

	public void setStaffMobile(String staffMobile) {
		this.staffMobile = staffMobile;
	}
}
