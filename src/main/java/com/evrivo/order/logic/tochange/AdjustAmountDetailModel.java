/*
 * Supplies the detail model for adjust-amount records: getDetail forwards the order id to
 * getAdjustAmountDetail, so ChangeDetailPresenter can be reused with
 * ReceivableSettleableTicketDetailResp as its type.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.ReceivableSettleableTicketDetailResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class AdjustAmountDetailModel extends OederRequestModel
        implements IChangeDetailContract.Model<ReceivableSettleableTicketDetailResp> {

    @Override
    public Flowable<CommonResponse<ReceivableSettleableTicketDetailResp>> getDetail(long orderId) {
        return getCommonApi().getAdjustAmountDetail(orderId);
    }
}
