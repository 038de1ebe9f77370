/*
 * Queries the month-start or month-end daily sales date of a project, given the project id and a
 * reference time as a Long. Both setters return this, so the two values can be set in one chained
 * call.
 */
package com.evrivo.project.entity.input.sales;

import java.io.Serializable;

/**
 * 查询营销每日数据月初月末日期
 */
public class SalesDailyMonthlyInput implements Serializable{
    private static final long serialVersionUID = 4571699405855262025L;

    /**
     * 楼盘id
     */
    private Long projectId;

    /**
     * 月初或月末的时间
     */
    private Long date;

    public Long getProjectId() {
        return projectId;
    }

    public SalesDailyMonthlyInput setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }

    public Long getDate() {
        return date;
    }

    public SalesDailyMonthlyInput setDate(Long date) {
        this.date = date;
        return this;
    }
}
