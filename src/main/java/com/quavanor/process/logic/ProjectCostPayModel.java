/*
 * Supplies the project cost payment detail for the generic process-detail contract.
 * getProcessDetail passes the process type and flow id to the shared API and returns that Flowable
 * unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.trade.api.resp.ExpensePaymentTicketResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ProjectCostPayModel extends ProcessRequestModel implements IProcessContract.Model<ExpensePaymentTicketResp> {
    @Override
    public Flowable<CommonResponse<ExpensePaymentTicketResp>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getProjectCostPayDetail(processType, flowId);
    }
}
