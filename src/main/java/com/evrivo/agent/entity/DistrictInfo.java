/*
 * Describes a district by id and name, its map centre as two strings, and the sections inside it.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A district of a city with its sections and map centre.
 */
public class DistrictInfo implements Serializable {
    private Long districtId;
    private String districtName;
    /**
     * Stored as text like the coordinates of AuthCityEntity, but nothing here parses them or
     * checks for empty values.
     */
    private String mapLat;
    private String mapLng;
    /**
     * The SectionInfo entries inside this district; the list may be null, so callers check it
     * before iterating.
     */
    private List<SectionInfo> sectionList;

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

    public String getMapLat() {
        return mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }

    public List<SectionInfo> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<SectionInfo> sectionList) {
        this.sectionList = sectionList;
    }
}
