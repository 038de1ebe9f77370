/*
 * Holds one named report figure: a string value, a unit, and a percentage kept both as a double
 * and as a preformatted string.
 */
package com.quavanor.nh.ddxf.pojo.report;

import java.io.Serializable;

public class Metric implements Serializable {

    private String name;

    private String value;

    private String percentStr;

    /**
     * Separate from percentStr. The setters never sync the two, so a caller that sets one must set
     * the other for them to match.
     */
    private double percent;

    private String unit;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getPercentStr() {
        return percentStr;
    }

    public double getPercent() {
        return percent;
    }

    public String getUnit() {
        return unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPercentStr(String percentStr) {
        this.percentStr = percentStr;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
