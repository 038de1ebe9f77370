/*
 * Fetches figures for the coupon statistics screen by forwarding each call to the API object from
 * getCommonNewApi(). It covers ordinary coupon figures by id plus a filter map, deal coupon
 * figures by id alone, and a block of dynamic text that takes no arguments.
 */
package com.evrivo.project.sales_center.logic;

import com.evrivo.order.logic.customer.ICouponStatisticsContract;
import com.evrivo.project.entity.DealCouponStatisticInfo;
import com.evrivo.project.entity.output.CouponStatistics;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.CouponDynamicText;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class CouponStatisticsModel extends ProjectRequestModel implements ICouponStatisticsContract.Model {
    @NotNull
    @Override
    public Flowable<CommonResponse<CouponStatistics>> getCouponStatistics(long id, @NotNull HashMap<String, String> params) {
        return getCommonNewApi().getCouponStatistics(id, params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<DealCouponStatisticInfo>> getDealCouponStatistics(long id) {
        // Delegates to the singular-named getDealCouponStatistic on the API side.
        return getCommonNewApi().getDealCouponStatistic(id);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<CouponDynamicText>> getCouponDynamicText() {
        return getCommonNewApi().getCouponDynamicText();
    }
}
