/*
 * Holds one project active rate as a String and seven project counts as Long. The counts cover
 * cooperating projects, currently online projects and projects with a referral, guide or purchase,
 * and two of them are narrowed to level A. Nothing here enforces that a narrowed count stays at or
 * below its wider one, nor recomputes the rate from the counts.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class OperateProjectActiveBlockResp implements Serializable {
    /**
     * Text, not a number, and independent of the counts below: updating cooperationProjectNum or
     * any other count leaves it as it was.
     */
    private String projectActiveRate;
    /**
     * Boxed counts; null and 0 are different states, and auto-unboxing a null one throws
     * NullPointerException.
     */
    private Long cooperationProjectNum;
    private Long hasReferralProjectNum;
    private Long hasGuideProjectNum;
    private Long hasPurchaseProjectNum;
    private Long currentOnlineProjectNum;
    /**
     * Level A counts sit beside their unrestricted versions with no link between each pair in this
     * class.
     */
    private Long currentOnlineLevelAProjectNum;
    private Long hasPurchaseLevelAProjectNum;

    public String getProjectActiveRate() {
        return projectActiveRate;
    }

    public void setProjectActiveRate(String projectActiveRate) {
        this.projectActiveRate = projectActiveRate;
    }

    public Long getCooperationProjectNum() {
        return cooperationProjectNum;
    }

    public void setCooperationProjectNum(Long cooperationProjectNum) {
        this.cooperationProjectNum = cooperationProjectNum;
    }

    public Long getHasReferralProjectNum() {
        return hasReferralProjectNum;
    }

    public void setHasReferralProjectNum(Long hasReferralProjectNum) {
        this.hasReferralProjectNum = hasReferralProjectNum;
    }

    public Long getHasGuideProjectNum() {
        return hasGuideProjectNum;
    }

    public void setHasGuideProjectNum(Long hasGuideProjectNum) {
        this.hasGuideProjectNum = hasGuideProjectNum;
    }

    public Long getHasPurchaseProjectNum() {
        return hasPurchaseProjectNum;
    }

    public void setHasPurchaseProjectNum(Long hasPurchaseProjectNum) {
        this.hasPurchaseProjectNum = hasPurchaseProjectNum;
    }

    public Long getCurrentOnlineProjectNum() {
        return currentOnlineProjectNum;
    }

    public void setCurrentOnlineProjectNum(Long currentOnlineProjectNum) {
        this.currentOnlineProjectNum = currentOnlineProjectNum;
    }

    public Long getCurrentOnlineLevelAProjectNum() {
        return currentOnlineLevelAProjectNum;
    }

    public void setCurrentOnlineLevelAProjectNum(Long currentOnlineLevelAProjectNum) {
        this.currentOnlineLevelAProjectNum = currentOnlineLevelAProjectNum;
    }

    public Long getHasPurchaseLevelAProjectNum() {
        return hasPurchaseLevelAProjectNum;
    }

    public void setHasPurchaseLevelAProjectNum(Long hasPurchaseLevelAProjectNum) {
        this.hasPurchaseLevelAProjectNum = hasPurchaseLevelAProjectNum;
    }
}
