/*
 * A reduced form of MetricDetailResp carrying only the time, the management target card and the
 * trend card, with the same field and accessor names for those three.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * 顶级指标
 */
public class TopMetricDetailResp implements Serializable {
    /**
     * Boxed Long; null means no time was set, and this class assigns no unit.
     */
    private Long time;
    private ManageTargetMetricCardResp manageTargetMetricCard;
    private TrendMetricCardResp trendMetricCard;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public ManageTargetMetricCardResp getManageTargetMetricCard() {
        return manageTargetMetricCard;
    }

    public void setManageTargetMetricCard(ManageTargetMetricCardResp manageTargetMetricCard) {
        this.manageTargetMetricCard = manageTargetMetricCard;
    }

    public TrendMetricCardResp getTrendMetricCard() {
        return trendMetricCard;
    }

    public void setTrendMetricCard(TrendMetricCardResp trendMetricCard) {
        this.trendMetricCard = trendMetricCard;
    }
}
