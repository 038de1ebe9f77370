/*
 * Holds one order and one amount for passing between components. The constructor sets both fields,
 * the getters only read them, and nothing in the class changes them afterwards.
 */
package com.evrivo.order.event;

import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;

/**
 * Carries an order picked for a developer refund transfer and the amount moved to it (in cents).
 */
public class RefundOrderEvent {

    private PurchaseOrderOutput order;
    private Long amount;

    public RefundOrderEvent(PurchaseOrderOutput order, Long amount) {
        this.order = order;
        this.amount = amount;
    }

    public PurchaseOrderOutput getOrder() {
        return order;
    }

    public Long getAmount() {
        return amount;
    }
}
