/*
 * Supplies the coupon detail screen's network calls by delegating to the shared API object from
 * getCommonNewApi, returning its Flowables unchanged for the Presenter to subscribe to.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.nh.ddxf.option.input.flow.complaint.UseRedpacketInput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketDetailOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * 红包详情
 */

public class CouponDetailModel extends ProcessRequestModel implements ICouponDetailContract.Model {

    @Override
    public Flowable<CommonResponse<RedpacketDetailOutput>> getCouponDetail(String code) {
        return getCommonNewApi().getCouponDetail(code);
    }

    @Override
    public Flowable<CommonResponse<Integer>> uploadCouponDetail(UseRedpacketInput info) {
        // The detail is fetched by code, while the update is sent through postRedpack with the
        // UseRedpacketInput passed through unchanged.
        return getCommonNewApi().postRedpack(info);
    }
}
