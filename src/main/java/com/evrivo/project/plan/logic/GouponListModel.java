/*
 * Coupon list model: it fetches a project's coupons, deletes one coupon and changes a coupon's
 * status, each by forwarding to getCommonNewApi.
 */
package com.evrivo.project.plan.logic;

import com.evrivo.order.logic.customer.IGouponListContract;
import com.evrivo.project.entity.projo.CouponInfoResp;
import com.evrivo.project.entity.projo.CouponStatusReq;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GouponListModel extends ProjectRequestModel implements IGouponListContract.Model {
    @NotNull
    @Override
    public Flowable<CommonResponse<List<CouponInfoResp>>> getGouponList(long projectId) {
        return getCommonNewApi().getCouponList(projectId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> delGouponList(long couponId) {
        return getCommonNewApi().delCouponInfo(couponId);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateCouponStatus(long couponId, int status, long marketId) {
        // Status changes go as a CouponStatusReq carrying marketId, couponId and status. couponId
        // is also passed as a separate argument, so both copies hold the same id.
        CouponStatusReq request = new CouponStatusReq();
        request.setMarketId(marketId);
        request.setCouponId(couponId);
        request.setStatus(status);
        return getCommonNewApi().updateCouponStatus(couponId, request);
    }
}
