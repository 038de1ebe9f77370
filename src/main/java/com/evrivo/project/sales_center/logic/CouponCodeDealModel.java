/*
 * Supplies the model for the coupon-code screens. Each of its four methods forwards its arguments
 * unchanged to the API object from getCommonNewApi() and returns the resulting Flowable, leaving
 * subscription and threading to the caller. The methods form two parallel pairs, one for plain
 * coupon codes and one for deal coupon codes. Each pair has a paged listing call and an exchange
 * call keyed by the user's coupon id.
 */
package com.evrivo.project.sales_center.logic;

import com.evrivo.order.logic.customer.ICouponCodeDealContract;
import com.evrivo.project.entity.output.CouponCodeInfoResp;
import com.evrivo.project.entity.output.DealCouponCodeInfo;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput;
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class CouponCodeDealModel extends ProjectRequestModel implements ICouponCodeDealContract.Model {


    @NotNull
    @Override
    public Flowable<CommonResponse<PageBusinessResultOutput<CouponCodeInfoResp>>> getCouponCodeList(@NotNull HashMap<String, String> params) {
        return getCommonNewApi().getCouponCodeList(params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> exchange(long userCouponId, @NotNull CouponExchangeRequest request) {
        // The exchange call maps to the API's handCoupon method, not to a method named exchange.
        return getCommonNewApi().handCoupon(userCouponId, request);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<PageBusinessResultOutput<DealCouponCodeInfo>>> getDealCouponCodeList(@NotNull HashMap<String, String> params) {
        return getCommonNewApi().getDealCouponCodeList(params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> exchangeDealCoupon(long userCouponId, @NotNull CouponExchangeRequest request) {
        return getCommonNewApi().exchangeDealCoupon(userCouponId, request);
    }

}
