/*
 * Sends a customer mobile-number change appeal to changeOrderMobile and returns the Integer reply
 * that ChangeMobilePresenter checks against 1.
 */
package com.evrivo.order.logic.tochange;

import com.evrivo.order.net.OederRequestModel;
import com.quavanor.nh.ddxf.option.input.neworder.CustomerMobileChangeAppealInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ChangeMobileModel extends OederRequestModel implements IChangeOrderMobileContract.Model {

    @Override
    public Flowable<CommonResponse<Integer>> changeOrderMobile(CustomerMobileChangeAppealInput input) {
        return getCommonApi().changeOrderMobile(input);
    }
}
