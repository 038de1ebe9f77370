/*
 * Network model for the refund flow that does not use the original way. requestRefund sends only
 * the refund input object to the common API, and orderId is not part of that call. getOrderPosList
 * forwards both the order id and the batch number.
 */
package com.evrivo.order.logic.refund;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RefundNotOriginalWayModel extends OederRequestModel implements IRefundNotOriginalWayContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> requestRefund(long orderId, OrderApplyRefundInput orderApplyRefundInput) {
        return getCommonApi().requestRefund(orderApplyRefundInput);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<List<OrderPosEntity>>> getOrderPosList(long orderId, int batchNo) {
        return getCommonApi().getOrderPosList(orderId, batchNo);
    }
}
