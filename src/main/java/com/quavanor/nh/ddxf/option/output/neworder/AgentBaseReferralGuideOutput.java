/*
 * Holds one referral-and-guide record for an agent: the referral's ID and time, the guided visit's
 * ID with its applied and confirmed times, and the referred customer's name and mobile. Every
 * field is a boxed type, so null stands for a value never set, and the accessors only store and
 * return it.
 */
package com.quavanor.nh.ddxf.option.output.neworder;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class AgentBaseReferralGuideOutput implements Serializable {

    /**
     * 报备实体ID
     */
    private Long referralId;

    /**
     * 报备时间
     */
    private Long referralTime;

    /**
     * 带看ID
     */
    private Long guideId;
    /**
     * 申请带看时间
     */
    private Long applyGuideTime;
    /**
     * 确认带看时间
     */
    private Long confirmGuideTime;
    /**
     * 被报备人姓名
     */
    private String customerName;
    /**
     * 被报备人手机号
     */
    private String customerMobile;


    public Long getReferralId() {
        return referralId;
    }

    public void setReferralId(Long referralId) {
        this.referralId = referralId;
    }

    public Long getReferralTime() {
        return referralTime;
    }

    public void setReferralTime(Long referralTime) {
        this.referralTime = referralTime;
    }

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }

    public Long getApplyGuideTime() {
        return applyGuideTime;
    }

    public void setApplyGuideTime(Long applyGuideTime) {
        this.applyGuideTime = applyGuideTime;
    }

    public Long getConfirmGuideTime() {
        return confirmGuideTime;
    }

    public void setConfirmGuideTime(Long confirmGuideTime) {
        this.confirmGuideTime = confirmGuideTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

}
