/*
 * Carries six merchant, store and referral counts as nullable Integer wrappers with plain getters
 * and setters only; it holds no logic and enforces no relation between the counts, so any link
 * between a merchant count and its quantity is up to the code that fills it.
 */
package com.quavanor.nh.ddxf.pojo.trade;

public class BudgetMerchantResp {

    // 推荐门店数
    private Integer referralStoreNum;

    // 推荐数量
    private Integer referralNum;

    // 渠道引导商户数
    private Integer guideMerchantNum;

    // 渠道引导数量
    private Integer guideNum;

    // 闭环商户数
    private Integer closedLoopMerchantNum;

    // 闭环数量
    private Integer closedLoopNum;

    /**
     * Each getter here returns the Integer as stored, so an unset count comes back null rather
     * than 0, and unboxing it into an int throws NullPointerException.
     */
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

    public Integer getClosedLoopNum() {
        return closedLoopNum;
    }

    public void setClosedLoopNum(Integer closedLoopNum) {
        this.closedLoopNum = closedLoopNum;
    }
}
