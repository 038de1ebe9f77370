/*
 * Carries summary invoicing data for one order: the estate name, the order id, the invoiced and
 * applied-for amounts in fen, and project, estate and receivable type. It is a plain bean with
 * paired accessors.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;

/**
 * orderId and both amounts are primitive long, so they default to 0 and can never be null, while
 * projectId, estateId and receivableType are wrappers that default to null. An amount of 0
 * therefore cannot be told apart from one that was never set.
 */
public class RecepitBaseInfo implements Serializable {

    /**
     * 楼盘名称
     */
    private String estateName;

    /**
     * 合同ID
     */
    private long orderId;

    /**
     * 开票金额（单位：分）
     */
    private long invoiceAmount;

    /**
     * 申请开票金额（单位：分）
     */
    private long applyInvoiceAmount;

    private Long projectId;

    private Long estateId;

    private Byte receivableType;

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public long getApplyInvoiceAmount() {
        return applyInvoiceAmount;
    }

    public void setApplyInvoiceAmount(long applyInvoiceAmount) {
        this.applyInvoiceAmount = applyInvoiceAmount;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }
}
