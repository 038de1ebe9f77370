/*
 * Extends Agent with the id of the order it belongs to and the agent's store id, store name and
 * company name. It adds nothing but plain accessors to what Agent provides.
 */
package com.quavanor.nh.ddxf.pojo.order;

import com.quavanor.nh.ddxf.pojo.agent.Agent;

public class OrderAgent extends Agent {

	/**
	 * Fixed serialization id for this subclass, separate from any id Agent declares.
	 */
	private static final long serialVersionUID = 4560950800558494552L;

	/**    
     * 订单id    
     */
	private long orderId;

	/**
	 * 代理人门店id
	 */
	private int theStoreId;

	/**
	 * 代理人门店名称
	 */
	private String theStoreName;

	/**
	 * 代理公司
	 */
	private String theComponyName;

	/**
	 * A primitive long, so it reads 0 when the order id was never set.
	 */
	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 * An int that reads 0 when never set.
	 */
	public int getTheStoreId() {
		return theStoreId;
	}

	public void setTheStoreId(int theStoreId) {
		this.theStoreId = theStoreId;
	}

	public String getTheStoreName() {
		return theStoreName;
	}

	public void setTheStoreName(String theStoreName) {
		this.theStoreName = theStoreName;
	}

	/**
	 * Returns the company name as stored, null included.
	 */
	public String getTheComponyName() {
		return theComponyName;
	}

	public void setTheComponyName(String theComponyName) {
		this.theComponyName = theComponyName;
	}



}
