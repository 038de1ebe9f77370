/*
 * Supplies the network calls for customer search, guide confirmation detail and customer status
 * updates. Each method forwards its request to the API object from getCommonNewApi and returns
 * that Flowable unchanged. handleGuide and updateCustomerStatus send the same input to the same
 * updateCustomerStatus endpoint, so confirming or rejecting a guide is a status update.
 */
package com.evrivo.customer.logic;

import com.evrivo.customer.net.CustomerRequestModel;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public class CustomerModel extends CustomerRequestModel implements ISearchCustomerContract.Model,IGuideConfirmDetailContract.Model, IUpdateCustomerStatusModel {


    /**
     * Serves the guide contract and makes the same request as updateCustomerStatus below.
     */
    @Override
    public Flowable<CommonResponse<Integer>> handleGuide(CustomerStatusInput customerStatusInput) {
        return getCommonNewApi().updateCustomerStatus(customerStatusInput);
    }

    @Override
    public Flowable<CommonResponse<Integer>> updateCustomerStatus(CustomerStatusInput customerStatusInput) {
        return getCommonNewApi().updateCustomerStatus(customerStatusInput);
    }

    @Override
    public Flowable<CommonResponse<CustomerListOutOption>> searchCustomerList(Map<String, String> params) {
        return getCommonNewApi().searchCustomerList(params);
    }

    @Override
    public Flowable<CommonResponse<GuideConfirmDetailOutput>> getGuideConfirmDetail(long guideId) {
        return getCommonNewApi().getGuideConfirmDetail(guideId);
    }
}
