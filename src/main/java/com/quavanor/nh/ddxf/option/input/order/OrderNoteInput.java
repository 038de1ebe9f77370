/*
 * Attaches a text note to an order. The two-argument constructor fills both fields at once, while
 * the no-argument one leaves them for the setters.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class OrderNoteInput implements Serializable {
    /**
     * This is a primitive long, so an unset id reads as 0, not null.
     */
    private long orderId;
    private String note;

    public OrderNoteInput() {
    }

    public OrderNoteInput(long orderId, String note) {
        this.orderId = orderId;
        this.note = note;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
