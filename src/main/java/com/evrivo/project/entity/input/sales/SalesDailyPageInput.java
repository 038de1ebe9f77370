/*
 * Adds a project id filter to the paging fields inherited from PageInfo for listing daily sales
 * records. setProjectId returns this subtype, so it can be chained directly after construction.
 */
package com.evrivo.project.entity.input.sales;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;

public class SalesDailyPageInput extends PageInfo implements Serializable {
    private static final long serialVersionUID = 1113320948401028599L;
    private Long projectId;

    public Long getProjectId() {
        return projectId;
    }

    public SalesDailyPageInput setProjectId(Long projectId) {
        this.projectId = projectId;
        return this;
    }
}
