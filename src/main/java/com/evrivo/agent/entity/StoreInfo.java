/*
 * Holds a store name, a separate name field and a boxed purchase count.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;

/**
 * A store of the district detail's purchase list and its deals.
 */
public class StoreInfo implements Serializable {
    private String storeName;
    /**
     * Distinct from storeName; the two are set and read independently.
     */
    private String name;
    /**
     * Null when absent, so unbox it only after a null check.
     */
    private Integer purchaseNum;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(Integer purchaseNum) {
        this.purchaseNum = purchaseNum;
    }
}
