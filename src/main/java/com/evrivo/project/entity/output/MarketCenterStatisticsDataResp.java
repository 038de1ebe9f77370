/*
 * Bundles a list of per-coupon-type statistics with the main pushed coupon type. The list getter
 * returns the stored reference, which is null if never set.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;
import java.util.List;

public class MarketCenterStatisticsDataResp implements Serializable {
    private List<MarketCenterStatisticsResp> couponStatisticsList;
    private Integer mainPushCouponType;

    public List<MarketCenterStatisticsResp> getCouponStatisticsList() {
        return couponStatisticsList;
    }

    public void setCouponStatisticsList(List<MarketCenterStatisticsResp> couponStatisticsList) {
        this.couponStatisticsList = couponStatisticsList;
    }

    /**
     * An unset main push type reads as -1, so callers never receive null here.
     */
    public Integer getMainPushCouponType() {
        return mainPushCouponType == null? -1 : mainPushCouponType;
    }

    public void setMainPushCouponType(Integer mainPushCouponType) {
        this.mainPushCouponType = mainPushCouponType;
    }
}
