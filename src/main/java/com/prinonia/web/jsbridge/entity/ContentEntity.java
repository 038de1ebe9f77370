/*
 * Bean for one title bar item the page describes, with plain getters and setters; ParamsInfo
 * carries a list of them.
 */
package com.prinonia.web.jsbridge.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the title bar the page sets: an icon font or text, its colour and size, and the event it fires.
 */
public class ContentEntity implements Serializable {

	private String icon;
	private String text;
	private String iconColor;
	/**
	 * iconSize is a float that stays 0 unless set, while the String fields stay null.
	 */
	private float iconSize;
	private String event;
	/**
	 * render stays null unless set, so check it before iterating.
	 */
	private List<String> render;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	public float getIconSize() {
		return iconSize;
	}

	public void setIconSize(float iconSize) {
		this.iconSize = iconSize;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public List<String> getRender() {
		return render;
	}

	public void setRender(List<String> render) {
		this.render = render;
	}
}
