/*
 * Serializable pair of a description and an event time, set at construction and still changeable
 * through setters.
 */
package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;

public class FollowLog implements Serializable {
	private static final long serialVersionUID = 4174438527001738542L;
	private String desc;
	private long eventTime;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	/**
	 * This is the only constructor, so the class has no no-arg constructor.
	 */
	public FollowLog(String desc, long eventTime) {
		super();
		this.desc = desc;
		this.eventTime = eventTime;
	}
}
