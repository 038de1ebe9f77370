/*
 * Holds five sop figures, confirmation rates and average durations for referrals and guides plus
 * an im answer rate, each as a String passed through the accessors unchanged.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class OperateMajorSopMetricBlockResp implements Serializable {
    private String referralConfirmRate; // 提客确认率
    /**
     * Durations are text with no unit set in this class, so a caller converting them to numbers
     * must know the format used by whoever sets them.
     */
    private String referralConfirmAverageDuration; // 提客确认平均倒计时
    private String guideConfirmRate;    //带看确认率
    private String guideConfirmAverageDuration; // 带看确认平均倒计时
    /**
     * As with the other four fields, null means unset and nothing validates the value.
     */
    private String imAnswerAverageRate; // im应答正确率

    public String getReferralConfirmRate() {
        return referralConfirmRate;
    }

    public void setReferralConfirmRate(String referralConfirmRate) {
        this.referralConfirmRate = referralConfirmRate;
    }

    public String getReferralConfirmAverageDuration() {
        return referralConfirmAverageDuration;
    }

    public void setReferralConfirmAverageDuration(String referralConfirmAverageDuration) {
        this.referralConfirmAverageDuration = referralConfirmAverageDuration;
    }

    public String getGuideConfirmRate() {
        return guideConfirmRate;
    }

    public void setGuideConfirmRate(String guideConfirmRate) {
        this.guideConfirmRate = guideConfirmRate;
    }

    public String getGuideConfirmAverageDuration() {
        return guideConfirmAverageDuration;
    }

    public void setGuideConfirmAverageDuration(String guideConfirmAverageDuration) {
        this.guideConfirmAverageDuration = guideConfirmAverageDuration;
    }

    public String getImAnswerAverageRate() {
        return imAnswerAverageRate;
    }

    public void setImAnswerAverageRate(String imAnswerAverageRate) {
        this.imAnswerAverageRate = imAnswerAverageRate;
    }
}
