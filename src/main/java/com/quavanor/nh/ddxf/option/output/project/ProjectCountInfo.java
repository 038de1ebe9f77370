/*
 * Mutable holder of a refresh time and several counts, exposed as public primitive fields that
 * read as 0 until assigned.
 */
package com.quavanor.nh.ddxf.option.output.project;

public class ProjectCountInfo {
	/** 上次刷新时间 */
	public long lastTime;
	/** 在线的项目数 */
	public int onlineProjectCount;
	/** 我的房源总数 */
	public int mySallingHouseResourceCount;
	public int houseSallingHouseResourceCount;
	public int projectHouseResourceCount;
	/** 有效客户数 */
	public int projectHouseholdCount;
	/** 成交中客户数 */
	public int fddHouseholdCount;
}
