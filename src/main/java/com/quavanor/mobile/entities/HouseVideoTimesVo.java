/*
 * Pairs a user id with a show count; both are primitives that start at 0, so an unset record reads
 * as zero times.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * How many times the in-store video guide was shown to one user.
 */
public class HouseVideoTimesVo implements Serializable {

	private long userId;
	private int times;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
