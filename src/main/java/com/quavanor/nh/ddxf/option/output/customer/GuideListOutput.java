/*
 * Returns one page of guide entries with counts of pending and finished guides. Paging sits in its
 * own PageInfo field, set separately from the list, and the counts are longs that read 0 when
 * unset.
 */
package com.quavanor.nh.ddxf.option.output.customer;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 带客列表出参
 */
public class GuideListOutput implements Serializable {

    private static final long serialVersionUID = 7938717661187757248L;
    
    private PageInfo pageInfo;
    /**
     * Reuses the customer list item type for guide entries.
     */
    private List<CustomerListOutput> guideList;
    //待带看记录数
    private long pendingGuideTotal;
    //已带看记录数
    private long guidedTotal;

    public List<CustomerListOutput> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<CustomerListOutput> guideList) {
        this.guideList = guideList;
    }

    /**
     * Set independently of guideList; nothing here derives it from the list's size.
     */
    public long getPendingGuideTotal() {
        return pendingGuideTotal;
    }

    public void setPendingGuideTotal(long pendingGuideTotal) {
        this.pendingGuideTotal = pendingGuideTotal;
    }

    public long getGuidedTotal() {
        return guidedTotal;
    }

    public void setGuidedTotal(long guidedTotal) {
        this.guidedTotal = guidedTotal;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
