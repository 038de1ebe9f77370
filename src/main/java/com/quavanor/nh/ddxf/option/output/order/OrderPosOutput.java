/*
 * Returns POS receipt details for an order as flat fields together with the order id, an input
 * trade number and a whole OrderPos object. The flat fields are the amount with its display
 * format, the payer account, the payment time, the third-party serial number and a bound flag. The
 * flat fields and the OrderPos are set separately, so nothing here keeps them consistent.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.OrderPos;

import java.io.Serializable;

/**
 * @ClassName OrderPosOutput
 * @Description pos收款详情输出对象
 **/
public class OrderPosOutput implements Serializable {

    /**
     * 收款金额
     */
    private Long receiptAmount;

    /**
     * 收款金额展示格式
     */
    private String receiptAmountFormat;

    /**
     * 付款账号
     */
    private String payerAccount;

    /**
     * 支付时间
     */
    private Long paymentTime;

    /**
     * 第三方付款流水号
     */
    private String thirdPartySerialNo;

    /**
     * 是否绑定
     */
    private boolean bound;

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Long getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public String getReceiptAmountFormat() {
        return receiptAmountFormat;
    }

    public void setReceiptAmountFormat(String receiptAmountFormat) {
        this.receiptAmountFormat = receiptAmountFormat;
    }

    public String getPayerAccount() {
        return payerAccount;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    public String getThirdPartySerialNo() {
        return thirdPartySerialNo;
    }

    public void setThirdPartySerialNo(String thirdPartySerialNo) {
        this.thirdPartySerialNo = thirdPartySerialNo;
    }

    /**
     * bound is a primitive boolean, so it reads false until setBound(true) is called.
     */
    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }


    private OrderPos pos;

    /**
     * orderId is a primitive long and reads 0 on a fresh instance, so 0 cannot be told apart from
     * an unset id.
     */
    private long orderId;

    /**
     * inputTradeNo is kept apart from thirdPartySerialNo; neither is set from the other.
     */
    private String inputTradeNo;

    public OrderPos getPos() {
        return pos;
    }

    public void setPos(OrderPos pos) {
        this.pos = pos;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getInputTradeNo() {
        return inputTradeNo;
    }

    public void setInputTradeNo(String inputTradeNo) {
        this.inputTradeNo = inputTradeNo;
    }
}
