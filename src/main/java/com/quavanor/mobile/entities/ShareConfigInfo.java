/*
 * Serializable share payload that joins content fields (content, image, web page URL, title) with
 * the same configuration fields as ShareConfigDto. Most string getters return an empty string
 * instead of null, so callers can concatenate or compare without null checks. getContent,
 * getImageUrl and getTitle still return null when unset. Several fields are public, so reading
 * them directly skips that defaulting.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ShareConfigInfo implements Serializable {
	/**
	 * Public and has no accessor; an int, so it is 0 until assigned.
	 */
	public int projectId;
	private String content;
	private String imageUrl;
	private String webPageUrl;
	private String title;
	/**
	 * These public fields also have getters: reading wxAppId directly can give null where
	 * getWxAppId gives "".
	 */
	public String wxAppId;
	public String smallProgramQrCode;
	public String wxAppSecret;
	public String pageUrl;
	public String defaultPageUrl;
	public int miniProgramType;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getWebPageUrl() {
		return webPageUrl == null ? "" : webPageUrl;
	}

	public void setWebPageUrl(String webPageUrl) {
		this.webPageUrl = webPageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWxAppId() {
		return wxAppId == null ? "" : wxAppId;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getSmallProgramQrCode() {
		return smallProgramQrCode == null ? "" : smallProgramQrCode;
	}

	public void setSmallProgramQrCode(String smallProgramQrCode) {
		this.smallProgramQrCode = smallProgramQrCode;
	}

	public String getWxAppSecret() {
		return wxAppSecret == null ? "" : wxAppSecret;
	}

	public void setWxAppSecret(String wxAppSecret) {
		this.wxAppSecret = wxAppSecret;
	}

	public String getPageUrl() {
		return pageUrl == null ? "" : pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getDefaultPageUrl() {
		return defaultPageUrl == null ? "" : defaultPageUrl;
	}

	public void setDefaultPageUrl(String defaultPageUrl) {
		this.defaultPageUrl = defaultPageUrl;
	}

	public int getMiniProgramType() {
		return miniProgramType;
	}

	public void setMiniProgramType(int miniProgramType) {
		this.miniProgramType = miniProgramType;
	}
}
