/*
 * Implements the bargain lookup Model by passing the code straight to getCommonApi().getBargain,
 * with no checks or changes on the way.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.BargainOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class OrderPayCouponModel extends OederRequestModel implements IOrderPayCouponContract.Model {

    @Override
    public Flowable<CommonResponse<BargainOutput>> getBargain(String code) {
        return getCommonApi().getBargain(code);
    }
}
