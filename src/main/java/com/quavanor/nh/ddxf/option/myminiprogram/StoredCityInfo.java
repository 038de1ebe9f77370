/*
 * Places a location in a three-level hierarchy of city, district and section, with each level
 * given as an id and a name.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;

public class StoredCityInfo implements Serializable {
    /**
     * The ids are nullable Longs, so a coarser entry can leave the district or section id null.
     * Nothing checks that a set section also has a set district.
     */
    private Long cityId;
    /**
     * Names are stored beside the ids rather than derived from them, so the two may disagree.
     */
    private String cityName;
    private Long districtId;
    private String districtName;
    private Long sectionId;
    private String sectionName;

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
