/*
 * Holds per-order money totals in two groups, one for the customer and one for the developer, each
 * as received, should-receive and outstanding values. The six totals are independent fields:
 * setting one never updates another, so whoever fills the object must keep the outstanding value
 * consistent with the other two. The explicit zero initialisers match the long default, so an
 * unset total reads as 0.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderCollection implements Serializable {

    private static final long serialVersionUID = 1424745899677166530L;

    /**
     * orderId is the only link to an order; it is a primitive long and reads 0 until set.
     */
    private long orderId;

    /**
     * 已收客户
     */
    private long cust = 0;
    /**
     * 应收客户
     */
    private long custShould = 0;
    /**
     * 未收客户
     */
    private long unCust = 0;
    /**
     * 已提开发
     */
    private long dev = 0;
    /**
     * 应提开发
     */
    private long devShould = 0;
    /**
     * 未提开发
     */
    private long unDev = 0;

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public long getCust() {
		return cust;
	}

	public void setCust(long cust) {
		this.cust = cust;
	}

	public long getCustShould() {
		return custShould;
	}

	public void setCustShould(long custShould) {
		this.custShould = custShould;
	}

	public long getUnCust() {
		return unCust;
	}

	public void setUnCust(long unCust) {
		this.unCust = unCust;
	}

	public long getDev() {
		return dev;
	}

	public void setDev(long dev) {
		this.dev = dev;
	}

	public long getDevShould() {
		return devShould;
	}

	public void setDevShould(long devShould) {
		this.devShould = devShould;
	}

	public long getUnDev() {
		return unDev;
	}

	public void setUnDev(long unDev) {
		this.unDev = unDev;
	}

}
