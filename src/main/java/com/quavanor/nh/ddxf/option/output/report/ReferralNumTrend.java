/*
 * One point of a trend series: a long time paired with a float referralNum, both primitives that
 * read as zero until set.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class ReferralNumTrend implements Serializable {
    private long time;
    private float referralNum;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getReferralNum() {
        return referralNum;
    }

    public void setReferralNum(float referralNum) {
        this.referralNum = referralNum;
    }
}
