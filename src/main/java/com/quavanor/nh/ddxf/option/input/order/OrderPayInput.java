/*
 * Describes a payment request for an order by its id, an amount and an order type.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class OrderPayInput implements Serializable {
    private Long orderId;
    /**
     * amount is a primitive long that defaults to 0, while orderId and orderType are nullable
     * wrappers, so the amount is the only field that cannot signal absence.
     */
    private long amount;
    private Integer orderType;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }
}
