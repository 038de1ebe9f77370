package com.quavanor.nh.ddxf.pojo.city;

import java.io.Serializable;

public class CityModel implements Serializable {
    private int cityId;
    private String cityName;
    private String sortLetters;

    public CityModel() {
    }

    /**
     * Leaves sortLetters null, so it must be set separately before anything relies on it.
     */
    public CityModel(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
