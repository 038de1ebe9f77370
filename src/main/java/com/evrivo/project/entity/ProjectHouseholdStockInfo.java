/*
 * Holds in-stock housing counts for one project and for its estate, plus the time they were
 * updated. Setters store the counts unchecked. Nothing here keeps the in-stock numbers
 * non-negative or at or below estateHouseholdTotalNum.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * 项目在库房源信息
 */

public class ProjectHouseholdStockInfo implements Serializable {
    private int projectHouseholdInstockNum; //楼盘在库房源数
    /**
     * An int code with no range check; this class attaches no meaning to its values.
     */
    private int projectHouseholdInstockUpdateType; //楼盘在库房源维护类型
    private int estateHouseholdInstockNum; //小区在库房源数
    private int estateHouseholdTotalNum; //小区总房源数
    private int projectId;
    /**
     * Kept as a String, unlike the long time fields in ProjectConfig, so it is returned exactly as
     * received and any parsing is up to the caller.
     */
    private String updateTime;

    public int getEstateHouseholdInstockNum() {
        return estateHouseholdInstockNum;
    }

    public void setEstateHouseholdInstockNum(int estateHouseholdInstockNum) {
        this.estateHouseholdInstockNum = estateHouseholdInstockNum;
    }

    public int getEstateHouseholdTotalNum() {
        return estateHouseholdTotalNum;
    }

    public void setEstateHouseholdTotalNum(int estateHouseholdTotalNum) {
        this.estateHouseholdTotalNum = estateHouseholdTotalNum;
    }

    public int getProjectHouseholdInstockNum() {
        return projectHouseholdInstockNum;
    }

    public void setProjectHouseholdInstockNum(int projectHouseholdInstockNum) {
        this.projectHouseholdInstockNum = projectHouseholdInstockNum;
    }

    public int getProjectHouseholdInstockUpdateType() {
        return projectHouseholdInstockUpdateType;
    }

    public void setProjectHouseholdInstockUpdateType(int projectHouseholdInstockUpdateType) {
        this.projectHouseholdInstockUpdateType = projectHouseholdInstockUpdateType;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
