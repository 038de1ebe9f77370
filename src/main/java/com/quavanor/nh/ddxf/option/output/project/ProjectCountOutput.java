/*
 * Serializable form of the same counts as ProjectCountInfo, with the same field names but nullable
 * wrapper fields behind getters and setters, so an unset count reads as null instead of 0.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

public class ProjectCountOutput implements Serializable {

	/**
	 * A fixed stream version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -258485936929899163L;

	/** 上次刷新时间 */
	private Long lastTime;
	/** 在线的项目数 */
	private Integer onlineProjectCount;
	/** 我的房源总数 */
	private Integer mySallingHouseResourceCount;
	/**
	 * Stored as given, like the other counts; this class does not relate it to any total above.
	 */
	private Integer houseSallingHouseResourceCount;
	private Integer projectHouseResourceCount;
	/** 有效客户数 */
	private Integer projectHouseholdCount;
	/**成交中客户数*/
	private Integer fddHouseholdCount;

	/**
	 * Assigning one of these Integer values to the matching int field of ProjectCountInfo unboxes
	 * it, which throws NullPointerException when the value is null.
	 */
	public Integer getOnlineProjectCount() {
		return onlineProjectCount;
	}
	public void setOnlineProjectCount(Integer onlineProjectCount) {
		this.onlineProjectCount = onlineProjectCount;
	}
	public Integer getMySallingHouseResourceCount() {
		return mySallingHouseResourceCount;
	}
	public void setMySallingHouseResourceCount(Integer mySallingHouseResourceCount) {
		this.mySallingHouseResourceCount = mySallingHouseResourceCount;
	}
	public Integer getHouseSallingHouseResourceCount() {
		return houseSallingHouseResourceCount;
	}
	public void setHouseSallingHouseResourceCount(Integer houseSallingHouseResourceCount) {
		this.houseSallingHouseResourceCount = houseSallingHouseResourceCount;
	}
	public Integer getProjectHouseResourceCount() {
		return projectHouseResourceCount;
	}
	public void setProjectHouseResourceCount(Integer projectHouseResourceCount) {
		this.projectHouseResourceCount = projectHouseResourceCount;
	}
	public Integer getProjectHouseholdCount() {
		return projectHouseholdCount;
	}
	public void setProjectHouseholdCount(Integer projectHouseholdCount) {
		this.projectHouseholdCount = projectHouseholdCount;
	}
	public Integer getFddHouseholdCount() {
		return fddHouseholdCount;
	}
	public void setFddHouseholdCount(Integer fddHouseholdCount) {
		this.fddHouseholdCount = fddHouseholdCount;
	}
	public Long getLastTime() {
		return lastTime;
	}
	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
	}
}
