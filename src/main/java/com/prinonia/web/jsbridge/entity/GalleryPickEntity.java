/*
 * Bean for one media item passed between page and native; ParamsInfo holds lists of them as
 * selected and data.
 */
package com.prinonia.web.jsbridge.entity;

import java.io.Serializable;

/**
 * A picked or uploaded media file as told to the page: its local key, type (image or video), uploaded URL and result code (1 done, 2 failed).
 */
public class GalleryPickEntity implements Serializable {

	private String key;
	private String type;
	private String url;
	/**
	 * code stays 0 unless set, which is neither of the listed result codes.
	 */
	private int code;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
