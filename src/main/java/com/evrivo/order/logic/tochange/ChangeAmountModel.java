/*
 * Sends a contract amount change appeal to changeContractAmount and returns the Integer reply,
 * which ChangeAmountPresenter accepts only when it equals 1.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.order.OrderContractAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangeAmountModel extends OederRequestModel implements IChangeAmoutContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> changeContractAmount(OrderContractAppealInput input) {
        return getCommonApi().changeContractAmount(input);
    }
}
