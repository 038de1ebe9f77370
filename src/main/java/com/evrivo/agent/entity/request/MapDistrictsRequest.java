package com.evrivo.agent.entity.request;

import java.io.Serializable;

/**
 * City and activity type of a district or section map request.
 */
public class MapDistrictsRequest implements Serializable {
    private int cityId;
    private int activeType;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }
}
