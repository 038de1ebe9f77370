/*
 * Supplies the project budget detail for the generic process-detail contract. getProcessDetail
 * passes the process type and flow id to the shared API and returns that Flowable unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.ddxf.option.output.trade.ProjectBudgetResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class ProjectBudgetDetailModel extends ProcessRequestModel implements IProcessContract.Model<ProjectBudgetResp> {
    @Override
    public Flowable<CommonResponse<ProjectBudgetResp>> getProcessDetail(int processType, long flowId) {
        return getCommonNewApi().getProjectBudgetDetail(processType, flowId);
    }
}
