/*
 * Carries one page of per-project deal summaries together with a PageInfo and three totals: the
 * deal count, the receivable amount and the number of cooperating projects. The totals are stored
 * values and are not derived from the list, which may hold only the current page.
 */
package com.quavanor.nh.ddxf.option.output.report;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

public class ProjectSummaryOutput implements Serializable {

    private static final long serialVersionUID = -4744755857122791589L;

    /**
     * The primitive int and long fields default to 0 when unset, so an empty result and an
     * unfilled object look the same.
     */
    private int dealTotal;

    private long shouldReceiveAmount;

    private List<ProjectDealSummary> projectDealSummarys;

    /**
     * PageInfo comes from the shared basic page package. It must be serializable for a non-null
     * value to survive Java serialization of this object.
     */
    private PageInfo pageInfo;

    private int cooperateProjectTotal;

    public int getDealTotal() {
        return dealTotal;
    }

    public void setDealTotal(int dealTotal) {
        this.dealTotal = dealTotal;
    }

    public long getShouldReceiveAmount() {
        return shouldReceiveAmount;
    }

    public void setShouldReceiveAmount(long shouldReceiveAmount) {
        this.shouldReceiveAmount = shouldReceiveAmount;
    }

    public List<ProjectDealSummary> getProjectDealSummarys() {
        return projectDealSummarys;
    }

    public void setProjectDealSummarys(List<ProjectDealSummary> projectDealSummarys) {
        this.projectDealSummarys = projectDealSummarys;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getCooperateProjectTotal() {
        return cooperateProjectTotal;
    }

    public void setCooperateProjectTotal(int cooperateProjectTotal) {
        this.cooperateProjectTotal = cooperateProjectTotal;
    }
}
