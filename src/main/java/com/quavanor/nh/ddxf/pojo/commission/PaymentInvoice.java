package com.quavanor.nh.ddxf.pojo.commission;

import java.io.Serializable;

public class PaymentInvoice implements Serializable {
    private String invoiceCode;
    private String invoiceNo;
    /**
     * This is display text, not a number, so parse it before comparing or summing amounts.
     */
    private String invoiceAmountFormat;
    private String invoiceUrl;

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceAmountFormat() {
        return invoiceAmountFormat;
    }

    public void setInvoiceAmountFormat(String invoiceAmountFormat) {
        this.invoiceAmountFormat = invoiceAmountFormat;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
