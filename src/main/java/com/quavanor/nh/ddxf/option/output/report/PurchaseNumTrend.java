/*
 * One point of a trend series: a long time paired with a float purchaseNum, both primitives that
 * read as zero until set.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class PurchaseNumTrend implements Serializable {
    private long time;
    private float purchaseNum;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(float purchaseNum) {
        this.purchaseNum = purchaseNum;
    }
}
