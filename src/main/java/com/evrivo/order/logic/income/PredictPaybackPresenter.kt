/*
 * Drives a paged list of advance receipt tickets and three delete actions, for a ticket, a receipt
 * record and an invoice, and reports results to mView. pageNo is shared between list calls: a
 * fresh load resets it to 1 and each successful page advances it, so a call with isNew false
 * fetches the next page. Each delete shows a progress message, treats a positive count as success
 * and closes the message in onComplete.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.IncomeOptEnum
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp

class PredictPaybackPresenter : IPredictPaybackContract.Presenter() {
    override fun getAdvanceReceiptTickets(map: MutableMap<String, Any>, isNew: Boolean) {
        if (isNew) {
            pageNo = 1
        }
        // Writes pageNo and a fixed page size of 10 into the caller's map, replacing any values
        // already under those keys, so the map itself becomes the request parameters.
        map.put("pageNo", pageNo)
        map.put("pageSize", 10)
        addNewFlowable(
                mModel.getAdvanceReceiptTickets(map),
                object : IRequestResult<PageResultOutput<AdvanceReceiptTicketResp>> {
                    override fun onSuccess(result: PageResultOutput<AdvanceReceiptTicketResp>) {
                        // An empty or null first page shows the empty state and returns without
                        // advancing pageNo; an empty later page is still passed to the list.
                        if (isNew && result.pageData.isNullOrEmpty()) {
                            mView.showEmpty()
                            return
                        }
                        (mView as IPredictPaybackContract.View).showAdvanceReceiptTickets(result.pageData, isNew)
                        // Fewer than 10 items means there is no further page: 7 items, or a null
                        // list counted as 0, calls finishLoading, while exactly 10 leaves loading
                        // enabled.
                        if (result.pageData?.size ?: 0 < 10) {
                            mView.finishLoading()
                        }
                        // After page 1 succeeds pageNo becomes 2, so the next call with isNew
                        // false requests page 2.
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
     * 删除预计回款
     */
    override fun delAdvanceReceiptTicket(ticketId: Long) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(
                mModel.delAdvanceReceiptTicket(ticketId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        // A null, zero or negative count falls through to the failure toast; only
                        // a positive count reports DEL_ADVANCED_RECEIPT for this ticket.
                        if (result != null && result > 0) {
                            mView.showToast("操作成功")
                            mView.delSuccess(IncomeOptEnum.DEL_ADVANCED_RECEIPT, ticketId)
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


    /**
     * 删除收款记录
     */
    override fun delReceiptTicket(ticketId: Long, receiptTicketId: Long) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(
                mModel.delReceiptTicket(receiptTicketId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        if (result != null && result > 0) {
                            mView.showToast("操作成功")
                            // The record is deleted by receiptTicketId, but delSuccess is given
                            // ticketId, not the deleted record's id, together with DEL_RECEIPT.
                            mView.delSuccess(IncomeOptEnum.DEL_RECEIPT, ticketId)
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


    /**
     * 删除发票
     */
    override fun delInvoice(ticketId: Long, invoiceId: Long) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(
                mModel.delInvoice(invoiceId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        if (result != null && result > 0) {
                            mView.showToast("操作成功")
                            // As with receipt records, the view receives ticketId rather than
                            // invoiceId.
                            mView.delSuccess(IncomeOptEnum.DEL_INVOICE, ticketId)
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
