/*
 * Holds an order id, two byte codes for how receivables are confirmed, a nullable confirmation
 * status and the order's attachment list as a serializable value object. Each field has a getter
 * and setter, and no method ties one field to another.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;
import java.util.List;

/**
 * 认购附件
 */
public class PurchaseAttachmentInfo implements Serializable {

    private static final long serialVersionUID = 6915797616524611167L;

    private long orderId;

    /**
     * 回款确认标准 1：网签备案表，2：认购合同 3：收银台支付成功，4：其它
     */
    private byte receivableConfirmStandard;

    /**
     * 单笔单次 1，单笔多次 2, 多笔多次 3
     */
    private byte receivableConfirmType;

    /**
     * Boxed unlike the two byte fields above, so it stays null until set, while those two default
     * to 0, a value none of their listed codes uses.
     */
    private Byte receivableConfirmStatus;

    /**
     * 附件列表
     */
    private List<AttachInfo> orderAttaches;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public byte getReceivableConfirmStandard() {
        return receivableConfirmStandard;
    }

    public void setReceivableConfirmStandard(byte receivableConfirmStandard) {
        this.receivableConfirmStandard = receivableConfirmStandard;
    }

    public byte getReceivableConfirmType() {
        return receivableConfirmType;
    }

    public void setReceivableConfirmType(byte receivableConfirmType) {
        this.receivableConfirmType = receivableConfirmType;
    }

    public List<AttachInfo> getOrderAttaches() {
        return orderAttaches;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list also show through
     * getOrderAttaches.
     */
    public void setOrderAttaches(List<AttachInfo> orderAttaches) {
        this.orderAttaches = orderAttaches;
    }

    public Byte getReceivableConfirmStatus() {
        return receivableConfirmStatus;
    }

    public void setReceivableConfirmStatus(Byte receivableConfirmStatus) {
        this.receivableConfirmStatus = receivableConfirmStatus;
    }
}
