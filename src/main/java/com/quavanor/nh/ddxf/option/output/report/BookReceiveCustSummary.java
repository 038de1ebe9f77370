/*
 * Holds five long counters for a summary of customers with intended bookings, including movements
 * between intended and actual states and refunds, set and read through plain accessors. The two
 * transfer counters share their names with those in the actual-receipt summary class but are
 * separate fields, so setting one object never updates the other.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class BookReceiveCustSummary implements Serializable {


    /**
     * Explicit serial version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1333904433201523892L;
    /**
     * 意向客户数
     */
    private long bookReceiveCustAmount;

    /**
     * 新增意向客户
     */
    private long newAddBookReceiveAmount;

    /**
     * 由意向转实收
     */
    private long bookToActualReceiveAmount;

    /**
     * 由实收转意向
     */
    private long actualToBookReceiveAmount;


    /**
     * 退款客户
     */
    private long bookRefundAmount;


    public long getBookReceiveCustAmount() {
        return bookReceiveCustAmount;
    }

    public void setBookReceiveCustAmount(long bookReceiveCustAmount) {
        this.bookReceiveCustAmount = bookReceiveCustAmount;
    }

    public long getNewAddBookReceiveAmount() {
        return newAddBookReceiveAmount;
    }

    public void setNewAddBookReceiveAmount(long newAddBookReceiveAmount) {
        this.newAddBookReceiveAmount = newAddBookReceiveAmount;
    }

    public long getBookToActualReceiveAmount() {
        return bookToActualReceiveAmount;
    }

    public void setBookToActualReceiveAmount(long bookToActualReceiveAmount) {
        this.bookToActualReceiveAmount = bookToActualReceiveAmount;
    }

    public long getActualToBookReceiveAmount() {
        return actualToBookReceiveAmount;
    }

    public void setActualToBookReceiveAmount(long actualToBookReceiveAmount) {
        this.actualToBookReceiveAmount = actualToBookReceiveAmount;
    }

    public long getBookRefundAmount() {
        return bookRefundAmount;
    }

    /**
     * Stored as given; a zero here is also the default for an unset value.
     */
    public void setBookRefundAmount(long bookRefundAmount) {
        this.bookRefundAmount = bookRefundAmount;
    }
}
