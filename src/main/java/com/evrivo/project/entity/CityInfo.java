/*
 * Holds a city's id and name together with a local isSelect flag that is read through isSelect and
 * changed through setSelect.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * A city of a market plan's city list; isSelect marks the cities picked in the city picker.
 */
public class CityInfo implements Serializable {
    private long cityId;
    private String cityName;
    /**
     * False on a new object, so a city counts as unselected until setSelect(true) is called.
     */
    private boolean isSelect;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
