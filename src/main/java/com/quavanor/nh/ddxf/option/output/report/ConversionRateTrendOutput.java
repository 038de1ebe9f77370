/*
 * Groups two trend series, one for report conversion and one for guide conversion, into a single
 * serializable result; nothing ties the two lists together, so they may differ in length.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class ConversionRateTrendOutput implements Serializable {

    private static final long serialVersionUID = 4301987680703386164L;

    /**
     * 报备转化趋势
     */
    private List<ReferralTrendOutput> referralTrendOutputs;

    /**
     * 带看转化趋势
     */
    private List<GuideTrendOutput> guideTrendOutputs;


    public List<ReferralTrendOutput> getReferralTrendOutputs() {
        return referralTrendOutputs;
    }

    /**
     * Stores the given list reference itself; both lists read as null until their setters run.
     */
    public void setReferralTrendOutputs(List<ReferralTrendOutput> referralTrendOutputs) {
        this.referralTrendOutputs = referralTrendOutputs;
    }

    public List<GuideTrendOutput> getGuideTrendOutputs() {
        return guideTrendOutputs;
    }

    public void setGuideTrendOutputs(List<GuideTrendOutput> guideTrendOutputs) {
        this.guideTrendOutputs = guideTrendOutputs;
    }
}
