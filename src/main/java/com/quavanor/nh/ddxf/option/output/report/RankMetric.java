/*
 * Holds one ranked metric entirely as strings (name, target, actual and a percentage text), so any
 * formatting must happen before the values reach this bean.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

public class RankMetric implements Serializable {
    private String name;
    private String target;
    private String actual;
    /**
     * Not computed from target and actual here; it holds whatever text the caller supplies.
     */
    private String percentStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getPercentStr() {
        return percentStr;
    }

    public void setPercentStr(String percentStr) {
        this.percentStr = percentStr;
    }
}
