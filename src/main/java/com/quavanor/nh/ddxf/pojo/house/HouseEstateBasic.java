package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class HouseEstateBasic implements Serializable {
    private Long estateId;
    private String estateName;
    private String estateAddress;
    private String albumCoverImageUrl;
    /**
     * Boxed Long, unlike the int cityId of CityModel. Converting between the two needs a null
     * check and a narrowing cast that can overflow.
     */
    private Long cityId;
    private String cityName;
    private String districtName;
    private String developerName;
    private String developerBranchName;
    /**
     * An Integer code rather than a boolean. Its values are not defined in this class, and it may
     * be null.
     */
    private Integer showToAgentPrice;
    private Long salesOfficeId;
    /**
     * Coordinates are Doubles here, unlike the text coordinates of BlockModel and DistrictModel,
     * so no parsing is needed but null must be handled.
     */
    private Double salesOfficeMapLat;
    private Double salesOfficeMapLng;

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

    public String getEstateAddress() {
        return estateAddress;
    }

    public void setEstateAddress(String estateAddress) {
        this.estateAddress = estateAddress;
    }

    public String getAlbumCoverImageUrl() {
        return albumCoverImageUrl;
    }

    public void setAlbumCoverImageUrl(String albumCoverImageUrl) {
        this.albumCoverImageUrl = albumCoverImageUrl;
    }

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

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getDeveloperBranchName() {
        return developerBranchName;
    }

    public void setDeveloperBranchName(String developerBranchName) {
        this.developerBranchName = developerBranchName;
    }

    public Integer getShowToAgentPrice() {
        return showToAgentPrice;
    }

    public void setShowToAgentPrice(Integer showToAgentPrice) {
        this.showToAgentPrice = showToAgentPrice;
    }

    public Long getSalesOfficeId() {
        return salesOfficeId;
    }

    public void setSalesOfficeId(Long salesOfficeId) {
        this.salesOfficeId = salesOfficeId;
    }

    public Double getSalesOfficeMapLat() {
        return salesOfficeMapLat;
    }

    public void setSalesOfficeMapLat(Double salesOfficeMapLat) {
        this.salesOfficeMapLat = salesOfficeMapLat;
    }

    public Double getSalesOfficeMapLng() {
        return salesOfficeMapLng;
    }

    public void setSalesOfficeMapLng(Double salesOfficeMapLng) {
        this.salesOfficeMapLng = salesOfficeMapLng;
    }
}
