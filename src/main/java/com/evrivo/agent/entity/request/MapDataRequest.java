/*
 * Request body for map data: a lat/lng rectangle given by two opposite corners, a city id, an
 * activity type and an optional estate id.
 */
package com.evrivo.agent.entity.request;

import java.io.Serializable;

/**
 * Visible bounds, city and activity type of a store map request.
 */
public class MapDataRequest implements Serializable {
    /**
     * The first corner of the rectangle; both corner pairs must come from the same visible map
     * region, or the queried area will not match the screen.
     */
    private double leftTopLat;
    private double leftTopLng;
    private double rightBottomLat;
    private double rightBottomLng;
    private long cityId;
    /**
     * cityId and activeType are primitives, so an unset value is sent as 0 rather than left out.
     */
    private int activeType;
    /**
     * Boxed Long, so unlike the other fields it can stay null.
     */
    private Long estateId;

    public double getLeftTopLat() {
        return leftTopLat;
    }

    public void setLeftTopLat(double leftTopLat) {
        this.leftTopLat = leftTopLat;
    }

    public double getLeftTopLng() {
        return leftTopLng;
    }

    public void setLeftTopLng(double leftTopLng) {
        this.leftTopLng = leftTopLng;
    }

    public double getRightBottomLat() {
        return rightBottomLat;
    }

    public void setRightBottomLat(double rightBottomLat) {
        this.rightBottomLat = rightBottomLat;
    }

    public double getRightBottomLng() {
        return rightBottomLng;
    }

    public void setRightBottomLng(double rightBottomLng) {
        this.rightBottomLng = rightBottomLng;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }
}
