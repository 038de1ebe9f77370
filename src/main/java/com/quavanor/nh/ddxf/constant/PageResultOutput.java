/*
 * A generic page holder. The row list and the PageInfo are stored as given, with no copying or
 * checks, and both start as null.
 */
package com.quavanor.nh.ddxf.constant;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply: the rows and the paging info.
 */
public class PageResultOutput<T> implements Serializable {
    private PageInfo pageInfo;
    private List<T> pageData;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<T> getPageData() {
        return pageData;
    }

    public void setPageData(List<T> pageData) {
        this.pageData = pageData;
    }
}
