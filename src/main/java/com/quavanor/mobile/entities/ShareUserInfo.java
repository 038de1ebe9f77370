/*
 * Serializable sharer identity: id, name and mobile. The name and mobile getters turn null into an
 * empty string; the id is 0 until set.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ShareUserInfo implements Serializable {
	private long shareUserId;
	private String shareUserName;
	/**
	 * Stored as a string, so formatting and leading zeros are kept.
	 */
	private String shareUserMobile;

	public long getShareUserId() {
		return shareUserId;
	}

	public void setShareUserId(long shareUserId) {
		this.shareUserId = shareUserId;
	}

	public String getShareUserName() {
		return shareUserName == null ? "" : shareUserName;
	}

	public void setShareUserName(String shareUserName) {
		this.shareUserName = shareUserName;
	}

	public String getShareUserMobile() {
		return shareUserMobile == null ? "" : shareUserMobile;
	}

	public void setShareUserMobile(String shareUserMobile) {
		this.shareUserMobile = shareUserMobile;
	}
}
