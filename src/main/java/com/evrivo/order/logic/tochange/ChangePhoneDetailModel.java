/*
 * Supplies the detail model for phone changes: getDetail forwards the order id to
 * getOrderPhoneDetail, letting ChangeDetailPresenter show an OrderPhoneAppealDetailOutput.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderPhoneAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangePhoneDetailModel extends OederRequestModel
        implements IChangeDetailContract.Model<OrderPhoneAppealDetailOutput> {

    @Override
    public Flowable<CommonResponse<OrderPhoneAppealDetailOutput>> getDetail(long orderId) {
        return getCommonApi().getOrderPhoneDetail(orderId);
    }
}
