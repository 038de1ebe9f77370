/*
 * Serializable detail line of a receipt ticket request. It names one order, its order type and
 * receipt type codes, and the actual amount received against it.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;

public class ReceiptTicketDetailAddRequest implements Serializable {
    private Long orderId;
    private Byte orderType;
    private Byte receiptType;
    /**
     * Stored as given with no check. ReceiptTicketAddReq holds these lines in its ticketDetails
     * list and does not sum them.
     */
    private Long actualAmount;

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

    public Byte getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(Byte receiptType) {
        this.receiptType = receiptType;
    }

    public Long getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Long actualAmount) {
        this.actualAmount = actualAmount;
    }
}
