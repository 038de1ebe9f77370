/*
 * Coupon totals for one view: the budget, the amount still waiting to be exchanged and the amount
 * already exchanged, each stored as a Long with a matching display string. The class keeps no
 * relation between these amounts. A caller that sets budget 500 and exchanged 200 still reads null
 * for the waiting amount until it sets that field. No serialVersionUID is declared, so Java
 * computes one from the class shape, and any field change alters it.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

/**
 * 优惠券明细
 */
public class CouponDetail implements Serializable{

    /** 预算-优惠券 */
    private Long couponTotalBudget;

    /** 预算-优惠券-格式化 */
    private String couponTotalBudgetFormat;

    /** 待兑换-优惠券 */
    private Long couponWaitingExchangeAmount;

    /** 待兑换-优惠券-格式化 */
    private String couponWaitingExchangeAmountFormat;

    /** 已兑换-优惠券 */
    private Long couponExchangedAmount;

    /** 已兑换-优惠券-格式化 */
    private String couponExchangedAmountFormat;

    public Long getCouponTotalBudget() {
        return couponTotalBudget;
    }

    /**
     * Setting the Long does not refresh couponTotalBudgetFormat, so both must be set together.
     */
    public void setCouponTotalBudget(Long couponTotalBudget) {
        this.couponTotalBudget = couponTotalBudget;
    }

    public String getCouponTotalBudgetFormat() {
        return couponTotalBudgetFormat;
    }

    public void setCouponTotalBudgetFormat(String couponTotalBudgetFormat) {
        this.couponTotalBudgetFormat = couponTotalBudgetFormat;
    }

    public Long getCouponWaitingExchangeAmount() {
        return couponWaitingExchangeAmount;
    }

    public void setCouponWaitingExchangeAmount(Long couponWaitingExchangeAmount) {
        this.couponWaitingExchangeAmount = couponWaitingExchangeAmount;
    }

    public String getCouponWaitingExchangeAmountFormat() {
        return couponWaitingExchangeAmountFormat;
    }

    public void setCouponWaitingExchangeAmountFormat(String couponWaitingExchangeAmountFormat) {
        this.couponWaitingExchangeAmountFormat = couponWaitingExchangeAmountFormat;
    }

    public Long getCouponExchangedAmount() {
        return couponExchangedAmount;
    }

    public void setCouponExchangedAmount(Long couponExchangedAmount) {
        this.couponExchangedAmount = couponExchangedAmount;
    }

    public String getCouponExchangedAmountFormat() {
        return couponExchangedAmountFormat;
    }

    public void setCouponExchangedAmountFormat(String couponExchangedAmountFormat) {
        this.couponExchangedAmountFormat = couponExchangedAmountFormat;
    }
}
