/*
 * Holds one node of a region tree. Each node has an id, a name, an int type and childNodes of the
 * same class, so a city node holds district nodes and those hold plate nodes. isMenu and isChecked
 * are local flags changed through setters. cityId and cityName let any node name the city it
 * belongs to.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A city, district or plate of the region tree (type 0, 1, 2); the mini program's region picker marks menu rows and checked plates on it.
 */
public class RegionInfo implements Serializable {
    private long regionId;
    private String regionName;
    /**
     * Any int is accepted; the class does not check that the value is 0, 1 or 2.
     */
    private int type;
    private boolean isMenu;
    /**
     * False on a new node; a picker must set it on each node it marks.
     */
    private boolean isChecked;
    private long cityId;
    private String cityName;
    /**
     * Null or empty on a leaf, so a walk over the tree must handle both cases.
     */
    private List<RegionInfo> childNodes;

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMenu() {
        return isMenu;
    }

    public void setMenu(boolean isMenu) {
        this.isMenu = isMenu;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<RegionInfo> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(List<RegionInfo> childNodes) {
        this.childNodes = childNodes;
    }
}
