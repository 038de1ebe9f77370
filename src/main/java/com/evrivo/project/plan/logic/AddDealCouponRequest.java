/*
 * Plain request body with public mutable fields and no checks; AddGouponModel.addDealCoupon passes
 * the object unchanged to postDealCoupon.
 */
package com.evrivo.project.plan.logic;

/**
 * 发放优惠券的接口
 */
public class AddDealCouponRequest {

    public String exchangeNode;
    public long projectId;
    public long commissionAverage;
    public float projectGrossProfit;
    public int targetDealNum;
    public int existCompetitor;
    public int competitor;
    public int competitorAdvance;
    public int projectCommissionPeriod;
    public long startTime;
    public long expireTime;
    public long couponBaseAmount;
}
