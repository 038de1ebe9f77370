/*
 * Holds the same two values as CancelOrderContribEvent, but the constructor takes orderId first,
 * so the argument order is reversed.
 */
package com.evrivo.order.event;

/**
 * Sent when a customer refund request has been submitted for an order.
 */
public class RefundEvent {

    private long orderId;
    private int orderType;

    public RefundEvent(long orderId, int orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }
}
