/*
 * Holds one receipt line with its payment way, third-party serial number, amounts as Long values
 * and as formatted text, and a manual flag. Every accessor is a plain field read or write except
 * getAvailableRefund, which derives its value from the receipt and refund amounts on each call.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderPosEntity implements Serializable {
    private static final long serialVersionUID = 318458624961103079L;

    /**
     * 收款方式ID
     */
    private Long receiptId;

    /**
     * 收款方式
     */
    private Byte receiptWay;

    /**
     * 收款方式
     */
    private String receiptWayName;

    /**
     * 第三方流水号
     */
    private String thirdPartySerialNo;

    /**
     * 收款金额
     */
    private Long receiptAmount;


    /**
     * 收款金额
     */
    private String receiptAmountFormat;

    /**
     * 已退款金额
     */
    private Long refundAmount;

    /**
     * 已退款金额
     */
    private String refundAmountFormat;

    /**
     * 可退款金额
     */
    private Long availableRefund;

    /**
     * 是否人工添加的订单
     */
    private Byte manualFlag;

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public Byte getReceiptWay() {
        return receiptWay;
    }

    public void setReceiptWay(Byte receiptWay) {
        this.receiptWay = receiptWay;
    }

    public String getReceiptWayName() {
        return receiptWayName;
    }

    public void setReceiptWayName(String receiptWayName) {
        this.receiptWayName = receiptWayName;
    }

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    /**
     * The formatted strings are stored as given; setting receiptAmount or refundAmount does not
     * refresh the matching format field.
     */
    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }

    public Byte getManualFlag() {
        return manualFlag;
    }

    public void setManualFlag(Byte manualFlag) {
        this.manualFlag = manualFlag;
    }

    /**
     * Picks one of three cases. With both amounts set, it returns receiptAmount minus
     * refundAmount. With only receiptAmount set, it returns receiptAmount unchanged. With
     * receiptAmount null, it returns 0 whatever refundAmount holds. Examples: 10000 and 2500 give
     * 7500; 10000 and null give 10000; null and 2500 give 0; 100 and 150 give -50, since no lower
     * bound is applied. The result is never null.
     */
    public Long getAvailableRefund() {
        // 可退款金额为receiptAmount - refundAmount
        if (receiptAmount != null && refundAmount != null) {
            return receiptAmount - refundAmount;
        } else if (receiptAmount != null) {
            return receiptAmount;
        } else {
            return 0L;
        }
    }

}
