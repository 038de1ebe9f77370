/*
 * Supplies the project cost report detail for the generic process-detail contract.
 * getProcessDetail passes the process type and flow id to the shared API and returns that Flowable
 * unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.trade.api.resp.ExpenseReferralResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ProjectCostReportModel extends ProcessRequestModel implements IProcessContract.Model<ExpenseReferralResp> {
    @Override
    public Flowable<CommonResponse<ExpenseReferralResp>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getProjectCostReportDetail(processType, flowId);
    }
}
