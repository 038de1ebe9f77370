/*
 * Passes the order-to-sign request body unchanged to the common API and returns the response
 * stream, whose Long result the presenter checks for a positive value.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.PurchaseToSignInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class OrderToSignModel extends OederRequestModel implements IOrderToSignContract.Model{

    @Override
    public Flowable<CommonResponse<Long>> changeOrderDealStatus(PurchaseToSignInput input) {
        return getCommonApi().orderToSign(input);
    }
}
