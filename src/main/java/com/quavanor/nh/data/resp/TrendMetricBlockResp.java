/*
 * Groups one trend series under a name and a unit, with its points held as a list of TrendMetric.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;
import java.util.List;

public class TrendMetricBlockResp implements Serializable {
    private String name;
    private String unit;
    private List<TrendMetric> trendList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<TrendMetric> getTrendList() {
        return trendList;
    }

    public void setTrendList(List<TrendMetric> trendList) {
        // The caller's list is stored itself, not copied, so later changes to it show through
        // getTrendList; null stays null.
        this.trendList = trendList;
    }
}
