/*
 * Describes one block of metrics: a title, an organisation value and a list of ranked metric
 * entries, stored and returned as given.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

public class DataMetricMajorCardBlock implements Serializable {

    private String metricBlockTitle;

    private OrgResp org;

    /**
     * The list reference is kept as passed and returned as is; it reads as null until set.
     */
    private List<RankMetric> rankMetrics;

    public List<RankMetric> getRankMetrics() {
        return rankMetrics;
    }

    public void setRankMetrics(List<RankMetric> rankMetrics) {
        this.rankMetrics = rankMetrics;
    }

    public String getMetricBlockTitle() {
        return metricBlockTitle;
    }

    public void setMetricBlockTitle(String metricBlockTitle) {
        this.metricBlockTitle = metricBlockTitle;
    }

    public OrgResp getOrg() {
        return org;
    }

    public void setOrg(OrgResp org) {
        this.org = org;
    }
}
