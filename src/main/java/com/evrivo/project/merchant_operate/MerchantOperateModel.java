/*
 * Implements the merchant operation model by handing each call straight to the common API from
 * ProjectRequestModel. Each method returns the API's Flowable as it is, with no mapping or error
 * handling here.
 */
package com.evrivo.project.merchant_operate;

import com.evrivo.project.entity.input.ReportCallAgentRequest;
import com.evrivo.project.entity.output.BusinessData;
import com.evrivo.project.entity.output.ProjectEventRsp;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MerchantOperateModel extends ProjectRequestModel implements IMerchantOperateContract.Model {


    @Override
    public Flowable<CommonResponse<BusinessData>> getBusinessData(HashMap data) {
        return getCommonApi().getBusinessData(data);
    }

    @Override
    public Flowable<CommonResponse<ProjectEventRsp>> queryProjectEvents(HashMap data) {
        return getCommonApi().queryProjectEvents(data);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> callAgent(ReportCallAgentRequest request) {
        // The event id is read from the request and passed as its own argument, next to the full
        // request object.
        return getCommonApi().callAgent(request.getEventId(),request);
    }
}
