/*
 * A plain Serializable bean, so a whole group with its tags can travel in an Intent or Bundle;
 * that needs every SelectTagItem in items to be Serializable too. Fields start null and
 * multiSelect starts false; multiSelect has no setter.
 */
package com.quavanor.mobile.pop.selectview;

import java.io.Serializable;
import java.util.List;

/**
 * One filter group of the select panels: the request key, its title, its tags and the tag value that counts as no filter.
 */
public class SelectOption implements Serializable {

	private String key;
	private String title;
	private List<SelectTagItem> items;
	private String defaultValue;
	/** Whether several tags of the group may be chosen together (never, so far). */
	private boolean multiSelect;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<SelectTagItem> getItems() {
		return items;
	}

	public void setItems(List<SelectTagItem> items) {
		this.items = items;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}
}
