/*
 * A shared report query carrying a branch, a single house id, a list of house ids, a project, a
 * time window, an event type, an index and paging. Every field except the list is primitive, so an
 * omitted number arrives as 0 and cannot be told apart from a real 0.
 */
package com.quavanor.nh.ddxf.option.input.report;

import java.io.Serializable;
import java.util.List;

public class ReportCommonInput implements Serializable {
    private long branchId;
    private int houseId;
    /**
     * houseId and houseIds are independent, and nothing here says which takes precedence when both
     * are set. The list is kept by reference and may be null.
     */
    private List<Integer> houseIds;
    private int projectId;
    /**
     * startTime and endTime are plain longs with no fixed unit and no ordering check.
     */
    private long startTime;
    private long endTime;
    private int eventType;
    private int index;
    private int pageNo;
    private int pageSize;

    public long getBranchId() {
        return branchId;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public List<Integer> getHouseIds() {
        return houseIds;
    }

    public void setHouseIds(List<Integer> houseIds) {
        this.houseIds = houseIds;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
