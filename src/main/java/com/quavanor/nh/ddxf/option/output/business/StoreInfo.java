/*
 * Describes a store for a listing by its id, name, city and district names, address, a distance
 * string, a user count and three further counts named referrals, guides and signs.
 */
package com.quavanor.nh.ddxf.option.output.business;

import java.io.Serializable;

public class StoreInfo implements Serializable {
    /**
     * storeId is an Integer here, while StoreDetailResp and StoreAdvantageReq hold store ids as
     * Long.
     */
    private Integer storeId;
    private String name;
    private String cityName;
    private String districtName;
    private String address;
    /**
     * distance is a String, so any number and unit arrive preformatted and cannot be sorted
     * numerically without parsing.
     */
    private String distance;
    /**
     * The counts are nullable Integers, so a missing count reads as null and must be checked
     * before unboxing to int.
     */
    private Integer userCount;
    private Integer referrals;
    private Integer guides;
    private Integer signs;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    public Integer getReferrals() {
        return referrals;
    }

    public void setReferrals(Integer referrals) {
        this.referrals = referrals;
    }

    public Integer getGuides() {
        return guides;
    }

    public void setGuides(Integer guides) {
        this.guides = guides;
    }

    public Integer getSigns() {
        return signs;
    }

    public void setSigns(Integer signs) {
        this.signs = signs;
    }
}
