/*
 * Carries the selling points submitted for one project, named by an int id, as a list of
 * SellPointInfo entries; the list is null until set.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class SellingPointRequest implements Serializable{
    private List<SellPointInfo> sellingPointInfoList;
    private int projectId;

    public List<SellPointInfo> getSellingPointInfoList() {
        return sellingPointInfoList;
    }

    public void setSellingPointInfoList(List<SellPointInfo> sellingPointInfoList) {
        this.sellingPointInfoList = sellingPointInfoList;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
