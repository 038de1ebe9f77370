/*
 * Names one original receipt and the amount to refund against it.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class ApplyRefundCustomerTicketDetailReq implements Serializable {

    private Long originReceiptId;
    /**
     * Nullable Long; neither its sign nor its size is constrained here, and it is not compared
     * with anything about the receipt.
     */
    private Long refundAmount;

    public Long getOriginReceiptId() {
        return originReceiptId;
    }

    public void setOriginReceiptId(Long originReceiptId) {
        this.originReceiptId = originReceiptId;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }
}
