/*
 * Serializable coupon settings: market id, type, base amount, rise-gradient and rise-limit
 * percents, status, monthly cap, start and expiry times, and a deleted flag. Only
 * getCouponBaseAmount turns null into an empty string. Every other getter returns its primitive
 * field directly, which is 0 until set.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class ShareCouponInfo implements Serializable {

	private long marketId;
	private int couponType;
	/**
	 * 优惠券金额
	 */
	private String couponBaseAmount;
	/**
	 * 优惠券上涨金额比例
	 */
	private int couponRiseGradientPercent;
	/**
	 * A long, while the gradient percent is an int, so their setters take different types and
	 * ranges.
	 */
	private long couponRiseLimitPercent;
	/**
	 * 优惠券状态
	 */
	private int couponStatus;
	/**
	 * 每月提供最大优惠券数
	 */
	private int monthlyProvideCount;
	/**
	 * startTime and expireTime are raw longs passed through without unit conversion; nothing here
	 * checks that expiry comes after start.
	 */
	private long startTime;
	private long expireTime;
	/**
	 * 是否删除
	 */
	private int isDeleted;

	public long getMarketId() {
		return marketId;
	}

	public void setMarketId(long marketId) {
		this.marketId = marketId;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public String getCouponBaseAmount() {
		// The amount is kept as text, so callers must parse it; an unset amount reads as "".
		return couponBaseAmount == null ? "" : couponBaseAmount;
	}

	public void setCouponBaseAmount(String couponBaseAmount) {
		this.couponBaseAmount = couponBaseAmount;
	}

	public int getCouponRiseGradientPercent() {
		return couponRiseGradientPercent;
	}

	public void setCouponRiseGradientPercent(int couponRiseGradientPercent) {
		this.couponRiseGradientPercent = couponRiseGradientPercent;
	}

	public long getCouponRiseLimitPercent() {
		return couponRiseLimitPercent;
	}

	public void setCouponRiseLimitPercent(long couponRiseLimitPercent) {
		this.couponRiseLimitPercent = couponRiseLimitPercent;
	}

	public int getCouponStatus() {
		return couponStatus;
	}

	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}

	public int getMonthlyProvideCount() {
		return monthlyProvideCount;
	}

	public void setMonthlyProvideCount(int monthlyProvideCount) {
		this.monthlyProvideCount = monthlyProvideCount;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * An int flag rather than a boolean; no value is interpreted in this class.
	 */
	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

}
