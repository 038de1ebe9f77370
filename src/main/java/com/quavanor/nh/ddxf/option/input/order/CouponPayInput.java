/*
 * Describes paying an order with coupons: the order id, house id, customer name and mobile, and a
 * list of CouponInfo entries.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

public class CouponPayInput implements Serializable {
    /**
     * orderId is a long and houseId an int; both are 0 when unset.
     */
    private long orderId;
    private int houseId;
    private String custName;
    private String custMobile;
    /**
     * Held by reference without copying; a null list and an empty list stay distinct, so readers
     * must handle both.
     */
    private List<CouponInfo> couponList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }
}
