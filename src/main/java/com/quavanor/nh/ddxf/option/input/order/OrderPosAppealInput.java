/*
 * Holds one request to move a POS payment, found by its serial number and receipt channel, from
 * one company order to another order and receipt relation. It also carries a remark and supporting
 * attachment URLs. Every field is a nullable reference set through a plain setter, so the object
 * checks nothing itself. toString writes all fields out for logs.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

/**
 * POS错单申述
 */
public class OrderPosAppealInput implements Serializable {

    /**
     * Keep this value fixed while old serialized copies must still be read; once it changes,
     * reading those copies fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2197511734806325620L;

    /**
     * 申述的公司订单类型
     */
    private Byte orderType;

    /**
     * 申述的公司订单ID
     */
    private Long orderId;

    /**
     * POS流水号
     */
    private String thirdPartySerialNo;

    /**
     * 收款微信还是支付宝
     */
    private Byte thirdPartyReceiptWay;

    /**
     * 错算到的公司订单类型（转给哪个新订单确认收款）
     */
    private Byte toOrderType;

    /**
     * 错算到的公司订单ID（转给哪个新订单确认收款）
     */
    private Long toOrderId;

    /**
     * 错算到的收款关系ID
     */
    private Long receiptRelationId;

    /**
     * 申请备注
     */
    private String applyRemark;

    /**
     * 申述资料
     */
    private List<String> attachUrls;


    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    public Byte getThirdPartyReceiptWay() {
        return thirdPartyReceiptWay;
    }

    public void setThirdPartyReceiptWay(Byte thirdPartyReceiptWay) {
        this.thirdPartyReceiptWay = thirdPartyReceiptWay;
    }

    /**
     * toOrderType and toOrderId are read as a pair naming the order the payment moves to, just as
     * orderType and orderId name the order it leaves.
     */
    public Byte getToOrderType() {
        return toOrderType;
    }

    public void setToOrderType(Byte toOrderType) {
        this.toOrderType = toOrderType;
    }

    public Long getToOrderId() {
        return toOrderId;
    }

    public void setToOrderId(Long toOrderId) {
        this.toOrderId = toOrderId;
    }

    public Long getReceiptRelationId() {
        return receiptRelationId;
    }

    public void setReceiptRelationId(Long receiptRelationId) {
        this.receiptRelationId = receiptRelationId;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it changes this object
     * too.
     */
    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }

    @Override
    public String toString() {
        // receiptRelationId is written under the label relationId. A null String prints inside its
        // quotes, so an empty input gives thirdPartySerialNo='null' and applyRemark='null', while
        // null numbers print as a bare null.
        return "OrderPosAppealInput{" +
            "orderType=" + orderType +
            ", orderId=" + orderId +
            ", thirdPartySerialNo='" + thirdPartySerialNo + '\'' +
            ", thirdPartyReceiptWay=" + thirdPartyReceiptWay +
            ", toOrderType=" + toOrderType +
            ", toOrderId=" + toOrderId +
            ", relationId=" + receiptRelationId +
            ", applyRemark='" + applyRemark + '\'' +
            ", attachUrls=" + attachUrls +
            '}';
    }
}
