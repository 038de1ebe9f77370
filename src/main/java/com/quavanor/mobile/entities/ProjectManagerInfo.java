/*
 * Holds only the manager's real name as a string, null until set, behind a plain getter and
 * setter.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * The project manager shown with a live room.
 */
public class ProjectManagerInfo implements Serializable {

	private String realName;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
