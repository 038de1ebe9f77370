/*
 * Wraps one page of project events in a serializable response; the getter returns the stored list
 * reference itself, or null if it was never set.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;
import java.util.List;

public class ProjectEventRsp implements Serializable {
    private List<ProjectEvent> pageData;

    public List<ProjectEvent> getPageData() {
        return pageData;
    }

    public void setPageData(List<ProjectEvent> pageData) {
        this.pageData = pageData;
    }
}
