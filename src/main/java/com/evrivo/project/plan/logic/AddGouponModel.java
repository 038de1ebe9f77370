/*
 * Coupon-issuing model for the coupon add contract. Each method hands its argument straight to the
 * matching getCommonNewApi call and returns that Flowable, with no checks beyond the @NotNull
 * annotations.
 */
package com.evrivo.project.plan.logic;

import com.evrivo.order.logic.customer.IGouponAddContract;
import com.evrivo.project.entity.ProjectProgressInfo;
import com.evrivo.project.entity.projo.CouponInfoReq;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/***
 * 涉及到发优惠券相关的model类
 */
public class AddGouponModel extends ProjectRequestModel implements IGouponAddContract.Model {

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> postGoupon(@NotNull CouponInfoReq req) {
        return getCommonNewApi().postCoupon(req);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> addDealCoupon(@NotNull AddDealCouponRequest request) {
        return getCommonNewApi().postDealCoupon(request);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<ProjectProgressInfo>> getProjectProgressInfo(long projectId) {
        return getCommonNewApi().getProjectProgressInfo(projectId);
    }
}
