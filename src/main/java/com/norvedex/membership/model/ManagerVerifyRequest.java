/*
 * Extends BaseRequest with two strings, manger and mpassword. Each is stored and returned
 * unchanged by its accessor, and both are null until set.
 */
package com.norvedex.membership.model;

import com.norvedex.core.model.BaseRequest;

public class ManagerVerifyRequest extends BaseRequest {
    private String manger;
    private String mpassword;
    public String getManger() {
		return manger;
	}
	public void setManger(String manger) {
		this.manger = manger;
	}
	public String getMpassword() {
		return mpassword;
	}
	public void setMpassword(String mpassword) {
		this.mpassword = mpassword;
	}
}
