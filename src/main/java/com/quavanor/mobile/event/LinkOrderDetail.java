/*
 * An immutable event carrying an order id and its deal status, both set once in the constructor;
 * dealStatus is not checked, so any int is accepted.
 */
package com.quavanor.mobile.event;

/**
 * Asks the main screen to open an order's detail: dealStatus 1 is a booking, 2 and 3 a purchase.
 */
public class LinkOrderDetail {
    private final long orderId;
    private final int dealStatus;

    public LinkOrderDetail(long orderId, int dealStatus) {
        this.orderId = orderId;
        this.dealStatus = dealStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getDealStatus() {
        return dealStatus;
    }
}
