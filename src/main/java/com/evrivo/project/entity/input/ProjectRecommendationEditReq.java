/*
 * Ties a store id and a project id to an isRecommended int flag for editing a new-home
 * recommendation. All three fields are primitives, so a field that is never set reads as 0.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * 编辑新房推荐
 */
public class ProjectRecommendationEditReq implements Serializable {

    private long storeId;

    private long projectId;

    private int isRecommended;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(int isRecommended) {
        this.isRecommended = isRecommended;
    }

}
