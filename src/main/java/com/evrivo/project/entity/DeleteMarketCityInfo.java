/*
 * Holds a market plan id and the ids of the cities to remove from it, filled through setters and
 * serializable.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the request that removes cities from a market plan.
 */
public class DeleteMarketCityInfo implements Serializable {
    private long marketId;
    /**
     * Starts null until setTargetIds is called.
     */
    private List<Long> targetIds;

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public List<Long> getTargetIds() {
        return targetIds;
    }

    public void setTargetIds(List<Long> targetIds) {
        this.targetIds = targetIds;
    }
}
