/*
 * Submits an order cancellation for CancelOrderPresenter by passing the OrderAppealBaseInput to
 * cancelPurchaseOrder and returning the server's Boolean response stream.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class CancelOrderModel extends OederRequestModel implements ICancelOrderContract.Model {

    @Override
    public Flowable<CommonResponse<Boolean>> cancelOrder(Long orderId, OrderAppealBaseInput input) {
        return getCommonApi().cancelPurchaseOrder(input);
    }
}
