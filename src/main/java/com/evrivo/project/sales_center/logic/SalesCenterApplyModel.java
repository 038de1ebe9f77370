/*
 * Serves the budget application flow by passing each request straight to the API object from
 * getCommonNewApi(). It provides a paged budget list driven by a query map, the submission of an
 * ApplyBudgetReq, and the cost and expense breakdown for one budget id. That breakdown comes back
 * as a plain list rather than as a page.
 */
package com.evrivo.project.sales_center.logic;

import com.evrivo.order.logic.customer.ISalesCenterApplyContract;
import com.evrivo.project.entity.output.ApplyBudgetReq;
import com.evrivo.project.entity.output.CouponBudgetEntity;
import com.evrivo.project.net.ProjectRequestModel;
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectBudgetCostExpenseResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SalesCenterApplyModel extends ProjectRequestModel implements ISalesCenterApplyContract.Model {

    @NotNull
    @Override
    public Flowable<CommonResponse<PageBusinessResultOutput<CouponBudgetEntity>>> getBudgetList(@NotNull Map<String, String> params) {
        return getCommonNewApi().getBudgetList(params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<Boolean>> applyBudget(@NotNull ApplyBudgetReq params) {
        // The request body is sent exactly as given, and no fields are checked or filled in here.
        return getCommonNewApi().applyBudget(params);
    }

    @NotNull
    @Override
    public Flowable<CommonResponse<List<ProjectBudgetCostExpenseResp>>> getBudgetCostExpense(long id) {
        return getCommonNewApi().getBudgetCostExpense(id);
    }
}
