/*
 * Holds a store's id and name and the name of its city.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * The agent's store.
 */
public class AgentStoreInfo implements Serializable {
    /**
     * Primitive long, so an absent id reads 0 and cannot be told apart from a real 0.
     */
    private long storeId;
    private String storeName;
    /**
     * The city is held by name only, not by id.
     */
    private String cityName;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
