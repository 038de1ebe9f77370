/*
 * Drives a paged list of receipt tickets and the deletion of a single one, and reports results to
 * mView. Paging works like PredictPaybackPresenter: pageNo is reset to 1 on a fresh load and
 * advanced after each successful page. A page with fewer than 10 items ends further loading.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp

class RecepitListPresenter : IRecepitListContract.Presenter() {

    override fun getReceiptTicketList(map: MutableMap<String, Any>, isNew: Boolean) {
        if (isNew) {
            pageNo = 1
        }
        map.put("pageNo", pageNo)
        map.put("pageSize", 10)
        addNewFlowable(mModel.getReceiptTicketList(map),
                object : IRequestResult<PageResultOutput<ReceiptTicketListResp>> {
                    override fun onSuccess(result: PageResultOutput<ReceiptTicketListResp>) {
                        // Only an empty first page shows the empty state, and the early return
                        // leaves pageNo at 1.
                        if (isNew && result.pageData.isNullOrEmpty()) {
                            mView.showEmpty()
                            return
                        }
                        (mView as IRecepitListContract.View).showReceiptTicketList(result.pageData, isNew)
                        if (result.pageData?.size ?: 0 < 10) {
                            mView.finishLoading()
                        }
                        pageNo++
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                })
    }

    /**
     * 删除收款单
     */
    override fun delReceiptTicket(invoiceId: Long) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.delReceiptTicket(invoiceId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        // Only a positive count is success, and the same id sent to the model is
                        // then passed to delSuccess.
                        if (result != null && result > 0) {
                            mView.showToast("操作成功")
                            mView.delSuccess(invoiceId)
                        } else {
                            mView.showToast("操作失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }
}
