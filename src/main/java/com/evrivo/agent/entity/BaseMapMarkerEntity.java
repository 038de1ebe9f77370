/*
 * Base for map marker data: a serializable location plus a selection flag, with marker coordinates
 * taken from Location.
 */
package com.evrivo.agent.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class BaseMapMarkerEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean hasSelect;
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    /**
     * @return BaiDuMap的坐标
     */
    public LatLng getMapLatLng() {

        // Returns null when no location is set, so callers must check before placing a marker.
        if (location != null) {
            return location.getMapLatLng();
        }
        return null;
    }
}
