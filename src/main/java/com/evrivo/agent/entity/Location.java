/*
 * Holds a marker position as two doubles and converts it to a Baidu LatLng on request.
 */
package com.evrivo.agent.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * The map position of a marker.
 */
public class Location implements Serializable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public LatLng getMapLatLng() {
        // Never null: an unset position gives LatLng(0.0, 0.0), unlike AuthCityEntity, which
        // returns null.
        return new LatLng(lat, lng);
    }
}
