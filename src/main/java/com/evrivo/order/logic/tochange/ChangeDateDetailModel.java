/*
 * Supplies the detail of a date change request: getDetail forwards the change id to the shared API
 * and returns the response stream.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderDateAppealDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangeDateDetailModel extends OederRequestModel implements IChangeDetailContract.Model<OrderDateAppealDetailOutput> {

    @Override
    public Flowable<CommonResponse<OrderDateAppealDetailOutput>> getDetail(long changeId) {
        return getCommonApi().getOrderDateDetail(changeId);
    }
}
