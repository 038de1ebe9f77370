/*
 * Serializable holder pairing an order id with an order type code. Both fields are wrapper types,
 * so each stays null until its setter is called.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderCommonDto implements Serializable {
    private Long orderId;
    private Byte orderType;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }
}
