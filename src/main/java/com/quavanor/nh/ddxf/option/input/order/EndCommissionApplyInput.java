/*
 * Holds the fields for applying a commission against an order: commission type, payback plan id,
 * applied amount, predicted payment time and two rate strings. It only stores values, except that
 * the factoring rate getter replaces null.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class EndCommissionApplyInput implements Serializable {
    private long orderId;
    private int commissionType;
    /**
     * 还款计划Id
     */
    private long orderPaybackPlanId;
    //应收金额
    private long applyAmount;
    //预计收款日期
    private long recvPaymentPredictTime;
    //折让点差
    private String discount;
    //保理点差
    private String factoringProfitRate;

    /**
     * Leaves every number at 0 and both strings null until the setters run.
     */
    public EndCommissionApplyInput() {
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public long getOrderPaybackPlanId() {
        return orderPaybackPlanId;
    }

    public void setOrderPaybackPlanId(long orderPaybackPlanId) {
        this.orderPaybackPlanId = orderPaybackPlanId;
    }

    public long getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(long applyAmount) {
        this.applyAmount = applyAmount;
    }

    public long getRecvPaymentPredictTime() {
        return recvPaymentPredictTime;
    }

    public void setRecvPaymentPredictTime(long recvPaymentPredictTime) {
        this.recvPaymentPredictTime = recvPaymentPredictTime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns "" instead of null, so callers always get a non-null string. getDiscount has no such
     * fallback and can still return null.
     */
    public String getFactoringProfitRate() {
        return factoringProfitRate==null?"":factoringProfitRate;
    }

    public void setFactoringProfitRate(String factoringProfitRate) {
        this.factoringProfitRate = factoringProfitRate;
    }
}
