/*
 * Extends the unconfirmed receipt refund detail response with display fields: a ticket type
 * description, the adjusted and paid amounts held as strings, and a time value stored as a Long.
 */
package com.quavanor.nh.ddxf.option.output.order;

public class UnConfirmReceiptRefundDetailOutput extends QueryNoConfirmReceiptRefundDetailResp {
    /**
     * Fixing the ID keeps instances serialized before a compatible field change readable
     * afterwards.
     */
    private static final long serialVersionUID = -2778681835681910363L;

    /**
     * 票类型描述
     */
    private String ticketTypeDesc;

    /**
     * 调整后的金额（分）
     */
    private String adjustAmountFormat;

    /**
     * 缴费金额（分）
     */
    private String actualAmountFormat;

    /**
     * 开票时间
     */
    private Long paymentTime;

    public String getTicketTypeDesc() {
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
     * Holds whatever Long the caller sets; nothing here converts it or fixes its unit.
     */
    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }
}
