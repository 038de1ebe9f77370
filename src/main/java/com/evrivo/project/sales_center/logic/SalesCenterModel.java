/*
 * Loads the sales center dashboard data and sets its main coupon. Each method forwards the id,
 * plus the request body for the setter, unchanged to the API object from getCommonNewApi(). The
 * three reads return separate statistics objects for the marketing center, visit gifts and
 * developer discounts, so a screen that needs all three makes three calls.
 */
package com.evrivo.project.sales_center.logic;

import com.evrivo.order.logic.customer.ISalesCenterContract;
import com.evrivo.project.entity.DeveloperDiscountStatisticEntity;
import com.evrivo.project.entity.VisitGiftStatisticEntity;
import com.evrivo.project.entity.input.MainCouponRequest;
import com.evrivo.project.entity.output.MarketCenterStatisticsDataResp;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public class SalesCenterModel extends ProjectRequestModel implements ISalesCenterContract.Model {

    @NotNull
    @Override
    public Flowable<CommonResponse<MarketCenterStatisticsDataResp>> getMarketingCenterStatistics(long id) {
        return getCommonNewApi().getMarketingCenterStatistics(id);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<VisitGiftStatisticEntity>> getProjectVisitGiftStatistic(long id) {
        return getCommonNewApi().getProjectVisitGiftStatistic(id);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<DeveloperDiscountStatisticEntity>> getDeveloperDiscountStatistic(long id) {
        return getCommonNewApi().getDeveloperDiscountStatistic(id);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Object>> setMainCoupon(long id, @NotNull MainCouponRequest req) {
        // The payload is typed as Object, so callers can rely only on the response wrapper and not
        // on any typed result.
        return getCommonNewApi().setMainCoupon(id, req);
    }


}
