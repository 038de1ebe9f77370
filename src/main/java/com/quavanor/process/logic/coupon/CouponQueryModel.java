/*
 * Serves the coupon query screen's two lookups by delegating to the shared API from
 * getCommonNewApi and returning its Flowables unchanged.
 */
package com.quavanor.process.logic.coupon;

import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 订单与客户查询
 */

public class CouponQueryModel extends ProcessRequestModel implements ICouponQueryContract.Model {

    @Override
    public Flowable<CommonResponse<OrderListOutput>> queryOrderList(Map<String, String> paramsMap) {
        // Order lookups are sent to the API's searchOrderList.
        return getCommonNewApi().searchOrderList(paramsMap);
    }

    @Override
    public Flowable<CommonResponse<RedpacketOutput>> queryCouponList(Map<String, String> paramsMap) {
        // Uses the same queryCouponList endpoint as CouponListModel, so both screens receive the
        // same RedpacketOutput shape.
        return getCommonNewApi().queryCouponList(paramsMap);
    }


}
