/*
 * Groups a list of Metric entries under a title as one serializable block.
 */
package com.quavanor.nh.ddxf.option.output.report;

import com.quavanor.nh.ddxf.pojo.report.Metric;
import java.io.Serializable;
import java.util.List;

public class DataMetricBlock implements Serializable {
    private String metricBlockTitle;
    private List<Metric> metrics;

    public String getMetricBlockTitle() {
        return metricBlockTitle;
    }

    public void setMetricBlockTitle(String metricBlockTitle) {
        this.metricBlockTitle = metricBlockTitle;
    }

    public List<Metric> getMetrics() {
        return metrics;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getMetrics.
     */
    public void setMetrics(List<Metric> metrics) {
        this.metrics = metrics;
    }
}
