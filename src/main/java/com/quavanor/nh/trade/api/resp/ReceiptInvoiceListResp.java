/*
 * Describes one invoice row in a list by extending the invoice add-request type with list-only
 * fields: estate name, org id, formatted amount, status, invoice number and code, creation time
 * and an operation flag. The class computes nothing. Its accessors store and return values exactly
 * as given, and every field here starts null.
 */
package com.quavanor.nh.trade.api.resp;

import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq;

import java.io.Serializable;

/**
 * Because it extends the request type, an instance can be passed wherever that request type is
 * expected, and it inherits whatever fields and accessors that type declares.
 */
public class ReceiptInvoiceListResp extends ReceiptInvoiceAddReq implements Serializable {

    private String estateName;

    private Long orgId;

    private String invoiceAmountFormat;

    private Byte invoiceStatus;

    private String invoiceNumber;

    private String invoiceCode;

    private Long createTime;

    /**
     * A Byte code whose values are not defined in this class. Null means it was never set and is
     * distinct from 0.
     */
    private Byte operationFlag;

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getInvoiceAmountFormat() {
        return invoiceAmountFormat;
    }

    public void setInvoiceAmountFormat(String invoiceAmountFormat) {
        this.invoiceAmountFormat = invoiceAmountFormat;
    }

    public Byte getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Byte invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Byte getOperationFlag() {
        return operationFlag;
    }

    public void setOperationFlag(Byte operationFlag) {
        this.operationFlag = operationFlag;
    }
}
