/*
 * Supplies order update and cancel requests: each method forwards its order id, plus the detail
 * input for updates, to the shared API and returns the response stream with an Integer payload.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class UpdateOrderModel extends OederRequestModel implements IUpdateOrderContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> updateOrderById(long order, OrderDetailInput orderDetailInput) {
        return getCommonApi().updateOrderById(order, orderDetailInput);
    }

    @Override
    public Flowable<CommonResponse<Integer>> cancelOrderById(long ordreId) {
        return getCommonApi().cancelOrder(ordreId);
    }
}
