/*
 * Adds display fields to the confirm-receipt refund detail response. The four description getters
 * and getConfirmTime prefer a value from the parent: when the parent's enum or creation time is
 * present they return that, and they fall back to their own stored field only when it is null. The
 * setters write only the fallback, so a value set here stays hidden whenever the parent value
 * exists.
 */
package com.quavanor.nh.ddxf.option.output.order;

/**
 * @Description: 确认单详情
 */
public class ConfirmReceiptRefundDetailOutput extends QueryConfirmReceiptRefundDetailResp {

    private static final long serialVersionUID = -8500755866102501339L;
    /**
     * 应收付类型描述
     */
    private String receivableTypeDesc;
    /**
     * 应收付方向
     */
    private String directionDesc;
    /**
     * 订单类型描述
     */
    private String orderTypeDesc;

    /**
     * 完结类型描述
     */
    private String ticketTypeDesc;

    /**
     * 应退佣佣金
     */
    private String actualAmountFormat;

    /**
     * 调整后应退付佣金
     */
    private String adjustAmountFormat;

    /**
     * 是否在待确认账单可修改
     */
    private Boolean posBindChangeFlag;

    private Long confirmTime;

    private Byte eventType;

    /**
     * For example, if getReceivableType() returns a constant, its getDesc() is returned even after
     * setReceivableTypeDesc was called with other text. The stored string appears only when the
     * type is null.
     */
    public String getReceivableTypeDesc() {
        if (getReceivableType() != null) {
            return getReceivableType().getDesc();
        }
        return receivableTypeDesc;
    }

    public void setReceivableTypeDesc(String receivableTypeDesc) {
        this.receivableTypeDesc = receivableTypeDesc;
    }

    /**
     * Same fallback rule as the receivable type description, driven by the parent's direction.
     */
    public String getDirectionDesc() {
        if (getDirection() != null) {
            return getDirection().getDesc();
        }
        return directionDesc;
    }

    public void setDirectionDesc(String directionDesc) {
        this.directionDesc = directionDesc;
    }

    /**
     * Same fallback rule, driven by the parent's order type.
     */
    public String getOrderTypeDesc() {
        if (getOrderType() != null) {
            return getOrderType().getDesc();
        }
        return orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    /**
     * Same fallback rule, driven by the parent's ticket type.
     */
    public String getTicketTypeDesc() {
        if (getTicketType() != null) {
            return getTicketType().getDesc();
        }
        return ticketTypeDesc;
    }

    public void setTicketTypeDesc(String ticketTypeDesc) {
        this.ticketTypeDesc = ticketTypeDesc;
    }

    public String getActualAmountFormat() {
        return actualAmountFormat;
    }

    public void setActualAmountFormat(String actualAmountFormat) {
        this.actualAmountFormat = actualAmountFormat;
    }

    public String getAdjustAmountFormat() {
        return adjustAmountFormat;
    }

    public void setAdjustAmountFormat(String adjustAmountFormat) {
        this.adjustAmountFormat = adjustAmountFormat;
    }

    /**
     * A boxed Boolean, so callers can see null as well as true and false.
     */
    public Boolean getPosBindChangeFlag() {
        return posBindChangeFlag;
    }

    public void setPosBindChangeFlag(Boolean posBindChangeFlag) {
        this.posBindChangeFlag = posBindChangeFlag;
    }

    /**
     * Returns the parent's createTime when it is non-null, so a confirmTime set here is returned
     * only when createTime is null. If both are null, the result is null.
     */
    public Long getConfirmTime() {
        if(getCreateTime()!=null){
            return getCreateTime();
        }
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public Byte getEventType() {
        return eventType;
    }

    public void setEventType(Byte eventType) {
        this.eventType = eventType;
    }
}
