/*
 * A serializable holder of four values, each boxed or a String so it may be null, with a plain
 * getter and setter for each; nothing is checked or converted.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

public class ReceivableConfirmationRejectResp implements Serializable {
    /**
     * Boxed Long, so an absent order id stays null rather than 0.
     */
    private Long orderId;
    private String note;
    private String operatorName;
    private Long createTime;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
