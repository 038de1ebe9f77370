/*
 * Holds a project id, an estate id and paging values, each set through a setter.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Paging query of a project's live rooms.
 */
public class QueryLiveRoomRequest implements Serializable {
    private long projectId;
    private long estateId;
    /**
     * pageNo and pageSize are 0 on a new object, so set both before sending the query.
     */
    private int pageNo;
    private int pageSize;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
