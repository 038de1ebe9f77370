/*
 * Referral SOP figures: referral and confirmed counts, a confirm rate and a confirm time each
 * beside its required value, and per-task scores. The rates and times can be null.
 */
package com.quavanor.mobile.entities;

import java.util.List;

public class SopReferralInfo {
	public int referralNum;
	public int referralConfirmNum;
	public Float referralConfirmRate;
	public Float requiredReferralConfirmRate;
	public Double referralConfirmTime;
	public Double requiredReferralConfirmTime;
	public List<ProjectSopScoreInfo> projectSingleTaskSopScoreList;
}
