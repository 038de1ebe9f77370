/*
 * Supplies the detail of a package change record: getDetail forwards the apply id to the shared
 * API's package record call and returns the response stream.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealChangeDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class GetChangePackageDetailModel extends OederRequestModel implements IChangeDetailContract.Model<OrderPackageAppealChangeDetailOutput> {

    @Override
    public Flowable<CommonResponse<OrderPackageAppealChangeDetailOutput>> getDetail(long applyId) {
        return getCommonApi().getPackageRecorderDetail(applyId);
    }
}
