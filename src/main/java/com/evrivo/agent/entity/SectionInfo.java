/*
 * A section's id and name plus its map centre as strings; DistrictInfo holds these in its
 * sectionList.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;

/**
 * A section (板块) of a district, with its map centre.
 */
public class SectionInfo implements Serializable {
    private Long sectionId;
    private String sectionName;
    /**
     * Text coordinates in the same form as those of DistrictInfo; to place them on the map they
     * must be parsed, as AuthCityEntity.getMapLatLng does for cities.
     */
    private String mapLat;
    private String mapLng;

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
}
