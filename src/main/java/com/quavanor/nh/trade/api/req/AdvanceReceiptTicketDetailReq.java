/*
 * Carries one line of an advance-receipt ticket request: the ticket and detail ids, a receivable
 * type code, the linked order id and an amount in fen. It is a plain bean with paired accessors
 * and a hand-written clone.
 */
package com.quavanor.nh.trade.api.req;

import java.io.Serializable;

public class AdvanceReceiptTicketDetailReq implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID keeps deserialization from failing on recompiles, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 8291605251518458401L;

    /**
     * 收款单明细表Id。跟新时必传项
     */
    private Long detailId;

    /**
     * 收款单Id。跟新时必传项
     */
    private Long ticketId;

    /**
     * 预收款类型
     */
    private Byte receivableType;

    /**
     * 预收款单关联的订单 id
     * 服务费付款单：为 服务费订单 Id
     * 额外费用请款单：为 额外费用付款单 Id
     */
    private Long orderId;

    /**
     * 预收款金额（单位：分）
     */
    private Long advanceReceiptAmount;


    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getAdvanceReceiptAmount() {
        return advanceReceiptAmount;
    }

    public void setAdvanceReceiptAmount(Long advanceReceiptAmount) {
        this.advanceReceiptAmount = advanceReceiptAmount;
    }

    /**
     * Builds a new instance and copies all five fields instead of calling Object.clone, so
     * CloneNotSupportedException cannot arise. Every field is an immutable Long or Byte, so
     * sharing the references gives a fully independent copy. Callers must cast the Object result.
     */
    @Override
    public Object clone() {
        AdvanceReceiptTicketDetailReq req = new AdvanceReceiptTicketDetailReq();
        req.advanceReceiptAmount = this.advanceReceiptAmount;
        req.detailId = this.detailId;
        req.ticketId = this.ticketId;
        req.receivableType = this.receivableType;
        req.orderId = this.orderId;
        return req;
    }
}
