/*
 * Fetches the receivables that finance rejected for one project and passes them to the view.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.trade.api.resp.ReceivableConfirmationRejectResp

class IncomeRejectPresenter : IncomeRejectContract.Presenter() {

    override fun getIncomeRejectList(projectId: Long) {
        addNewFlowable(mModel.getIncomeRejectList(projectId),
                object : IRequestResult<List<ReceivableConfirmationRejectResp>> {
                    override fun onSuccess(result: List<ReceivableConfirmationRejectResp>) {
                        // An empty result is routed through onFail with code 1006 and a no-data
                        // message. The view therefore shows it the same way as a request failure
                        // rather than as an empty list.
                        if (result.notEmpty()) {
                            mView.showIncomeRejectList(result)
                        } else onFail(1006, "暂无财务已驳回应收数据")
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                })
    }
}
