/*
 * Describes paying an order with bargain codes: the order id, an amount, the customer mobile and
 * the list of codes.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

public class BargainPayInput implements Serializable {
    private long orderId;
    /**
     * amount is a primitive long, so an unsent amount reads as 0, not null.
     */
    private long amount;
    private String custMobile;
    /**
     * Kept by reference; duplicate codes are not removed here.
     */
    private List<String> bargainCodeList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public List<String> getBargainCodeList() {
        return bargainCodeList;
    }

    public void setBargainCodeList(List<String> bargainCodeList) {
        this.bargainCodeList = bargainCodeList;
    }
}
