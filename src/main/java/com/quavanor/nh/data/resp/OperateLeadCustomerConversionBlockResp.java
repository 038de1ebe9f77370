/*
 * Holds referral, guide and new purchase counts as Long, two conversion rates between those counts
 * as Strings, and separate net purchase and net booking counts. The rates are not derived from the
 * counts inside this class. Whatever sets them must keep the rates in step with the counts.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class OperateLeadCustomerConversionBlockResp implements Serializable {
    private Long referralNum;
    private Long guideNum;
    private Long newPurchaseNum;
    /**
     * Stored separately from referralNum and guideNum, so updating those counts does not change
     * this rate.
     */
    private String referralGuideConversionRate;
    private String guidePurchaseConversionRate;
    /**
     * Separate field from newPurchaseNum; this class states no relation between the new and net
     * figures.
     */
    private Long netPurchaseNum;
    private Long netBookingNum;


    public Long getNetPurchaseNum() {
        return netPurchaseNum;
    }

    public void setNetPurchaseNum(Long netPurchaseNum) {
        this.netPurchaseNum = netPurchaseNum;
    }

    public Long getNetBookingNum() {
        return netBookingNum;
    }

    public void setNetBookingNum(Long netBookingNum) {
        this.netBookingNum = netBookingNum;
    }

    public Long getReferralNum() {
        return referralNum;
    }

    public void setReferralNum(Long referralNum) {
        this.referralNum = referralNum;
    }

    public Long getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(Long guideNum) {
        this.guideNum = guideNum;
    }

    public Long getNewPurchaseNum() {
        return newPurchaseNum;
    }

    public void setNewPurchaseNum(Long newPurchaseNum) {
        this.newPurchaseNum = newPurchaseNum;
    }

    public String getReferralGuideConversionRate() {
        return referralGuideConversionRate;
    }

    public void setReferralGuideConversionRate(String referralGuideConversionRate) {
        this.referralGuideConversionRate = referralGuideConversionRate;
    }

    public String getGuidePurchaseConversionRate() {
        return guidePurchaseConversionRate;
    }

    public void setGuidePurchaseConversionRate(String guidePurchaseConversionRate) {
        this.guidePurchaseConversionRate = guidePurchaseConversionRate;
    }
}
