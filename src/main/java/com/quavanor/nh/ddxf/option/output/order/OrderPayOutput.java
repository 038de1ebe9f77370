/*
 * Carries the values handed back for paying an order: the order id, amount, pay number, buyer and
 * account ids, and a sign string, all stored and returned unchanged.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderPayOutput implements Serializable {
    /**
     * orderId, buyerId and accountId are Strings here, unlike the Long ids in other outputs, so
     * converting between them needs parsing. sign is only stored; this class neither computes nor
     * checks it.
     */
    private String orderId;
    private Long amount;
    private String payNo;
    private String buyerId;
    private String accountId;
    private String sign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
