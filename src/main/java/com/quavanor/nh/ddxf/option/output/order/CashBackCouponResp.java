/*
 * Holds a cashback order id, its amount and a guide id, all boxed Long values that stay null until
 * set.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * 订单返券信息结构体
 */
public class CashBackCouponResp implements Serializable {

    private Long cashbackOrderId;

    /**
     * The amount is a whole-number Long; no formatting or conversion is applied to it here.
     */
    private Long cashbackAmount;

    private Long guideId;


    public Long getCashbackOrderId() {
        return cashbackOrderId;
    }

    public void setCashbackOrderId(Long cashbackOrderId) {
        this.cashbackOrderId = cashbackOrderId;
    }

    public Long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }
}
