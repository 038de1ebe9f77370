/*
 * Loads receivables report data for a branch and saves a branch's monthly target. Each call shows
 * a progress message that onComplete closes. Trend and summary results are checked before they
 * reach the view, and failures are shown as toasts through the view's context.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.showToast
import com.quavanor.nh.ddxf.option.input.report.BranchMonthTargetInput
import com.quavanor.nh.ddxf.option.output.report.ReceivableSummaryOutput
import com.quavanor.nh.ddxf.option.output.report.ReceivableTrendOutput

/**
 * 应收数据
 */
class ReceiveDataPresenter : IReceiveDataContract.Presenter() {
    /**
     * The second argument to showReceivableTrend is true when fewer entries came back than
     * DateUtils.getMonthSpan returns for the range; for example, 4 entries against a span of 6
     * gives true. A null result counts as 0 entries.
     */
    public override fun getReceivableTrend(branchId: Long, startTime: Long, endTime: Long) {
        mView?.showProgressMsg("加载应收趋势数据...")
        addNewFlowable(
            mModel?.getReceivableTrend(branchId, startTime, endTime),
            object : IRequestResult<List<ReceivableTrendOutput>> {
                override fun onSuccess(result: List<ReceivableTrendOutput>?) {
                    mView?.showReceivableTrend(
                        result ?: emptyList(),
                        (result?.size ?: 0) < DateUtils.getMonthSpan(
                            startTime,
                            endTime
                        )
                    )
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // On failure the view is still given an empty trend with the flag set, then a
                    // toast shows the server message or a default text.
                    mView?.showReceivableTrend(emptyList(), true)
                    mView?.myContext!!.showToast(rspMsg ?: "获取应收趋势数据失败")
                }

                override fun onComplete() {
                    mView?.closeProgressMsg()
                }
            })
    }

    public override fun getReceivableSummary(branchId: Long, time: Long) {
        mView?.showProgressMsg("加载应收数据...")
        addNewFlowable(
            mModel?.getReceivableSummary(branchId, time),
            object : IRequestResult<ReceivableSummaryOutput> {
                override fun onSuccess(result: ReceivableSummaryOutput?) {
                    // A non-null result counts as data only if it has project rows, a month figure
                    // or a month total; otherwise it is treated as a failure with code -1.
                    if (result != null && (result.recvMonthProjectOutputs.notEmpty() || result.recvMonthOutput != null || result.recvMonthTotalOutput != null)) {
                        mView?.showReceivableSummary(result)
                    } else {
                        mView?.onFail(-1, "获取应收数据失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // The message is toasted first, then the view's onFail gets the original code
                    // and message, which may be null.
                    mView?.myContext!!.showToast(rspMsg ?: "获取应收数据失败")
                    mView?.onFail(rspCode, rspMsg)
                }

                override fun onComplete() {
                    mView?.closeProgressMsg()
                }
            })
    }

    override fun setBranchTarget(input: BranchMonthTargetInput) {
        mView?.showProgressMsg("设置分公司月目标...")
        addNewFlowable(
            mModel?.setBranchTarget(input),
            object : IRequestResult<Int> {
                override fun onSuccess(result: Int?) {
                    // Only a result of exactly 1 counts as success; any other value, including
                    // null, is shown as a failure.
                    if (result == null || result != 1) {
                        mView?.myContext!!.showToast("设置分公司月目标失败")
                    } else {
                        mView?.myContext!!.showToast("设置分公司月目标成功")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A request failure shows the server message directly instead of the fixed
                    // failure text.
                    mView?.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView?.closeProgressMsg()
                }
            })
    }
}
