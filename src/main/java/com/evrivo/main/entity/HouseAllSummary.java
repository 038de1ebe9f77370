/*
 * Wraps a HouseSummary with an item type so it can serve as a MultiItemEntity row; getItemType is
 * what a multi-type adapter reads to choose its layout.
 */
package com.evrivo.main.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavanor.nh.ddxf.pojo.report.HouseSummary;

import java.io.Serializable;

public class HouseAllSummary implements Serializable, MultiItemEntity {

    private HouseSummary houseSummary;

    public HouseAllSummary() {

    }

    public HouseAllSummary(HouseSummary houseSummary, int itemType) {
        this.houseSummary = houseSummary;
        this.itemType = itemType;
    }

    public HouseSummary getHouseSummary() {
        return houseSummary;
    }

    public void setHouseSummary(HouseSummary houseSummary) {
        this.houseSummary = houseSummary;
    }

    /**
     * Stays 1 after the no-argument constructor; the two-argument constructor overrides it.
     */
    private int itemType = 1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
