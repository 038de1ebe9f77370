/*
 * Response form of an order history entry with a note, a createTime and a user name. The fields
 * are plain properties with no conversion from OrderEvent, whose time property is eventTime.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderEventResp implements Serializable {
	
	private static final long serialVersionUID = 7308475556049737860L;
	
	/**
	 * 事件记录
	 */
	private String eventNote;
	/**
	 * 事件时间
	 */
	private long createTime;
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
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getEventUserName() {
		return eventUserName;
	}
	public void setEventUserName(String eventUserName) {
		this.eventUserName = eventUserName;
	}

}
