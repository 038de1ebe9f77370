/*
 * Holds a deal's cashback figures in a serializable output object: accumulated cashback and paid
 * and unpaid payments, each a Long amount paired with a formatted String. It uses the same field
 * names as OrderCustomerAwardDetailResp, minus that class's settlement and city rebate fields.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

public class OrderDealAwardDetailResp implements Serializable {

    /**
     * 订单累积返现
     */
    private Long orderAllCashbackAmount;

    /**
     * 订单累积返现格式化
     */
    private String orderAllCashbackAmountFormat;

    /**
     * 返现支付（已支付）
     */
    private Long payAmount;

    /**
     * 返现支付（已支付）格式化
     */
    private String payAmountFormat;

    /**
     * 返现支付（未支付）
     */
    private Long unpayAmount;

    /**
     * 返现支付（未支付）格式化
     */
    private String unpayAmountFormat;

    /**
     * The boxed Long amounts are null until set, so callers must null-check before unboxing.
     */
    public Long getOrderAllCashbackAmount() {
        return orderAllCashbackAmount;
    }

    public void setOrderAllCashbackAmount(Long orderAllCashbackAmount) {
        this.orderAllCashbackAmount = orderAllCashbackAmount;
    }

    /**
     * Format strings are not derived from their amounts; each setter changes only its own field.
     */
    public String getOrderAllCashbackAmountFormat() {
        return orderAllCashbackAmountFormat;
    }

    public void setOrderAllCashbackAmountFormat(String orderAllCashbackAmountFormat) {
        this.orderAllCashbackAmountFormat = orderAllCashbackAmountFormat;
    }

    public Long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Long payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmountFormat() {
        return payAmountFormat;
    }

    public void setPayAmountFormat(String payAmountFormat) {
        this.payAmountFormat = payAmountFormat;
    }

    /**
     * unpayAmount is independent of payAmount, and no total is checked.
     */
    public Long getUnpayAmount() {
        return unpayAmount;
    }

    public void setUnpayAmount(Long unpayAmount) {
        this.unpayAmount = unpayAmount;
    }

    public String getUnpayAmountFormat() {
        return unpayAmountFormat;
    }

    public void setUnpayAmountFormat(String unpayAmountFormat) {
        this.unpayAmountFormat = unpayAmountFormat;
    }
}
