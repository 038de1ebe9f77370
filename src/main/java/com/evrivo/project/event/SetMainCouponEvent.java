/*
 * Plain event carrying a coupon type code and a coupon name.
 */
package com.evrivo.project.event;

/**
 * 设置主优惠券
 */
public class SetMainCouponEvent {

	public int couponType;

	public String couponName;
}
