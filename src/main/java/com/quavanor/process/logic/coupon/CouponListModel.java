/*
 * Fetches the coupon redemption list by handing the caller's parameter map straight to the shared
 * API's queryCouponList and returning its Flowable.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 兑换列表
 */

public class CouponListModel extends ProcessRequestModel implements ICouponListContract.Model{

    @Override
    public Flowable<CommonResponse<RedpacketOutput>> queryCouponList(Map<String, String> paramsMap) {
        return getCommonNewApi().queryCouponList(paramsMap);
    }
}
