/*
 * A serializable holder of a banner's numeric id and two strings, the image address and the
 * redirect address, with plain getters and setters and no checks.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * A banner of the home page: its image and the poster templates it opens.
 */
public class BannerInfo implements Serializable {

	private int id;
	private String imageUrl;
	private String redirectUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
