/*
 * Loads payback figures for a branch and hands them to the view. Each summary call shows its own
 * progress message and treats a response as usable only when at least one of its sections is
 * present; otherwise it calls the matching fail method. A request failure shows a toast, using a
 * default text when the message is null, and then calls the same fail method. The alert summary
 * shows no progress message and no toast.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.showToast
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp
import com.quavanor.nh.ddxf.option.output.report.ReceiptSummaryOutput
import com.quavanor.nh.ddxf.option.output.report.UnReceiptSummaryOutput

/**
 * desc   : 回款数据
 */
class PaybackDataPresenter : IPaybackDataContract.Presenter() {

    public override fun getReceiptSummary(branchId: Long, time: Long) {
        mView?.showProgressMsg("加载回款数据...")
        addNewFlowable(mModel?.getReceiptSummary(branchId, time), object : IRequestResult<ReceiptSummaryOutput> {
            override fun onSuccess(result: ReceiptSummaryOutput?) {
                // For example, a non-null result with an empty recvMonthProjectOutputs and both
                // month outputs null goes to showReceiptSummaryFail.
                if (result != null && (
                        notEmpty(result.recvMonthProjectOutputs) ||
                        result.recvMonthOutput != null ||
                        result.recvMonthTotalOutput != null
                )) {
                    mView?.showReceiptSummary(result)
                } else {
                    mView?.showReceiptSummaryFail()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // myContext!! throws NullPointerException if the view or its context is null at
                // the time of the callback.
                showToast(mView?.myContext!!, rspMsg
                        ?: "获取回款数据失败")
                mView?.showReceiptSummaryFail()
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    public override fun getUnReceiptSummary(branchId: Long, time: Long) {
        mView?.showProgressMsg("加载未回款数据...")
        addNewFlowable(mModel?.getUnReceiptSummary(branchId, time), object : IRequestResult<UnReceiptSummaryOutput> {
            override fun onSuccess(result: UnReceiptSummaryOutput?) {
                // Same rule as the receipt summary: at least one of receiptExpectOutput,
                // receiptProgress or recvMonthTotalOutput must be non-null.
                if (result != null && (
                                result.receiptExpectOutput != null ||
                                        result.receiptProgress != null ||
                                        result.recvMonthTotalOutput != null
                                )) {
                    mView?.showUnReceiptSummary(result)
                } else {
                    mView?.showUnReceiptSummaryFail()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                showToast(mView?.myContext!!, rspMsg
                        ?: "获取未回款数据失败")
                mView?.showUnReceiptSummaryFail()
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    public override fun getReceiptAlertBranchSummary(branchId: Long) {
        // The failure handler ignores both the code and the message, and onComplete is empty
        // because no progress message was opened.
        addNewFlowable(mModel?.getReceiptAlertBranchSummary(branchId), object : IRequestResult<ReceiptAlertSummaryResp> {
            override fun onSuccess(result: ReceiptAlertSummaryResp) {
                mView.showReceiptAlertBranchSummary(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showReceiptAlertBranchSummaryFail()
            }

            override fun onComplete() {

            }
        })
    }

}
