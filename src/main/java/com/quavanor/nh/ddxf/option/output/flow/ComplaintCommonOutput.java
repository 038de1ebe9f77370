/*
 * Wraps one page of ComplaintBaseOutput items; the list is stored and returned by reference, and
 * is null until its setter is called.
 */
package com.quavanor.nh.ddxf.option.output.flow;

import java.io.Serializable;
import java.util.List;

public class ComplaintCommonOutput implements Serializable {
    private List<ComplaintBaseOutput> pageData;

    public List<ComplaintBaseOutput> getPageData() {
        return pageData;
    }

    public void setPageData(List<ComplaintBaseOutput> pageData) {
        this.pageData = pageData;
    }
}
