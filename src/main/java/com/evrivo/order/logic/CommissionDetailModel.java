/*
 * Supplies the two commission-detail requests for an order. It forwards the order id to the common
 * API inherited from OederRequestModel and returns that Flowable unchanged: one request yields
 * OrderSettlementOutput and the other OrderCommissionOutput.
 */
package com.evrivo.order.logic;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderSettlementOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * @desc 结佣明细
 */

public class CommissionDetailModel extends OederRequestModel implements ICommissionDetailContract.Model{
    @Override
    public Flowable<CommonResponse<OrderSettlementOutput>> getCommissionDetailDetail(long orderId) {

        // No subscription or error handling happens here; the presenter hands the returned
        // Flowable to addNewFlowable with its own callback.
        return getCommonApi().getCommissionDetail(orderId);
    }

    @Override
    public Flowable<CommonResponse<OrderCommissionOutput>> getCommissionNewDetail(long orderId) {
        return getCommonApi().getCommissionNewDetail(orderId);
    }
}
