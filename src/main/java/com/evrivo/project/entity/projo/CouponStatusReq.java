/*
 * Serializable request body naming a coupon, its market and the status to set, with plain
 * accessors.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

/**
 * Body of the request that opens or closes a coupon.
 */
public class CouponStatusReq implements Serializable {
    private long couponId;
    /**
     * A bare int stored without any range check; an unset status reads 0.
     */
    private int status;
    private long marketId;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }
}
