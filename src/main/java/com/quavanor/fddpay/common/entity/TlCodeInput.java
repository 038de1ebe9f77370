/*
 * Request body for the Tonglian QR code call, copied from an FddOrder's fields.
 */
package com.quavanor.fddpay.common.entity;

/**
 * Body of the Tonglian (Jinyiyun) QR code request, taken from the FddOrder.
 */
public class TlCodeInput {
    public String amount;
    public String orderId;
    public String fddOrderId;
    public String subject;
    public String body;
    public String buyerId;
    public String accountId;
    public String sign;
    public String mobile;

    /**
     * Copies the field references at construction; cashier, spId, payModes and payChannels are not
     * carried over, and later changes to the order do not show here.
     */
    public TlCodeInput(FddOrder order) {
        amount = order.amount;
        orderId = order.orderId;
        fddOrderId = order.fddOrderId;
        subject = order.subject;
        body = order.body;
        buyerId = order.buyerId;
        accountId = order.accountId;
        sign = order.sign;
        mobile = order.mobile;
    }
}
