/*
 * Holds a market plan id and the ids of the cities to set for it, filled through setters and
 * serializable.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the request that sets the cities a market plan is promoted in.
 */
public class AddMarketCityInfo implements Serializable {
    private long marketId;
    /**
     * Starts null until setCityIds is called; the class keeps the caller's list as given.
     */
    private List<Long> cityIds;

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public List<Long> getCityIds() {
        return cityIds;
    }

    public void setCityIds(List<Long> cityIds) {
        this.cityIds = cityIds;
    }
}
