/*
 * Pairs an order id with two SettlementCommission values, one labelled before and one after, to
 * return a settlement result; the class only stores and exposes them.
 */
package com.quavanor.nh.ddxf.option.output.order;

import com.quavanor.nh.ddxf.pojo.order.SettlementCommission;

import java.io.Serializable;

public class OrderSettlementOutput implements Serializable {
    private static final long serialVersionUID = 6978022894490961626L;
    /**
     * orderId is a primitive long, so an unset id reads as 0 rather than null; the commission
     * fields stay null until set.
     */
    private long orderId;
    private SettlementCommission beforeCommission ;
    private SettlementCommission afterCommission ;

    public SettlementCommission getBeforeCommission() {
        return beforeCommission;
    }

    public void setBeforeCommission(SettlementCommission beforeCommission) {
        this.beforeCommission = beforeCommission;
    }

    public SettlementCommission getAfterCommission() {
        return afterCommission;
    }

    public void setAfterCommission(SettlementCommission afterCommission) {
        this.afterCommission = afterCommission;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
