/*
 * Carries five counters for a summary of customers with actual receipts, as a serializable bean
 * whose values are set and read only through its plain accessors. Every field is a primitive long,
 * so an object that was never filled reads as all zeros rather than null, and no setter checks
 * range or sign.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 * 实收客户汇总信息
 */
public class ActualReceiveCustSummary implements Serializable {


    /**
     * Fixed so that serialized forms stay compatible across changes to the fields; altering it
     * makes older serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 7301263371680867370L;

    /**
     * 实收客户数
     */
    private long actualReceiveCustSummary;

    /**
     * 实收客户总额
     */
    private long actualReceiveCustAmount;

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
    private long refundAmount;

    public long getActualReceiveCustSummary() {
        return actualReceiveCustSummary;
    }

    /**
     * Stores the value as given; nothing here ties it to the amount or transfer counters.
     */
    public void setActualReceiveCustSummary(long actualReceiveCustSummary) {
        this.actualReceiveCustSummary = actualReceiveCustSummary;
    }

    public long getActualReceiveCustAmount() {
        return actualReceiveCustAmount;
    }

    public void setActualReceiveCustAmount(long actualReceiveCustAmount) {
        this.actualReceiveCustAmount = actualReceiveCustAmount;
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

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }
}
