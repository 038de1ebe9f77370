/*
 * Holds five merchant and customer counts for a factoring budget response, each a nullable Integer
 * with a plain getter and setter and no derived values.
 */
package com.quavanor.nh.ddxf.pojo.trade;

/**
 * The counts are independent. The class does not check that closedLoopMerchantNum stays within
 * guideMerchantNum, or that any count is non-negative. Each getter returns null until its setter
 * is called, so unboxing into an int throws NullPointerException.
 */
public class BudgetFactoringMerchantResp {
    /**
     * 引导商家数
     */
    private Integer referralStoreNum;
    /**
     * 引导客户数
     */
    private Integer referralNum;
    /**
     * 入驻商家数
     */
    private Integer guideMerchantNum;
    /**
     * 引导消费数
     */
    private Integer guideNum;
    /**
     * 闭环消费商家数
     */
    private Integer closedLoopMerchantNum;

    public Integer getReferralStoreNum() {
        return referralStoreNum;
    }

    public void setReferralStoreNum(Integer referralStoreNum) {
        this.referralStoreNum = referralStoreNum;
    }

    public Integer getReferralNum() {
        return referralNum;
    }

    public void setReferralNum(Integer referralNum) {
        this.referralNum = referralNum;
    }

    public Integer getGuideMerchantNum() {
        return guideMerchantNum;
    }

    public void setGuideMerchantNum(Integer guideMerchantNum) {
        this.guideMerchantNum = guideMerchantNum;
    }

    public Integer getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(Integer guideNum) {
        this.guideNum = guideNum;
    }

    public Integer getClosedLoopMerchantNum() {
        return closedLoopMerchantNum;
    }

    public void setClosedLoopMerchantNum(Integer closedLoopMerchantNum) {
        this.closedLoopMerchantNum = closedLoopMerchantNum;
    }
}
