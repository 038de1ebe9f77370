/*
 * Supplies the detail model for contract amount changes: getDetail forwards the order id to
 * getChangeAmountDetail, letting ChangeDetailPresenter show an OrderContractAppealDetailOutput.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.OrderContractAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangeAmountDetailModel extends OederRequestModel
        implements IChangeDetailContract.Model<OrderContractAppealDetailOutput> {

    @Override
    public Flowable<CommonResponse<OrderContractAppealDetailOutput>> getDetail(long orderId) {
        return getCommonApi().getChangeAmountDetail(orderId);
    }
}
