/*
 * Holds one point of a trend series: a long time and a value kept as a String, exactly as the
 * caller sets them.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class TrendMetric implements Serializable {
    private long time;
    private String value;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
