/*
 * Wraps one page of HouseSummary rows together with the PageInfo that describes that page.
 */
package com.quavanor.nh.ddxf.option.output.report;

import com.quavanor.common.basic.page.PageInfo;
import com.quavanor.nh.ddxf.pojo.report.HouseSummary;

import java.io.Serializable;
import java.util.List;

public class SummaryOutput implements Serializable {
    private static final long serialVersionUID = 6233125227442060260L;
    
    private List<HouseSummary> houseSummaryList;
    
    private PageInfo pageInfo;

    public List<HouseSummary> getHouseSummaryList() {
        return houseSummaryList;
    }

    /**
     * Keeps the list reference it is given, so later changes to that list by the caller show
     * through getHouseSummaryList.
     */
    public void setHouseSummaryList(List<HouseSummary> houseSummaryList) {
        this.houseSummaryList = houseSummaryList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
