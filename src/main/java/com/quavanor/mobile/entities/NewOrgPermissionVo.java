/*
 * Holds an organisation id and name with plain accessors; the long id reads 0 until set, and the
 * name reads null.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * An organisation the user may act on for one function.
 */
public class NewOrgPermissionVo implements Serializable {

	private long orgId;
	private String orgName;

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
