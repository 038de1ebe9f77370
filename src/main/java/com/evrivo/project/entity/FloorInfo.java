/*
 * Groups the households of one floor: a floor name, a building number and a list of
 * HouseManageHouseInfo. The getter returns the stored list itself, so adding or removing through
 * it changes this object, and the list is null until set.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class FloorInfo implements Serializable {
    private String floorName;
    private String buildingNo;
    private List<HouseManageHouseInfo> houseHoldBaseInfoList;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public List<HouseManageHouseInfo> getHouseHoldBaseInfoList() {
        return houseHoldBaseInfoList;
    }

    public void setHouseHoldBaseInfoList(List<HouseManageHouseInfo> houseHoldBaseInfoList) {
        this.houseHoldBaseInfoList = houseHoldBaseInfoList;
    }
}
