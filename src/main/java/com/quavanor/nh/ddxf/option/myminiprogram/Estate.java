/*
 * Describes an estate by its id, name, cover image URL and the names of its city, district and
 * section.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;

public class Estate implements Serializable {
    /**
     * estateId is a nullable Long, and the remaining fields are plain strings.
     */
    private Long estateId;
    private String estateName;
    /**
     * The cover image URL is stored as given, without checks.
     */
    private String albumCoverImageUrl;
    /**
     * Location comes only as names here, with no city, district or section ids. StoredCityInfo, by
     * contrast, carries both ids and names.
     */
    private String cityName;
    private String districtName;
    private String sectionName;

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getAlbumCoverImageUrl() {
        return albumCoverImageUrl;
    }

    public void setAlbumCoverImageUrl(String albumCoverImageUrl) {
        this.albumCoverImageUrl = albumCoverImageUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
