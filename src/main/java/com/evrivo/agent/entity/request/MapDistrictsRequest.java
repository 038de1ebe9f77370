/*
 * Request body that carries only a city id and an activity type, both primitives, so an unset one
 * is 0; MapDataRequest has the same two plus bounds.
 */
package com.evrivo.agent.entity.request;

import java.io.Serializable;

/**
 * City and activity type of a district or section map request.
 */
public class MapDistrictsRequest implements Serializable {
    private long cityId;
    private int activeType;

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
}
