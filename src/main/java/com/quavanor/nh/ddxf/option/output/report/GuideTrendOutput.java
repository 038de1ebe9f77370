/*
 * Holds one point of a guide conversion trend: a long time value plus the conversion rate, kept
 * both as a float and as a display string.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class GuideTrendOutput implements Serializable {

    private static final long serialVersionUID = 2441289271017943790L;

    private long time;

    private String guideConversionRateStr;

    /**
     * The float and the string are set through separate setters, so they can disagree if only one
     * is updated. The float defaults to 0 and the string to null.
     */
    private float guideConversionRate;


    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getGuideConversionRateStr() {
        return guideConversionRateStr;
    }

    public void setGuideConversionRateStr(String guideConversionRateStr) {
        this.guideConversionRateStr = guideConversionRateStr;
    }

    public float getGuideConversionRate() {
        return guideConversionRate;
    }

    public void setGuideConversionRate(float guideConversionRate) {
        this.guideConversionRate = guideConversionRate;
    }
}
