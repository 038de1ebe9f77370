/*
 * Base map point with a coordinate, an optional jump coordinate and a selection flag. Both
 * coordinate getters build new Baidu LatLng objects, and the jump one falls back to the main
 * coordinate axis by axis.
 */
package com.evrivo.agent.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class MapBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean hasSelect;
    //longitude
    private double longitude;
    //latitude
    private double latitude;

    //longitude 跳转地址经度
    private double skipLongitude;
    //latitude 跳转地址纬度
    private double skipLatitude;

    public double getSkipLongitude() {
        return skipLongitude;
    }

    public void setSkipLongitude(double skipLongitude) {
        this.skipLongitude = skipLongitude;
    }

    public double getSkipLatitude() {
        return skipLatitude;
    }

    public void setSkipLatitude(double skipLatitude) {
        this.skipLatitude = skipLatitude;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public double getLongtitude() {
        return longitude;
    }

    public void setLongtitude(double longtitude) {
        this.longitude = longtitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Builds a new LatLng on each call, latitude first as the constructor takes it.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public LatLng getSkipLatLng() {
        double lat = skipLatitude;
        double lng = skipLongitude;
        // Each axis falls back on its own: with skipLatitude 0 and skipLongitude 116.4, the result
        // pairs latitude with 116.4, so a jump value of exactly 0 always reads as unset.
        double skipLat = (lat == 0) ? latitude : lat;
        double  skipLng = (lng == 0) ? longitude : lng ;
        return new LatLng(skipLat,skipLng);
    }
}
