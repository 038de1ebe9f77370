/*
 * Supplies refund details for the generic change-detail contract, typed with
 * OrderCustomerRefundDetailOutput, by passing the id to the order service API's refund-detail
 * request.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class RefoundDetailModel extends OederRequestModel implements IChangeDetailContract.Model<OrderCustomerRefundDetailOutput>{

    @Override
    public Flowable<CommonResponse<OrderCustomerRefundDetailOutput>> getDetail(long id) {
        return getCommonApi().getRefoundDetail(id);

    }
}
