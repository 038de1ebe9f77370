/*
 * A store report query with a branch, house, city and district, a time window, an event type and
 * paging. All fields are primitives that default to 0, so an unset filter reads as 0.
 */
package com.quavanor.nh.ddxf.option.input.report;

import java.io.Serializable;

public class StoreInput implements Serializable {
    private long branchId;
    private int houseId;
    /**
     * cityId and districtId are separate ints, and no check ties the district to the city.
     */
    private int cityId;
    private int districtId;
    /**
     * The window bounds are longs with no unit given, and they are not compared here.
     */
    private long startTime;
    private long endTime;
    private int eventType;
    /**
     * pageNo and pageSize are not range-checked.
     */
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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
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
