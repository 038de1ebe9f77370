/*
 * One card block: a title, an organization and a list of ratio metrics; MetricMajorProgressResp
 * uses it for its summary and for each element of its list.
 */
package com.quavanor.nh.data.resp;

import com.quavanor.nh.ddxf.option.output.report.OrgResp;

import java.io.Serializable;
import java.util.List;

public class MetricMajorCardBlock implements Serializable {
    private String metricBlockTitle;
    /**
     * The setter stores the given list itself without copying or sorting, so later changes to that
     * list show through.
     */
    private List<RatioMetric> rankMetrics;
    private OrgResp org;

    public List<RatioMetric> getRankMetrics() {
        return rankMetrics;
    }

    public void setRankMetrics(List<RatioMetric> rankMetrics) {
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
