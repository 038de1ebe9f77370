/*
 * Holds one breakdown line of an invoice request: a receivable type code, an order id and an
 * amount in fen, plus detail and invoice ids. The only constructor takes the three business
 * values, so detailId and invoiceId stay null until their setters are called.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;

public class ReceiptInvoiceDetailAddReq implements Serializable {
    /**
     * 发票明细id
     */
    private Long detailId;

    /**
     * 款项类型
     */
    private Byte receivableType;

    /**
     * 发票单id
     */
    private Long invoiceId;
    /**
     * 订单ID
     */
    private Long orderId;

    /**
     * 发票金额（单位：分）
     */
    private Long invoiceAmount;

    /**
     * Stores the arguments exactly as given, including null; nothing requires invoiceAmount to be
     * positive.
     */
    public ReceiptInvoiceDetailAddReq(Byte receivableType, Long orderId, Long invoiceAmount) {
        this.receivableType = receivableType;
        this.orderId = orderId;
        this.invoiceAmount = invoiceAmount;
    }

    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(Long invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }
}
