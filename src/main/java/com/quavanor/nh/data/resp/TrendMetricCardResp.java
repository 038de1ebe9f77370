/*
 * Wraps a list of trend blocks; the setter keeps the given list itself, so null, an empty list and
 * later changes all pass through unchanged.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;
import java.util.List;

public class TrendMetricCardResp implements Serializable {
    private List<TrendMetricBlockResp> trendList;

    public List<TrendMetricBlockResp> getTrendList() {
        return trendList;
    }

    public void setTrendList(List<TrendMetricBlockResp> trendList) {
        this.trendList = trendList;
    }
}
