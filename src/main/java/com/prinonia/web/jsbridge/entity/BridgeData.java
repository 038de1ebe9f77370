/*
 * Bean for one decoded page call, pairing a type code with its ParamsInfo.
 */
package com.prinonia.web.jsbridge.entity;

import java.io.Serializable;

/**
 * A call from the page to jsInvokeNative: its type (2001 title bar button, 2002 title bar content, 3001 listen to an event, 5001 pick media, 5002 upload media) and its parameters.
 */
public class BridgeData implements Serializable {

	/**
	 * An Integer, not an int: it stays null when unset, so check it before unboxing.
	 */
	private Integer type;
	private ParamsInfo params;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public ParamsInfo getParams() {
		return params;
	}

	public void setParams(ParamsInfo params) {
		this.params = params;
	}
}
