/*
 * Wraps one page of ReportInfo rows in pageData, which is null until set and is stored exactly as
 * given.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of reports or guides.
 */
public class ReportListRespone implements Serializable {
    private List<ReportInfo> pageData;

    public List<ReportInfo> getPageData() {
        return pageData;
    }

    public void setPageData(List<ReportInfo> pageData) {
        this.pageData = pageData;
    }
}
