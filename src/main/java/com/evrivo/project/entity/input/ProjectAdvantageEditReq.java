/*
 * Holds a store id, a project id and the advantage text, each set through a setter.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of the request that edits a project's advantage text in a store's mini program.
 */
public class ProjectAdvantageEditReq implements Serializable {
    private long storeId;
    private long projectId;
    /**
     * Free text passed on as given; the class does not limit its length or content.
     */
    private String advantage;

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

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }
}
