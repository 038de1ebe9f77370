/*
 * Bundles a push's source code with the customer's status, mobile number and house id, as a
 * serializable bean with plain accessors and no checks on any field.
 */
package com.quavanor.mobile.entities;

import com.quavanor.nh.ddxf.constant.CustomerStatus;

import java.io.Serializable;

/**
 * A push about a customer: where it came from (1 business push, 2 a tapped notification) and the customer's status.
 */
public class ReceiveStatus implements Serializable {

	/**
	 * source is a bare int, so codes other than 1 and 2 are stored as they are.
	 */
	private int source;
	private CustomerStatus customerStatus;
	private String mobile;
	/**
	 * houseId is an int and mobile a string; they read 0 and null when absent.
	 */
	private int houseId;

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public CustomerStatus getCustomerStatus() {
		return customerStatus;
	}

	public void setCustomerStatus(CustomerStatus customerStatus) {
		this.customerStatus = customerStatus;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getHouseId() {
		return houseId;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}
}
