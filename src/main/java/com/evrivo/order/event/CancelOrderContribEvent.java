/*
 * An event value whose order type and id are fixed at construction, so a receiver can match the
 * exact order.
 */
package com.evrivo.order.event;

/**
 * Sent when a broker-change appeal is cancelled, so the record lists of that order close.
 */
public class CancelOrderContribEvent {

    private int orderType;
    private long orderId;

    public CancelOrderContribEvent(int orderType, long orderId) {
        this.orderType = orderType;
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getOrderId() {
        return orderId;
    }
}
