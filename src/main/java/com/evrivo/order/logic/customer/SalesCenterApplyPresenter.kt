/*
 * Presenter for a budget application screen: it sends three requests to mModel through
 * addNewFlowable and sends each outcome to mView through IRequestResult callbacks. On success the
 * data goes to the view, and on failure the server message is shown as a toast. Cost expense plans
 * are kept in budgetCostExpenseResps, so getBudgetCostExpense only calls the server while that
 * list is empty. A successful applyBudget clears the list, which makes the next
 * getBudgetCostExpense fetch it again.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.ApplyBudgetReq
import com.evrivo.project.entity.output.CouponBudgetEntity
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectBudgetCostExpenseResp

class SalesCenterApplyPresenter : ISalesCenterApplyContract.Presenter() {

    // Cached cost expense plans; cleared after a successful apply so they are reloaded
    internal var budgetCostExpenseResps: List<ProjectBudgetCostExpenseResp>? = null

    /**
     * The Boolean response is not inspected. On success, the view gets the amount from req, not a
     * value from the server.
     */
    override fun applyBudget(req: ApplyBudgetReq) {
        addNewFlowable(mModel.applyBudget(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.applySuccess(req.budgetAmount)
                mView?.showToast("提交成功")
                // Setting the list to null makes the next getBudgetCostExpense call load the plans
                // from the server again instead of reusing them.
                budgetCostExpenseResps = null
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    /**
     * The query map is passed through unchanged, and the whole paged result goes to the view in
     * one call.
     */
    override fun getBudgetList(req: Map<String, String>) {
        addNewFlowable(mModel.getBudgetList(req), object : IRequestResult<PageBusinessResultOutput<CouponBudgetEntity>> {
            override fun onSuccess(result: PageBusinessResultOutput<CouponBudgetEntity>) {
                mView?.success(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    override fun getBudgetCostExpense(projectId: Long) {
        // When plans are already cached, they are shown at once, with no request and no progress
        // dialog.
        if (budgetCostExpenseResps.notEmpty()) {
            mView.showBudgetCostExpense(budgetCostExpenseResps!!)
        } else {
            mView.showProgressMsg("正在加载数据...")
            // The progress dialog opened just above is closed only in onComplete below, so it
            // closes after either success or failure.
            addNewFlowable(mModel.getBudgetCostExpense(projectId),
                object : IRequestResult<List<ProjectBudgetCostExpenseResp>?> {
                    override fun onSuccess(result: List<ProjectBudgetCostExpenseResp>?) {
                        // A null or empty result is not cached. Every later call requests again
                        // until the server returns at least one plan, and until then a toast is
                        // shown instead.
                        if (result.notEmpty()) {
                            budgetCostExpenseResps = result
                            mView.showBudgetCostExpense(budgetCostExpenseResps!!)
                        } else {
                            mView.showToast("无合作方案，建议去 PC 端补充")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                }
            )
        }
    }
}
