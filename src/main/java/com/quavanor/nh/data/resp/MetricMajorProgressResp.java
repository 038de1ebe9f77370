/*
 * Combines a time dimension with one summary block and a list of further blocks, all of type
 * MetricMajorCardBlock, so both share the same title, organization and ratio-metric shape.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;
import java.util.List;

public class MetricMajorProgressResp implements Serializable {
    /**
     * Boxed Long; this class gives it no unit or range, and null means unset.
     */
    private Long timeDimension;
    private MetricMajorCardBlock summary;  // 按业务划分
    private List<MetricMajorCardBlock> metricMajorCardBlocks;  // 按组织划分

    public Long getTimeDimension() {
        return timeDimension;
    }

    public void setTimeDimension(Long timeDimension) {
        this.timeDimension = timeDimension;
    }

    public MetricMajorCardBlock getSummary() {
        return summary;
    }

    public void setSummary(MetricMajorCardBlock summary) {
        this.summary = summary;
    }

    public List<MetricMajorCardBlock> getMetricMajorCardBlocks() {
        return metricMajorCardBlocks;
    }

    public void setMetricMajorCardBlocks(List<MetricMajorCardBlock> metricMajorCardBlocks) {
        this.metricMajorCardBlocks = metricMajorCardBlocks;
    }
}
