/*
 * Backs the coupon listing and status screens. Each method hands its arguments unchanged to the
 * API object from getCommonNewApi() and returns that Flowable. The calls come in pairs for
 * ordinary coupons and deal coupons: a paged listing built from a parameter map, and a status
 * update addressed by id with a CouponStatusReq body. One extra call looks up share info.
 */
package com.evrivo.project.sales_center.logic;

import com.evrivo.order.logic.customer.ICouponOpenContract;
import com.evrivo.project.entity.projo.CouponInfoResp;
import com.evrivo.project.entity.projo.CouponStatusReq;
import com.evrivo.project.entity.projo.DealCouponInfo;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CouponOpenModel extends ProjectRequestModel implements ICouponOpenContract.Model {

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateCouponStatus(long id, @NotNull CouponStatusReq req) {
        return getCommonNewApi().updateCouponStatus(id, req);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<PageBusinessResultOutput<CouponInfoResp>>> getCouponListByPage(@NotNull HashMap<String, String> params) {
        return getCommonNewApi().getCouponListByPage(params);
    }

    /**
     * Unlike the other methods here, both the parameter map and the returned Flowable are declared
     * nullable. Callers may therefore pass null params and have to check the result for null.
     */
    @Nullable
    @Override
    public Flowable<CommonResponse<SharePreView>> queryShareInfo(int type, @Nullable HashMap<String, String> params) {
        return getCommonNewApi().queryShareInfo(type, params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<PageBusinessResultOutput<DealCouponInfo>>> getDealCouponList(@NotNull HashMap<String, String> params) {
        return getCommonNewApi().getDealCouponList(params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> updateDealCouponStatus(long id, @NotNull CouponStatusReq req) {
        return getCommonNewApi().updateDealCouponStatus(id, req);
    }
}
