/*
 * Backs the customer amount screen with three requests: the customer amount detail, a receipt
 * amount detail for a caller-chosen business type, and a check of whether a change appeal may
 * start.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.event.OrderAppealStatusOutput;
import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.OrderReceiptRefundDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public class GetCustomerDevDetailModel extends OederRequestModel implements ICustomerDevAmountContract.Model {

    @Override
    public Flowable<CommonResponse<OrderReceiptRefundDetailOutput>> getCustomerAmountDetail(long orderId, int orderType) {
        // Unlike getReceiptAmountDetail, the third argument is fixed at 6 here instead of coming
        // from the caller.
        return getCommonApi().getCustomerAmountDetail(orderId,orderType,6);
    }

    @Override
    public Flowable<CommonResponse<OrderReceiptRefundDetailOutput>> getReceiptAmountDetail(long orderId, int orderType,int businessType) {
        return getCommonApi().getReceiptAmountDetail(orderId,orderType,businessType);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<OrderAppealStatusOutput>> checkAppealEnable(int businessType, long orderId, int appealType) {
        return getCommonApi().checkAppealEnable(businessType, orderId, appealType);
    }
}
