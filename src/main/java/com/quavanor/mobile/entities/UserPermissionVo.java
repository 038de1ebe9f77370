/*
 * Pairs a resource name string with an int flag, both stored as given. There is no boolean helper,
 * so callers compare the flag to 1 themselves.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * One resource of the user: its name (a PermissionEnum key) and whether it is granted (1).
 */
public class UserPermissionVo implements Serializable {

	private String resourceName;
	private int hasPermission;

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public int getHasPermission() {
		return hasPermission;
	}

	public void setHasPermission(int hasPermission) {
		this.hasPermission = hasPermission;
	}
}
