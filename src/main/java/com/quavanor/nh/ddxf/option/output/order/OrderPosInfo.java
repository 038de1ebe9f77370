/*
 * Describes one POS payment for an order. It holds the third-party serial number, two payment-way
 * codes each with a display text, the receipt amount with its display format, the terminal id and
 * the payment time. It is used as a nested value, for example as the POS section of
 * OrderPosAppealDetailOutput, and its toString renders most fields for logs.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderPosInfo implements Serializable{
    /**
     * A fixed serialVersionUID keeps this nested type readable inside serialized parent objects
     * while the value is unchanged.
     */
    private static final long serialVersionUID = -3746429999170804876L;

    /**
     * 第三方付款流水号
     */
    private String thirdPartySerialNo;

    /**
     * 对公融合pos支付方式
     */
    private Byte thirdPartyReceiptWay;

    /**
     * 对公融合pos支付方式说明
     */
    private String thirdPartyReceiptWayDesc;

    /**
     * 收款金额
     */
    private Long receiptAmount;

    /**
     * 收款金额展示格式
     */
    private String receiptAmountFormat;

    /**
     * 终端 id
     */
    private String terminalId;

    /**
     * 支付时间
     */
    private Long paymentTime;

    /**
     * 支付方式
     */
    private String receiptWayDesc;

    /**
     * 支付方式
     */
    private Byte receiptWay;

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    /**
     * thirdPartyReceiptWay and receiptWay are separate codes, each with its own description field;
     * setting a code does not fill its description.
     */
    public Byte getThirdPartyReceiptWay() {
        return thirdPartyReceiptWay;
    }

    public void setThirdPartyReceiptWay(Byte thirdPartyReceiptWay) {
        this.thirdPartyReceiptWay = thirdPartyReceiptWay;
    }

    public String getThirdPartyReceiptWayDesc() {
        return thirdPartyReceiptWayDesc;
    }

    public void setThirdPartyReceiptWayDesc(String thirdPartyReceiptWayDesc) {
        this.thirdPartyReceiptWayDesc = thirdPartyReceiptWayDesc;
    }

    /**
     * receiptAmount and receiptAmountFormat are independent; this class does not format the
     * number.
     */
    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getReceiptWayDesc() {
        return receiptWayDesc;
    }

    public void setReceiptWayDesc(String receiptWayDesc) {
        this.receiptWayDesc = receiptWayDesc;
    }

    public Byte getReceiptWay() {
        return receiptWay;
    }

    public void setReceiptWay(Byte receiptWay) {
        this.receiptWay = receiptWay;
    }

    /**
     * Builds the text by concatenation in declaration order, quoting strings and printing numbers
     * bare; a null thirdPartySerialNo appears as thirdPartySerialNo='null'. receiptWayDesc and
     * receiptWay are not included in the output.
     */
    @Override
    public String toString() {
        return "OrderPosInfo{" +
                "thirdPartySerialNo='" + thirdPartySerialNo + '\'' +
                ", thirdPartyReceiptWay=" + thirdPartyReceiptWay +
                ", thirdPartyReceiptWayDesc='" + thirdPartyReceiptWayDesc + '\'' +
                ", receiptAmount=" + receiptAmount +
                ", receiptAmountFormat='" + receiptAmountFormat + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", paymentTime=" + paymentTime +
                '}';
    }
}
