/*
 * Holds two string fields, amount and order_num, each with a getter and a setter. Nothing checks
 * or converts them, so values are stored exactly as given.
 */
package com.quavanor.fddpay.offline.entity;

/**
 * Extra data of a Tonglian consume: amount in fen and the merchant's order number.
 */
public class TLOrderData {
    private String amount;
    private String order_num;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
