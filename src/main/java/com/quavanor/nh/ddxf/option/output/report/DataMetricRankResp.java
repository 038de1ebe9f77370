/*
 * Returns a ranking result: a time dimension, one summary block, a ranked list of blocks of the
 * same type and a list of sort entries, all set and read through accessors.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serial version, so the runtime derives one from the class shape
 * and any field change alters it.
 */
public class DataMetricRankResp implements Serializable {

    private Long timeDimension;

    private DataMetricMajorCardBlock summary;

    private List<DataMetricMajorCardBlock> rankList;

    private List<SortResp> sortList;

    public Long getTimeDimension() {
        return timeDimension;
    }

    public void setTimeDimension(Long timeDimension) {
        this.timeDimension = timeDimension;
    }

    public DataMetricMajorCardBlock getSummary() {
        return summary;
    }

    public void setSummary(DataMetricMajorCardBlock summary) {
        this.summary = summary;
    }

    public List<DataMetricMajorCardBlock> getRankList() {
        return rankList;
    }

    public void setRankList(List<DataMetricMajorCardBlock> rankList) {
        this.rankList = rankList;
    }

    public List<SortResp> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortResp> sortList) {
        this.sortList = sortList;
    }
}
