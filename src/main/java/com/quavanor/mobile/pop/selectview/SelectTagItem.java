/*
 * An immutable pair fixed in the constructor: title is shown, value is what the filter sends. It
 * is Serializable so that lists of items serialize inside SelectOption.
 */
package com.quavanor.mobile.pop.selectview;

import java.io.Serializable;

/**
 * One tag of a filter group: the text shown and the value sent.
 */
public class SelectTagItem implements Serializable {

	private final String title;
	private final String value;

	public SelectTagItem(String title, String value) {
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}
}
