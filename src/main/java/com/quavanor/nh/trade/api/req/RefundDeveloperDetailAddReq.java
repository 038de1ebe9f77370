/*
 * Serializable refund line pairing an order id with a refund amount.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;

public class RefundDeveloperDetailAddReq implements Serializable {
    private Long orderId;
    private Long refundAmount;

    /**
     * Leaves both fields null. The two-argument constructor sets both at once, and neither
     * constructor checks for null or a negative amount.
     */
    public RefundDeveloperDetailAddReq() {
    }

    public RefundDeveloperDetailAddReq(Long orderId, Long refundAmount) {
        this.orderId = orderId;
        this.refundAmount = refundAmount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }
}
