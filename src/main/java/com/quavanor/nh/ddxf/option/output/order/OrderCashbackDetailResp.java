/*
 * Groups an order's cashback into two parts, a customer award detail and a deal award detail. Each
 * part is its own response object and reads null until set.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * 订单返现
 */
public class OrderCashbackDetailResp implements Serializable {

    /**
     * 客户奖励
     */
    private OrderCustomerAwardDetailResp orderCustomerAwardDetailResp;

    /**
     * 成交奖励
     */
    private OrderDealAwardDetailResp orderDealAwardDetailResp;

    public OrderCustomerAwardDetailResp getOrderCustomerAwardDetailResp() {
        return orderCustomerAwardDetailResp;
    }

    /**
     * The two parts are set independently; nothing requires both to be present.
     */
    public void setOrderCustomerAwardDetailResp(OrderCustomerAwardDetailResp orderCustomerAwardDetailResp) {
        this.orderCustomerAwardDetailResp = orderCustomerAwardDetailResp;
    }

    public OrderDealAwardDetailResp getOrderDealAwardDetailResp() {
        return orderDealAwardDetailResp;
    }

    public void setOrderDealAwardDetailResp(OrderDealAwardDetailResp orderDealAwardDetailResp) {
        this.orderDealAwardDetailResp = orderDealAwardDetailResp;
    }
}
