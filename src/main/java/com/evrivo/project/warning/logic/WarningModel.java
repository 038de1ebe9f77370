/*
 * One model serves all three warning contracts. Each method only turns its arguments into a call
 * on getCommonNewApi() and returns that Flowable unchanged, leaving subscription to the
 * presenters.
 */
package com.evrivo.project.warning.logic;

import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp;
import com.quavanor.nh.ddxf.option.output.alert.ProjectReceiptAlertResp;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class WarningModel extends ProjectRequestModel implements IPaybackWarningContract.Model,
        IOrderPaybackWarningContract.Model, IPaybackWarningSummaryContract.Model {
    @Override
    public Flowable<CommonResponse<PageResultOutput<ProjectReceiptAlertResp>>> getProjectReceiptAlerts(Integer factoringFlag,
                                                                                                       int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<String, Object>();
        // A null factoringFlag is left out of the map rather than sent as null, while pageNo and
        // pageSize are always put.
        if (factoringFlag != null) {
            params.put("factoringFlag", factoringFlag);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return getCommonNewApi().getProjectReceiptAlerts(params);
    }

    @Override
    public Flowable<CommonResponse<PageResultOutput<OrderReceiptAlertResp>>> getReceiptAlertOrders(
            Map<String, Object> params) {
        // The caller builds the whole parameter map; nothing is added or checked here.
        return getCommonNewApi().getReceiptAlertOrders(params);
    }

    @Override
    public Flowable<CommonResponse<ReceiptAlertSummaryResp>> getProjectReceiptAlertSummary(Long projectId, Integer factoringFlag) {
        // Both ids go straight to the API as they are, null included.
        return getCommonNewApi().getReceiptAlertProjectSummary(projectId, factoringFlag);
    }
}
