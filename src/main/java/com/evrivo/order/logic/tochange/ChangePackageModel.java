/*
 * Supplies the package change appeal request: the input passes unchanged to the shared API and the
 * Integer response stream is returned.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangePackageModel extends OederRequestModel implements IChangePackageContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> changePackageAppeal(OrderPackageAppealInput input) {
        return getCommonApi().changePackageAppeal(input);
    }
}
