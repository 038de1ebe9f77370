/*
 * Same shape as EstateDataInput, but the count of household types on sale is keyed by a project
 * ID; both values are wrappers and may be null.
 */
package com.quavanor.nh.ddxf.option.input.project;

import java.io.Serializable;

public class ProjectDataInput implements Serializable {

    private static final long serialVersionUID = -3415077490105630760L;
    //楼盘ID
    private Long projectId;

    //接待在售户型数
    private Integer sellingHouseholdNum;

    /**
     * This is the only constructor, and it stores both values without checks.
     */
    public ProjectDataInput(Long projectId, Integer sellingHouseholdNum) {
        this.projectId = projectId;
        this.sellingHouseholdNum = sellingHouseholdNum;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Integer getSellingHouseholdNum() {
        return sellingHouseholdNum;
    }

    public void setSellingHouseholdNum(Integer sellingHouseholdNum) {
        this.sellingHouseholdNum = sellingHouseholdNum;
    }
}
