/*
 * Holds a city's id, name and centre coordinates as strings, and turns the coordinates into a
 * Baidu map LatLng on demand.
 */
package com.evrivo.agent.entity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * A city the user may see on the map, with its centre.
 */
public class AuthCityEntity implements Serializable {
    private int cityId;
    private String cityName;
    /**
     * Kept as text and parsed only in getMapLatLng.
     */
    private String latitude;
    private String longitude;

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @return the city centre on the map, or null when the city has no coordinates
     */
    public LatLng getMapLatLng() {
        // TextUtils.isEmpty covers both null and "", so either missing coordinate yields null
        // rather than a parse error.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        // For "31.2" and "121.5" this gives LatLng(31.2, 121.5); non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }
}
