/*
 * The house id is set once in the constructor and never changed afterwards.
 */
package com.quavanor.process.event;

/**
 * Asks the coupon lists to reload for the given house.
 */
public class RedpackRefresh {

    private final int houseId;

    public RedpackRefresh(int houseId) {
        this.houseId = houseId;
    }

    public int getHouseId() {
        return houseId;
    }
}
