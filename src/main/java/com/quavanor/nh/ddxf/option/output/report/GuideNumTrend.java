/*
 * One point of a trend series: a long time paired with a float guideNum, both primitives that read
 * as zero until set.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class GuideNumTrend implements Serializable {
    private long time;
    private float guideNum;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getGuideNum() {
        return guideNum;
    }

    public void setGuideNum(float guideNum) {
        this.guideNum = guideNum;
    }
}
