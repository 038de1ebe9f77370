/*
 * Plain holder of public fields for a deal coupon's amounts, validity, commission and deal
 * figures, competitor flags, withdrawal counts and audit state. Callers read and write the fields
 * directly because there are no accessors.
 */
package com.evrivo.project.entity.projo;

public class DealCouponInfo {
	public long activityId;
	public long couponBaseAmount;
	public long startTime;
	public long expireTime;
	public long updateTime;
	public long createTime;
	public boolean valid;
	public boolean expired;
	public int projectCommissionPeriod;
	public float projectGrossProfit;
	public String taxPayer;
	public long commissionAverage;
	public double dealNumRate;
	/**
	 * These four counts are boxed and default to null, while the primitive fields above default to
	 * 0 or false.
	 */
	public Long actualDealNum;
	public Long targetDealNum;
	public Long alreadyWithdrawalSets;
	public Long waitingRedemption;
	public Long waitingWithdrawalSets;
	public int competitor;
	public int existCompetitor;
	public int competitorAdvance;
	public int historyOpen;
	public String  exchangeNode;
	public boolean showConfigStatusBtn;
	public long projectId;
	public String  auditStatus; //项目优惠券状态
	public String  audiReason;//优惠券审批意见
}
