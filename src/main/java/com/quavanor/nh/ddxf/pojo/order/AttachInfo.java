/*
 * Pairs an attachment type code with its URL and an optional cache URL. It has no no-argument
 * constructor, so each instance comes from one of the two constructors.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class AttachInfo implements Serializable {


	private int attachType;

	private String attachUrl;

	private String cacheUrl;


	/**
	 * Leaves cacheUrl null until setCacheUrl is called.
	 */
	public AttachInfo(int attachType, String attachUrl) {
		this.attachType = attachType;
		this.attachUrl = attachUrl;
	}
	/**
	 * Sets all three fields at once.
	 */
	public AttachInfo(int attachType, String attachUrl, String cacheUrl) {
		this.attachType = attachType;
		this.attachUrl = attachUrl;
		this.cacheUrl = cacheUrl;
	}

	public int getAttachType() {
		return attachType;
	}

	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}

	public String getAttachUrl() {
		return attachUrl;
	}

	public void setAttachUrl(String attachUrl) {
		this.attachUrl = attachUrl;
	}

	public String getCacheUrl() {
		return cacheUrl;
	}

	public void setCacheUrl(String cacheUrl) {
		this.cacheUrl = cacheUrl;
	}
}
