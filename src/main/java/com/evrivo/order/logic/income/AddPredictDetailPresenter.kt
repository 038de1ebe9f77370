/*
 * Presenter for an advance receipt ticket screen. One call submits a changed ticket, and two calls
 * load data for the detail view. Each method shows a progress dialog before its request and closes
 * it only in onComplete. Both loaders pass showDetail either an AdvanceReceiptTicketDetailDto or
 * null, and they pass null on failure, so the view must handle null.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptAmountResp

class AddPredictDetailPresenter : IAddPredictDetailContract.Presenter() {
    /**
     * The Long response is treated as a ticket id, and only a positive value counts as success.
     * For example, a response of 1024 sets input.ticketId to 1024 and returns input to the view,
     * while 0 or -1 shows a failure toast and leaves input unchanged.
     */
    override fun chengeAdvanceReceiptTicket(input: AdvanceReceiptTicketReq) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(
            mModel.chengeAdvanceReceiptTicket(input),
            object : IRequestResult<Long> {
                override fun onComplete() {
                    mView.closeProgressMsg()
                }

                override fun onSuccess(result: Long) {
                    if (result > 0) {
                        // input is changed in place, so whoever holds this request object also
                        // sees the new id.
                        input.ticketId = result
                        mView.changeSuccess(input)
                        mView.showToast("修改成功")
                    } else {
                        mView.showToast("操作失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.showToast(rspMsg)
                }
            })
    }

    override fun getAdvanceReceiptOrder(estateId: Long, recevableType: Int, orderId: String) {
        mView.showProgressMsg("正在加载...")
        addNewFlowable(mModel.getAdvanceReceiptOrder(estateId, recevableType, orderId),
            object : IRequestResult<PageResultOutput<AdvanceReceiptTicketDetailDto>> {

                override fun onComplete() {
                    mView.closeProgressMsg()
                }

                override fun onSuccess(result: PageResultOutput<AdvanceReceiptTicketDetailDto>) {
                    // This picks the first entry whose contractAmount is above 0, and a null
                    // amount counts as 0. For amounts null, 0 and 500, the third entry is shown.
                    // Because apply returns its non-null receiver, the run block runs only when
                    // find returns null.
                    result.pageData.find { it.contractAmount ?: 0 > 0 }?.apply {
                        mView.showDetail(this)
                    } ?: run {
                        mView.showToast("搜索结果为空")
                        mView.showDetail(null)
                    }
                }

                // A failure also clears the detail, which matches the empty-result case.
                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.showDetail(null)
                    mView.showToast(rspMsg)
                }
            }
        )
    }

    override fun getReceiptAdvanceAmount(houseId: Long, recevableType: Int) {
        mView.showProgressMsg("正在加载...")
        addNewFlowable(
            mModel.getReceiptAdvanceAmount(houseId, recevableType),
            object : IRequestResult<AdvanceReceiptAmountResp> {
                override fun onComplete() {
                    mView.closeProgressMsg()
                }

                // A new dto is built that carries only the five receivable and history fields.
                // Every other field keeps whatever value the AdvanceReceiptTicketDetailDto
                // constructor gives it.
                override fun onSuccess(result: AdvanceReceiptAmountResp) {
                    mView.showDetail(AdvanceReceiptTicketDetailDto().also {
                        it.receivableType = result.receivableType
                        it.receivableAmount = result.receivableAmount
                        it.receivableAmountFormat = result.receivableAmountFormat
                        it.historyAdvanceReceiptAmount = result.historyAdvanceReceiptAmount
                        it.historyAdvanceReceiptAmountFormat = result.historyAdvanceReceiptAmountFormat
                    })
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    // As in getAdvanceReceiptOrder, a failure sends null so the view drops the
                    // detail it was showing before.
                    mView.showDetail(null)
                    mView.showToast(rspMsg)
                }
            }
        )
    }
}
