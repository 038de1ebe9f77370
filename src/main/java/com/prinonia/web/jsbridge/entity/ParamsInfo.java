/*
 * Bean holding every parameter that any page call can carry; BridgeData pairs it with a type code.
 * Each call fills only the fields its type uses, and the rest keep Java defaults: null for Strings
 * and lists, 0 for numbers, false for the boolean. Readers must treat 0 and null as unset rather
 * than as real values.
 */
package com.prinonia.web.jsbridge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The parameters of a page call (see BridgeData).
 */
public class ParamsInfo implements Serializable {

	private String iconfont;
	private String text;
	private String event;
	private String layout;
	/**
	 * content holds the ContentEntity items of a title bar call, in list order.
	 */
	private List<ContentEntity> content;
	private String filter;
	private String filterTitle;
	/**
	 * maximum, maxSize, minDuration and maxDuration are plain ints, and this class applies no
	 * range checks to them.
	 */
	private int maximum;
	private int maxSize;
	private int minDuration;
	private int maxDuration;
	/**
	 * selected and data both hold GalleryPickEntity lists, and each is null, not empty, when
	 * unset.
	 */
	private List<GalleryPickEntity> selected;
	private List<GalleryPickEntity> data;
	private boolean loadding;
	private int policy;

	public String getIconfont() {
		return iconfont;
	}

	public void setIconfont(String iconfont) {
		this.iconfont = iconfont;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public List<ContentEntity> getContent() {
		return content;
	}

	public void setContent(List<ContentEntity> content) {
		this.content = content;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFilterTitle() {
		return filterTitle;
	}

	public void setFilterTitle(String filterTitle) {
		this.filterTitle = filterTitle;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public int getMinDuration() {
		return minDuration;
	}

	public void setMinDuration(int minDuration) {
		this.minDuration = minDuration;
	}

	public int getMaxDuration() {
		return maxDuration;
	}

	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}

	public List<GalleryPickEntity> getSelected() {
		return selected;
	}

	public void setSelected(List<GalleryPickEntity> selected) {
		this.selected = selected;
	}

	public List<GalleryPickEntity> getData() {
		return data;
	}

	public void setData(List<GalleryPickEntity> data) {
		this.data = data;
	}

	public boolean isLoadding() {
		return loadding;
	}

	public void setLoadding(boolean loadding) {
		this.loadding = loadding;
	}

	public int getPolicy() {
		return policy;
	}

	public void setPolicy(int policy) {
		this.policy = policy;
	}
}
