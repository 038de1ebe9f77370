/*
 * Serializable payer record for invoices: id, name, taxpayer identification number, address,
 * mobile, bank name and account number, each with a plain getter and setter.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;

public class ReceiptInvoicePayerResponse implements Serializable {
    private Long payerId;
    private String payerName;
    private String taxpayerIdentificationNumber;
    private String payerAddress;
    private String payerMobile;
    private String payerBankName;
    private String payerAccountNo;

    /**
     * Declared explicitly because the one-argument constructor below would otherwise remove the
     * implicit no-argument one. All fields start null.
     */
    public ReceiptInvoicePayerResponse() {
    }

    /**
     * Sets only payerName, so an object built this way has a null id and null tax, address, mobile
     * and bank details until setters fill them.
     */
    public ReceiptInvoicePayerResponse(String payerName) {
        this.payerName = payerName;
    }

    public Long getPayerId() {
        return payerId;
    }

    public void setPayerId(Long payerId) {
        this.payerId = payerId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    public String getPayerAddress() {
        return payerAddress;
    }

    public void setPayerAddress(String payerAddress) {
        this.payerAddress = payerAddress;
    }

    public String getPayerMobile() {
        return payerMobile;
    }

    public void setPayerMobile(String payerMobile) {
        this.payerMobile = payerMobile;
    }

    public String getPayerBankName() {
        return payerBankName;
    }

    public void setPayerBankName(String payerBankName) {
        this.payerBankName = payerBankName;
    }

    public String getPayerAccountNo() {
        return payerAccountNo;
    }

    public void setPayerAccountNo(String payerAccountNo) {
        this.payerAccountNo = payerAccountNo;
    }
}
