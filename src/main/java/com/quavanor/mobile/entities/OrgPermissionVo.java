/*
 * Carries an organisation's long id and short name, the same data as NewOrgPermissionVo under the
 * field names id and shortName.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * An organisation of the user's resource list.
 */
public class OrgPermissionVo implements Serializable {

	private long id;
	private String shortName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
