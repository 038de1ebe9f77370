/*
 * Holds one named metric's text values and a numeric proportion; MetricMajorCardBlock keeps a list
 * of them. Nothing here derives percentStr from target and actual, or keeps proportion in step
 * with percentStr.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class RatioMetric implements Serializable {
    
    private String name;
    /**
     * 指标目标金额
     */
    private String target;
    /**
     * 指标完成金额
     */
    private String actual;
    /**
     * 指标完成率
     */
    private String percentStr;
    /**
     * 指标数值为比例， 特殊处理percentStr, 在前端仪表盘的展示
     */
    private Double proportion;

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getActual() {
        return actual;
    }

    public String getPercentStr() {
        return percentStr;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public void setPercentStr(String percentStr) {
        this.percentStr = percentStr;
    }

    /**
     * Boxed Double, so null marks a metric with no proportion; as a double it can also hold NaN or
     * infinity if a caller divides by zero before setting it.
     */
    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

}
