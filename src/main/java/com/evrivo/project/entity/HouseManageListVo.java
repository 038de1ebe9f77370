/*
 * Holds the top-level result of a household listing: the per-floor groups plus counts of units on
 * sale, sold and in total. The counts are stored separately from the list; nothing here checks
 * that onSaleNum plus soldNum equals totalNum, or that the counts match the households in
 * floorNoHouseholdInfoList.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class HouseManageListVo implements Serializable {
    private List<FloorInfo> floorNoHouseholdInfoList;
    private int onSaleNum;
    private int soldNum;
    private int totalNum;

    public List<FloorInfo> getFloorNoHouseholdInfoList() {
        return floorNoHouseholdInfoList;
    }

    public void setFloorNoHouseholdInfoList(List<FloorInfo> floorNoHouseholdInfoList) {
        this.floorNoHouseholdInfoList = floorNoHouseholdInfoList;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
