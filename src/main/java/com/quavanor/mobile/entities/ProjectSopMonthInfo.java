/*
 * Monthly SOP result for one project: score, stat month and project-information details.
 */
package com.quavanor.mobile.entities;

public class ProjectSopMonthInfo {
	public long projectId;
	public String projectName;
	public int monthScore;
	public long statMonth;
	public ProjectSopInfo projectInfoSopDto;
}
