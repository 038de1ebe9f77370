/*
 * Carries the fields of a coupon transfer-out approval request: a nullable over-budget flag, an
 * int exchange-way code and a free-text reject reason, each exposed through a getter and setter.
 */
package com.quavanor.nh.ddxf.pojo.project;

import java.io.Serializable;

//代金券转出审核通过对象类
public class CouponExchangeRequest implements Serializable {
    //1,不超预算
    private Boolean overBudget;
    //2，调停车位
    private int exchangeWay;
    //3, 拒绝的理由
    private String rejectReason;

    /**
     * A boxed Boolean, so it is null until set, while exchangeWay is a primitive and reads 0 when
     * unset. Unboxing a null overBudget throws NullPointerException.
     */
    public Boolean getOverBudget() {
        return overBudget;
    }

    public void setOverBudget(Boolean overBudget) {
        this.overBudget = overBudget;
    }

    public int getExchangeWay() {
        return exchangeWay;
    }

    public void setExchangeWay(int exchangeWay) {
        this.exchangeWay = exchangeWay;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
