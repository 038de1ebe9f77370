/*
 * Drives the finance screen by sending the model's finance requests through addNewFlowable and
 * routing the results to the view. Each request first shows loading, and the view's onComplete
 * callback follows the request. Every view call uses mView?, so it is skipped when no view is
 * attached.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.report.MonthTargetInput
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.FinanceSummaryOutput

class HouseFinancePresenter : IHouseFinanceContract.Presenter() {

    override fun updateMonthTarget(input: MonthTargetInput) {

        mView?.showLoading()

        addNewFlowable(mModel?.updateMonthTarget(input),
                object : IRequestResult<Int> {

                    override fun onSuccess(result: Int?) {
                        // The server signals success with the value 1. Only then does the view
                        // receive the new targetAmount, and any other value, null included, shows
                        // a fixed failure toast.
                        if (result == 1) {
                            mView?.updateMonthTarget(input.targetAmount)
                        } else {
                            mView?.showToast("设置月目标应收失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.onComplete()
                    }
                }
        )
    }

    override fun getFinanceData(input: ReportCommonInput) {

        mView?.showLoading()

        addNewFlowable(mModel?.getFinanceData(input),
                object : IRequestResult<FinanceSummaryOutput> {

                    override fun onSuccess(result: FinanceSummaryOutput?) {
                        // A null result leaves the view unchanged.
                        if (result != null) {
                            mView?.showFinanceData(result)
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView?.showToast(rspMsg)
                        // On failure an empty FinanceSummaryOutput is shown after the toast, so
                        // the view clears its figures instead of keeping stale ones.
                        mView?.showFinanceData(FinanceSummaryOutput())
                    }

                    override fun onComplete() {
                        mView?.onComplete()
                    }
                }
        )
    }
}
