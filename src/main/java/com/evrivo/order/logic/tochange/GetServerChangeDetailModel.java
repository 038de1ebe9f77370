/*
 * Supplies the detail model for service amount changes: getDetail forwards the order id to
 * getServerChangeDetail, letting ChangeDetailPresenter show an OrderPosAppealDetailOutput.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class GetServerChangeDetailModel extends OederRequestModel
        implements IChangeDetailContract.Model<OrderPosAppealDetailOutput> {

    @Override
    public Flowable<CommonResponse<OrderPosAppealDetailOutput>> getDetail(long orderId) {
        return getCommonApi().getServerChangeDetail(orderId);
    }
}
