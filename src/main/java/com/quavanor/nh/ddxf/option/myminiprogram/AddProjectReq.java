/*
 * Links a list of project ids to one store.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;
import java.util.List;

public class AddProjectReq implements Serializable {
    private Long storeId;
    /**
     * The list is kept by reference, may be null and may hold duplicates, and nothing here filters
     * them.
     */
    private List<Long> projectIds;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getProjectIds() {
        return projectIds;
    }

    public void setProjectIds(List<Long> projectIds) {
        this.projectIds = projectIds;
    }
}
