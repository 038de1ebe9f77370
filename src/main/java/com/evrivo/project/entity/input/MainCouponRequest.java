/*
 * Holds the coupon type for the coupon list query in one public field; an unset value is 0.
 */
package com.evrivo.project.entity.input;

/**
 * 查询营销型楼盘优惠券列表入参
 */
public class MainCouponRequest {

    public int couponType;

}
