/*
 * Carries one receivable of an order back to a caller as plain serializable state. Several amounts
 * appear both as a Long and as preformatted String text, and the two forms are set separately, so
 * nothing here keeps them in step. Statuses arrive as readable descriptions or as small Byte
 * codes. The accessors only read and write fields, with no checks and no derived values.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

/**
 * Filled through the no-argument constructor and setters; any field left unset stays null, except
 * exceptionStatus, receivableApplying and invoiceAppealing, which have initial values.
 */
public class OrderReceivableResp implements Serializable {

    private Long receivableId;

    private String receivableTypeDesc;

    /**
     * Display text for receivableAmount; setting either one leaves the other unchanged.
     */
    private String receivableAmountFormat;

    private Long receivableAmount;

    /**
     * The adjustment and receipt amounts exist here only as formatted text with no Long
     * counterpart, so a caller needing their numeric value cannot get it from this object.
     */
    private String adjustAmountFormat;

    private String receiptAmountFormat;

    private Long badDebtAmount;

    private String receiptStatusDesc;

    /**
     * Stored as given; this class does not compute it from receivableAmount, the receipt amount or
     * badDebtAmount.
     */
    private Long unReceiptAmount;

    private String unReceiptAmountFormat;

    /**
     * Supplied by the caller and not derived from any amount field here, so its scale is whatever
     * the filler used.
     */
    private Double receiptRate;

    private String receivableNote;

    /**
     * Has no initial value, so it reads null until set, unlike exceptionStatus.
     */
    private Byte badDebtFlag;

    private String badDebtNote;

    private String badDebtAmountFormat;

    /**
     * 异常状态  0-无   1-待确认   2-驳回
     */
    private Byte exceptionStatus = new Byte("0");

    /**
     * receivableApplying and invoiceAppealing start as false, so a freshly built object reports
     * false rather than null; a setter call can still store null.
     */
    private Boolean receivableApplying = false;

    private String invoiceAmountFormat;

    private Boolean invoiceAppealing = false;

    public String getReceivableTypeDesc() {
        return receivableTypeDesc;
    }

    public void setReceivableTypeDesc(String receivableTypeDesc) {
        this.receivableTypeDesc = receivableTypeDesc;
    }

    public String getReceivableAmountFormat() {
        return receivableAmountFormat;
    }

    public void setReceivableAmountFormat(String receivableAmountFormat) {
        this.receivableAmountFormat = receivableAmountFormat;
    }

    public String getAdjustAmountFormat() {
        return adjustAmountFormat;
    }

    public void setAdjustAmountFormat(String adjustAmountFormat) {
        this.adjustAmountFormat = adjustAmountFormat;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public String getReceiptStatusDesc() {
        return receiptStatusDesc;
    }

    public void setReceiptStatusDesc(String receiptStatusDesc) {
        this.receiptStatusDesc = receiptStatusDesc;
    }

    public Long getUnReceiptAmount() {
        return unReceiptAmount;
    }

    public void setUnReceiptAmount(Long unReceiptAmount) {
        this.unReceiptAmount = unReceiptAmount;
    }

    public String getUnReceiptAmountFormat() {
        return unReceiptAmountFormat;
    }

    public void setUnReceiptAmountFormat(String unReceiptAmountFormat) {
        this.unReceiptAmountFormat = unReceiptAmountFormat;
    }

    public Double getReceiptRate() {
        return receiptRate;
    }

    public void setReceiptRate(Double receiptRate) {
        this.receiptRate = receiptRate;
    }

    /**
     * Returns Byte 0 for a new object because of the field initializer, and keeps returning it
     * until setExceptionStatus replaces it.
     */
    public Byte getExceptionStatus() {
        return exceptionStatus;
    }

    public void setExceptionStatus(Byte exceptionStatus) {
        this.exceptionStatus = exceptionStatus;
    }

    public Long getReceivableId() {
        return receivableId;
    }

    public void setReceivableId(Long receivableId) {
        this.receivableId = receivableId;
    }

    public String getReceivableNote() {
        return receivableNote;
    }

    public void setReceivableNote(String receivableNote) {
        this.receivableNote = receivableNote;
    }

    public Byte getBadDebtFlag() {
        return badDebtFlag;
    }

    public void setBadDebtFlag(Byte badDebtFlag) {
        this.badDebtFlag = badDebtFlag;
    }

    public String getBadDebtNote() {
        return badDebtNote;
    }

    public void setBadDebtNote(String badDebtNote) {
        this.badDebtNote = badDebtNote;
    }

    public String getBadDebtAmountFormat() {
        return badDebtAmountFormat;
    }

    public void setBadDebtAmountFormat(String badDebtAmountFormat) {
        this.badDebtAmountFormat = badDebtAmountFormat;
    }

    public Boolean getReceivableApplying() {
        return receivableApplying;
    }

    public void setReceivableApplying(Boolean receivableApplying) {
        this.receivableApplying = receivableApplying;
    }

    public String getInvoiceAmountFormat() {
        return invoiceAmountFormat;
    }

    public void setInvoiceAmountFormat(String invoiceAmountFormat) {
        this.invoiceAmountFormat = invoiceAmountFormat;
    }

    public Boolean getInvoiceAppealing() {
        return invoiceAppealing;
    }

    public void setInvoiceAppealing(Boolean invoiceAppealing) {
        this.invoiceAppealing = invoiceAppealing;
    }

    public Long getBadDebtAmount() {
        return badDebtAmount;
    }

    public void setBadDebtAmount(Long badDebtAmount) {
        this.badDebtAmount = badDebtAmount;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }
}
