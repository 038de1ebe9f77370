/*
 * Holds one estate's display data as a mutable serializable bean; setters fill it field by field,
 * with no validation and no derived values.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

public class EstateInfo implements Serializable {
    /**
     * A primitive int, so an estate whose id was never set reads back as 0 rather than null.
     */
    private int estateId;
    private String estateName;
    /**
     * A boxed Long, unlike estateId, so it stays null until set, and callers that unbox it must
     * handle that.
     */
    private Long projectId;
    private String cityName;
    private String districtName;
    private String houseCoverPhoto;
    /**
     * A primitive int that defaults to 0, so an unset average price cannot be told apart from a
     * real zero.
     */
    private int avgPrice;

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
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

    public String getHouseCoverPhoto() {
        return houseCoverPhoto;
    }

    public void setHouseCoverPhoto(String houseCoverPhoto) {
        this.houseCoverPhoto = houseCoverPhoto;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }
}
