/*
 * Supplies budget-exceed approval details to the process contract: getProcessDetail passes the
 * business type and id to the shared service API's audit-detail lookup and returns its response
 * stream unchanged.
 */
package com.quavanor.process.logic;

import com.quavanor.nh.trade.api.resp.BudgetExceedTicketResp;
import com.quavanor.process.net.ProcessRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * 项目超预算审核流程
 *
 */
public class ProjectSuperBudgetModel extends ProcessRequestModel implements IProcessContract.Model<BudgetExceedTicketResp> {
    @Override
    public Flowable<CommonResponse<BudgetExceedTicketResp>> getProcessDetail(int busType, long id) {
        return getCommonNewApi().getProjectSuperBudgetDetail(busType , id);
    }
}
