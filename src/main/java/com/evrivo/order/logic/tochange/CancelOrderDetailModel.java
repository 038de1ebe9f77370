/*
 * Supplies the detail model for order cancellations: getDetail forwards the order id to
 * getOrderCancelDetail, letting ChangeDetailPresenter show an OrderAppealBaseDetailOutput.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class CancelOrderDetailModel extends OederRequestModel
        implements IChangeDetailContract.Model<OrderAppealBaseDetailOutput> {

    @Override
    public Flowable<CommonResponse<OrderAppealBaseDetailOutput>> getDetail(long orderId) {
        return getCommonApi().getOrderCancelDetail(orderId);
    }
}
