/*
 * Data model shared by the receive, finance and payback contracts. Each method delegates straight
 * to the common API from RequestModel and returns its Flowable to the caller. Some methods pass
 * their arguments as typed parameters. Others pack them into a Map<String, Object>, which keeps
 * the numbers as boxed longs instead of strings.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.net.RequestModel;
import com.quavanor.nh.ddxf.option.input.report.BranchMonthTargetInput;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;
import com.quavanor.nh.ddxf.option.output.report.ReceiptSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ReceivableSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ReceivableTrendOutput;
import com.quavanor.nh.ddxf.option.output.report.UnReceiptSummaryOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationDataModel extends RequestModel implements IReceiveDataContract.Model,IFinanceDataContract.Model,IPaybackDataContract.Model {
    @Override
    public Flowable<CommonResponse<List<OrgModel>>> getBranchList() {
        return getCommonApi().getHousePermission();
    }

    @Override
    public Flowable<CommonResponse<List<ReceivableTrendOutput>>> getReceivableTrend(long branchId, long startTime, long endTime) {
        // All three keys are always included here, even when a time is zero, unlike
        // getUnReceiptSummary.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("branchId", branchId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return getCommonApi().getReceivableTrend(map);
    }

    @Override
    public Flowable<CommonResponse<ReceivableSummaryOutput>> getReceivableSummary(long branchId, long time) {
        return getCommonApi().getReceivableSummary(branchId,time);
    }

    @Override
    public Flowable<CommonResponse<Integer>> setBranchTarget(BranchMonthTargetInput input) {
        // The input object is passed on as built by the caller, and the Integer result comes from
        // the server.
        return getCommonApi().setBranchTarget(input);
    }

    @Override
    public Flowable<CommonResponse<ReceiptSummaryOutput>> getReceiptSummary(long branchId, long time) {
        return getCommonApi().getReceiptSummary(branchId,time);
    }

    @Override
    public Flowable<CommonResponse<UnReceiptSummaryOutput>> getUnReceiptSummary(long branchId, long time) {
        Map<String, Object>map = new HashMap<>();
        map.put("branchId",branchId);
        // A time of zero or less is left out, so the request carries only branchId. For example,
        // time 0 gives the map {branchId}.
        if(time > 0){
            map.put("time",time);
        }
        return getCommonApi().getUnReceiptSummary(map);
    }

    @Override
    public Flowable<CommonResponse<ReceiptAlertSummaryResp>> getReceiptAlertBranchSummary(long branchId) {
        // Only the branch id is sent, with no time filter.
        return getCommonApi().getReceiptAlertBranchSummary(branchId);
    }
}
