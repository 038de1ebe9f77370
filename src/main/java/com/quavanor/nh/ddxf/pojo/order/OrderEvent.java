/*
 * Holds one entry of an order's history: a note, a time and the user name. It matches
 * OrderEventResp except that the time is named eventTime here and createTime there, so copying
 * between them by property name leaves the time at 0.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderEvent implements Serializable {
	
	private static final long serialVersionUID = 7308472206049737860L;
	
	/**
	 * 事件记录
	 */
	private String eventNote;
	/**
	 * 事件时间
	 */
	private long eventTime;
	/**
	 * 审核描述人
	 */
	private String eventUserName;

	public String getEventNote() {
		return eventNote;
	}

	public void setEventNote(String eventNote) {
		this.eventNote = eventNote;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public String getEventUserName() {
		return eventUserName;
	}

	public void setEventUserName(String eventUserName) {
		this.eventUserName = eventUserName;
	}

}
