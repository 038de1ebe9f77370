/*
 * Builds the request body for redeeming bargain codes on an order and hands it to the common API,
 * returning the response stream for the presenter to subscribe to.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.BargainPayInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public class OrderPayCouponUseModel extends OederRequestModel implements IOrderPayCouponUseContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> useBargain(long orderId, long amount, String mobile, List<String> bargainCode) {
        BargainPayInput input = new BargainPayInput();
        input.setAmount(amount);
        input.setCustMobile(mobile);
        input.setOrderId(orderId);
        input.setBargainCodeList(bargainCode);
        // The order id travels both as a path argument and inside the request body.
        return getCommonApi().useBargain(orderId, input);
    }
}
