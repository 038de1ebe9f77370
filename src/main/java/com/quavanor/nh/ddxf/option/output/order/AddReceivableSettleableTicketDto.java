/*
 * Carries the input for adding a receivable and settleable adjustment ticket to an order. It holds
 * the order id, byte codes for the ticket type and the adjustment mode, and a receivable side and
 * a settleable side, each given as a whole-number amount plus a BigDecimal percentage of price. It
 * also holds a free-text note and a list of attachment strings. Values pass only through plain
 * getters and setters, with no validation or defaults, so every field reads null until set.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 添加应收应结flow
 */
public class AddReceivableSettleableTicketDto implements Serializable {

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 调整单类型{@link com.quavanor.nh.ddxf.constant.order.enums.ReceivableSettleableTkTypeEnum}
     */
    private Byte ticketType;

    /**
     * 调整方式{@link com.quavanor.nh.ddxf.constant.order.enums.OrderAdjustTypeEnum}
     */
    private Byte adjustType;

    /**
     * 应收调整额
     */
    private Long receivableAmount;

    /**
     * 应收调整比例
     */
    private BigDecimal receivablePercentOfPrice;


    /**
     * 应结调整额
     */
    private Long settleableAmount;

    /**
     * 应结调整比例
     */
    private BigDecimal settleablePercentOfPrice;

    /**
     * 应收应结调整工单申请说明
     */
    private String ticketNote;

    /**
     * 申请说明附件信息
     */
    private List<String> ticketAttaches;

    public Long getOrderId() {
        return orderId;
    }

    /**
     * orderId is a boxed Long, so a request built without it carries null rather than 0.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Byte getTicketType() {
        return ticketType;
    }

    /**
     * The byte is stored as given; nothing here checks it against the ticket type enum named in
     * the field comment, so an unknown code passes straight through.
     */
    public void setTicketType(Byte ticketType) {
        this.ticketType = ticketType;
    }

    public Byte getAdjustType() {
        return adjustType;
    }

    public void setAdjustType(Byte adjustType) {
        this.adjustType = adjustType;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    /**
     * Nothing ties an amount to its percentage. Both, either or neither of receivableAmount and
     * receivablePercentOfPrice may be set, and the same holds for the settleable pair.
     */
    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public BigDecimal getReceivablePercentOfPrice() {
        return receivablePercentOfPrice;
    }

    public void setReceivablePercentOfPrice(BigDecimal receivablePercentOfPrice) {
        this.receivablePercentOfPrice = receivablePercentOfPrice;
    }

    public Long getSettleableAmount() {
        return settleableAmount;
    }

    public void setSettleableAmount(Long settleableAmount) {
        this.settleableAmount = settleableAmount;
    }

    public BigDecimal getSettleablePercentOfPrice() {
        return settleablePercentOfPrice;
    }

    public void setSettleablePercentOfPrice(BigDecimal settleablePercentOfPrice) {
        this.settleablePercentOfPrice = settleablePercentOfPrice;
    }

    public String getTicketNote() {
        return ticketNote;
    }

    public void setTicketNote(String ticketNote) {
        this.ticketNote = ticketNote;
    }

    public List<String> getTicketAttaches() {
        return ticketAttaches;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getTicketAttaches.
     */
    public void setTicketAttaches(List<String> ticketAttaches) {
        this.ticketAttaches = ticketAttaches;
    }
}
