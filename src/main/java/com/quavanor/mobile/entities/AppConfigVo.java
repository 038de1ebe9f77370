/*
 * Holds a key and its value as plain strings with getters and setters; both start null, and
 * nothing in the class checks or converts them.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * One app setting from the backend: a key and its value (mostly page URLs).
 */
public class AppConfigVo implements Serializable {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
