/*
 * Thin model for the coupon screen: each method passes its arguments unchanged to the common API
 * and returns the response stream for the presenter to subscribe to.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.CouponPayInput;
import com.quavanor.nh.ddxf.option.output.promotion.CouponOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class OrderPayDDHuiModel extends OederRequestModel implements IOrderPayDDHuiContract.Model {

    @Override
    public Flowable<CommonResponse<CouponOutput>> getCouponDDHui(String phone, Map<String, String> map) {
        // The map arrives as the presenter prepared it, with the couponCode entry already added.
        return getCommonApi().getCouponDDHui(phone, map);
    }

    @Override
    public Flowable<CommonResponse<Integer>> userCouponDDHui(long couponId, CouponPayInput input) {
        return getCommonApi().userCouponDDHui(couponId, input);
    }
}
