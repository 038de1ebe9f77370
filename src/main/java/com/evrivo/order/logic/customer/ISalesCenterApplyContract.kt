/*
 * Declares the contract for the sales-center budget screen: loading a paged budget list, applying
 * for a budget and reading a project's cost-pool expenses. Each Presenter call has a matching
 * Model request. Each request's result is reported through its own View callback.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.ApplyBudgetReq
import com.evrivo.project.entity.output.CouponBudgetEntity
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectBudgetCostExpenseResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class ISalesCenterApplyContract {


    interface Model : BaseModel {
        /**
         * Filters are passed as a plain string map, and the result arrives as one
         * PageBusinessResultOutput page of budget entries.
         */
        fun getBudgetList(req: Map<String, String>): Flowable<CommonResponse<PageBusinessResultOutput<CouponBudgetEntity>>>
        fun applyBudget(req: ApplyBudgetReq): Flowable<CommonResponse<Boolean>>
        //获取费用池成本
        fun getBudgetCostExpense(projectId: Long): Flowable<CommonResponse<List<ProjectBudgetCostExpenseResp>>>
    }

    interface View : BaseView {
        fun  success(entities: PageBusinessResultOutput<CouponBudgetEntity>)
        /**
         * applyBudget only returns a Boolean, so the presenter has to get this amount from
         * somewhere other than that response.
         */
        fun applySuccess(amount: Long)
        fun showBudgetCostExpense(list:List<ProjectBudgetCostExpenseResp>)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getBudgetList(req: Map<String, String>)
        abstract fun applyBudget(req: ApplyBudgetReq)
        abstract fun getBudgetCostExpense(projectId: Long)
    }
}
