/*
 * Carries the ids and small values passed along with an event about a referral, an order or a
 * guide. Every id is a primitive long that defaults to 0, so an unset id cannot be told apart from
 * a real id of 0.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class EventParam implements Serializable {
    private long referralId;//项目转介绍id
    private long orderId;//预约单Id
    /**
     * An int code with no named values in this class; 0 when unset.
     */
    private int guideConfirmWay;//确认带看的方式
    private long guideId;
    private long bookOrderId;//订单Id
    private String boundLinkText;
    /**
     * Held as text, not a timestamp, so nothing here parses or checks its format.
     */
    private String predictGuideTime;

    public String getBoundLinkText() {
        return boundLinkText;
    }

    public void setBoundLinkText(String boundLinkText) {
        this.boundLinkText = boundLinkText;
    }

    public long getGuideId() {
        return guideId;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public long getReferralId() {
        return referralId;
    }

    public void setReferralId(long referralId) {
        this.referralId = referralId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getGuideConfirmWay() {
        return guideConfirmWay;
    }

    public void setGuideConfirmWay(int guideConfirmWay) {
        this.guideConfirmWay = guideConfirmWay;
    }

    public long getBookOrderId() {
        return bookOrderId;
    }

    public void setBookOrderId(long bookOrderId) {
        this.bookOrderId = bookOrderId;
    }

    public String getPredictGuideTime() {
        return predictGuideTime;
    }

    public void setPredictGuideTime(String predictGuideTime) {
        this.predictGuideTime = predictGuideTime;
    }
}
