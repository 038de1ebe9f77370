/*
 * Carries one set of commission quick values, rates and receive dates together with a numeric
 * receive id, as a serializable bean whose getters and setters only read and write the private
 * fields.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class AddEndCommissionDto implements Serializable{
    /**
     * Every value except the id is held as text, so no parsing, number range or date format is
     * checked here.
     */
    private String mCurQuickValue;
    private String mOrderReceiveDate;
	private String mExpectReceiveDate;
	private String mQuickRate;
	private String mQuickRentValue;
	/**
	 * Primitive long, so an id that was never set reads as 0 rather than null.
	 */
	private long   mOrderReceiveId;

	public String getCurQuickValue() {
		return mCurQuickValue;
	}

	public void setCurQuickValue(String mCurQuickValue) {
		this.mCurQuickValue = mCurQuickValue;
	}

	public String getOrderReceiveDate() {
		return mOrderReceiveDate;
	}

	public void setOrderReceiveDate(String mOrderReceiveDate) {
		this.mOrderReceiveDate = mOrderReceiveDate;
	}

	public String getExpectReceiveDate() {
		return mExpectReceiveDate;
	}

	public void setExpectReceiveDate(String mExpectReceiveDate) {
		this.mExpectReceiveDate = mExpectReceiveDate;
	}

	public String getQuickRate() {
		return mQuickRate;
	}

	public void setQuickRate(String mQuickRate) {
		this.mQuickRate = mQuickRate;
	}

	public String getQuickRentValue() {
		return mQuickRentValue;
	}

	public void setQuickRentValue(String mQuickRentValue) {
		this.mQuickRentValue = mQuickRentValue;
	}

	public long getOrderReceiveId() {
		return mOrderReceiveId;
	}

	public void setOrderReceiveId(long mOrderReceiveId) {
		this.mOrderReceiveId = mOrderReceiveId;
	}
}
