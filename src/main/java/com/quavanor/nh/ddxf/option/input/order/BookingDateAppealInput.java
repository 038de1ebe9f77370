/*
 * Pairs an order id with a requested booking date for an appeal.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class BookingDateAppealInput  implements Serializable {

    private static final long serialVersionUID = 8611757405794501728L;


    private Long orderId;

    /**
     * A Long whose unit and time zone the code does not fix.
     */
    private Long bookingDate;

    /**
     * This is the only constructor, so both values are supplied up front; either may be null
     * because both are wrappers.
     */
    public BookingDateAppealInput(Long orderId, Long bookingDate) {
        this.orderId = orderId;
        this.bookingDate = bookingDate;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Long bookingDate) {
        this.bookingDate = bookingDate;
    }
}
