/*
 * A generic trend point that pairs a long time with a float value; it is built either empty and
 * then filled by setters, or in one step by the two-argument constructor.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class TrendOutput implements Serializable {
    private long time;
    private float value;

    public TrendOutput() {
    }

    public TrendOutput(long time, float value) {
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
