/*
 * Serializable estate and project description used for sharing: ids, names, city, district,
 * section and commission text. Each string getter returns an empty string when its field is null,
 * so callers can use the values without null checks. The two long ids default to 0.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ShareEstateInfo implements Serializable {
	private long estateId;
	private String estateName;
	private String estateCity;
	private String estateDistrict;
	private String estateSection;
	/**
	 * Kept separately from estateId; nothing in this class links the two ids or checks that they
	 * agree.
	 */
	private long projectId;
	private String projectName;
	private String commissionInfo;

	public long getEstateId() {
		return estateId;
	}

	public void setEstateId(long estateId) {
		this.estateId = estateId;
	}

	public String getEstateName() {
		return estateName == null ? "" : estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getEstateCity() {
		return estateCity == null ? "" : estateCity;
	}

	public void setEstateCity(String estateCity) {
		this.estateCity = estateCity;
	}

	public String getEstateDistrict() {
		return estateDistrict == null ? "" : estateDistrict;
	}

	public void setEstateDistrict(String estateDistrict) {
		this.estateDistrict = estateDistrict;
	}

	public String getEstateSection() {
		return estateSection == null ? "" : estateSection;
	}

	public void setEstateSection(String estateSection) {
		this.estateSection = estateSection;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName == null ? "" : projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getCommissionInfo() {
		// Commission is free text, not a number; it is returned as stored, or "" when unset.
		return commissionInfo == null ? "" : commissionInfo;
	}

	public void setCommissionInfo(String commissionInfo) {
		this.commissionInfo = commissionInfo;
	}
}
