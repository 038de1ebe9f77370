/*
 * Holds one point on a referral conversion trend: a time value plus the conversion rate, kept both
 * as a number and as display text.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ReferralTrendOutput implements Serializable {
    private static final long serialVersionUID = -651554095904751292L;

    /**
     * 日期 yyyy-MM-dd 格式 月份趋势 yyyy-MM 格式
     */
    private long time;
    /**
     * 带访率 (百分比数值处理)
     */
    private String referralConversionRateStr;

    /**
     * The float rate and referralConversionRateStr are separate fields with independent setters,
     * so a caller must set both to keep them matching.
     */
    private float referralConversionRate;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReferralConversionRateStr() {
        return referralConversionRateStr;
    }

    public void setReferralConversionRateStr(String referralConversionRateStr) {
        this.referralConversionRateStr = referralConversionRateStr;
    }

    public float getReferralConversionRate() {
        return referralConversionRate;
    }

    public void setReferralConversionRate(float referralConversionRate) {
        this.referralConversionRate = referralConversionRate;
    }
}
