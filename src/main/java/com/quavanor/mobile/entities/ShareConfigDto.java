/*
 * Serializable share configuration: page URLs, wxAppId and wxAppSecret, a mini-program QR code and
 * a mini-program type. Two accessor pairs, getMiniprogramType/setMiniprogramType and
 * getMiniProgramType/setMiniProgramType, read and write the same miniProgramType field, so each
 * spelling sees the other's writes. Unlike ShareConfigInfo, the string getters return null when a
 * field is unset.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ShareConfigDto implements Serializable {
	private String defaultPageUrl;
	private String pageUrl;
	private String wxAppId;
	private String wxAppSecret;
	private String smallProgramQrCode;
	/**
	 * An int, so it reads 0 until one of the two setters assigns it.
	 */
	private int miniProgramType;

	public String getDefaultPageUrl() {
		return defaultPageUrl;
	}

	public void setDefaultPageUrl(String defaultPageUrl) {
		this.defaultPageUrl = defaultPageUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getWxAppSecret() {
		return wxAppSecret;
	}

	public void setWxAppSecret(String wxAppSecret) {
		this.wxAppSecret = wxAppSecret;
	}

	public int getMiniprogramType() {
		return miniProgramType;
	}

	public void setMiniprogramType(int minprogramType) {
		this.miniProgramType = minprogramType;
	}

	public String getSmallProgramQrCode() {
		return smallProgramQrCode;
	}

	public void setSmallProgramQrCode(String smallProgramQrCode) {
		this.smallProgramQrCode = smallProgramQrCode;
	}

	public int getMiniProgramType() {
		return miniProgramType;
	}

	public void setMiniProgramType(int miniProgramType) {
		this.miniProgramType = miniProgramType;
	}
}
