/*
 * Holds the receipt figures for one order, most money values kept twice: as a Long amount and as a
 * preformatted String for display. The class has no logic, and a service sets each raw amount and
 * its Format string through separate setters. Nothing ties a Format string to its Long, so
 * changing one amount means also setting its Format twin. Some values have only one form:
 * invoiceAmount and the three advance-related amounts have no Format string, and
 * orderReceivableAmountFormat has no Long.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * No equals, hashCode or toString is overridden. Two instances with the same values are therefore
 * unequal, and logging one prints only its class name and hash code.
 */
public class ReceiptDetailResp implements Serializable {
    private Long orderId;
    /**
     * Order and receivable types are raw Byte codes here, unlike the enum-typed fields of
     * QueryConfirmReceiptRefundDetailResp, and no check limits which codes are accepted.
     */
    private Byte orderType;
    private Byte receivableType;
    private Long receivableAmount;  // 应收【每笔】
    /**
     * This is display text for receivableAmount; it is set on its own and is not recomputed when
     * receivableAmount changes.
     */
    private String receivableAmountFormat;
    private Long receiptAmount;  // 已收款【每笔】
    private String receiptAmountFormat;
    private Long adjustAmount;  // 调账总数
    private String adjustAmountFormat;
    private Long upReceiptAmount;  // 上账总数
    private String upReceiptAmountFormat;
    /**
     * This is a display-only figure with no Long counterpart in this class, so code that needs
     * arithmetic on it cannot get a number from this bean.
     */
    private String orderReceivableAmountFormat; //需要付款金额
    private Long refundAmount;  // 退款总数
    private String refundAmountFormat;
    private Long invoiceAmount;  // 开票总数
    /**
     * The three advance-receipt fields are separate Longs. The class never checks that the
     * deducted receipt and invoice amounts stay within advanceReceiptAmount.
     */
    private Long advanceReceiptAmount;      // 用于抵扣的预收款【每笔】
    private Long receiptAmountFromAdvance;  // 预收款抵扣金额【每笔】
    private Long invoiceAmountFromAdvance;  // 预收款抵扣开票金额【每笔】

    public String getReceivableAmountFormat() {
        return receivableAmountFormat;
    }

    public void setReceivableAmountFormat(String receivableAmountFormat) {
        this.receivableAmountFormat = receivableAmountFormat;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public String getAdjustAmountFormat() {
        return adjustAmountFormat;
    }

    public void setAdjustAmountFormat(String adjustAmountFormat) {
        this.adjustAmountFormat = adjustAmountFormat;
    }

    public String getUpReceiptAmountFormat() {
        return upReceiptAmountFormat;
    }

    public void setUpReceiptAmountFormat(String upReceiptAmountFormat) {
        this.upReceiptAmountFormat = upReceiptAmountFormat;
    }

    public String getOrderReceivableAmountFormat() {
        return orderReceivableAmountFormat;
    }

    public void setOrderReceivableAmountFormat(String orderReceivableAmountFormat) {
        this.orderReceivableAmountFormat = orderReceivableAmountFormat;
    }

    public String getRefundAmountFormat() {
        return refundAmountFormat;
    }

    public void setRefundAmountFormat(String refundAmountFormat) {
        this.refundAmountFormat = refundAmountFormat;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Long getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(Long adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public Long getUpReceiptAmount() {
        return upReceiptAmount;
    }

    public void setUpReceiptAmount(Long upReceiptAmount) {
        this.upReceiptAmount = upReceiptAmount;
    }

    public Long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Long getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public Long getAdvanceReceiptAmount() {
        return advanceReceiptAmount;
    }

    public void setAdvanceReceiptAmount(Long advanceReceiptAmount) {
        this.advanceReceiptAmount = advanceReceiptAmount;
    }

    public Long getReceiptAmountFromAdvance() {
        return receiptAmountFromAdvance;
    }

    public void setReceiptAmountFromAdvance(Long receiptAmountFromAdvance) {
        this.receiptAmountFromAdvance = receiptAmountFromAdvance;
    }

    public Long getInvoiceAmountFromAdvance() {
        return invoiceAmountFromAdvance;
    }

    public void setInvoiceAmountFromAdvance(Long invoiceAmountFromAdvance) {
        this.invoiceAmountFromAdvance = invoiceAmountFromAdvance;
    }
}
