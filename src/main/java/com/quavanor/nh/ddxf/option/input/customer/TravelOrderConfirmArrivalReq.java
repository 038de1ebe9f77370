/*
 * Holds the single travel order id for an arrival confirmation.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;

public class TravelOrderConfirmArrivalReq implements Serializable {

    private Long travelOrderId;

    /**
     * This is the only constructor, so every instance is built with an id; null is accepted and
     * stored.
     */
    public TravelOrderConfirmArrivalReq(Long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }

    public Long getTravelOrderId() {
        return travelOrderId;
    }

    public void setTravelOrderId(Long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }
}
