/*
 * Pages through invoice records ten at a time and deletes invoices. The next page to load is
 * tracked in the inherited pageNo field.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp

class InvoiceListPresenter : IInvoiceListContract.Presenter() {
    // 开票记录
    override fun getInvoiceList(map: MutableMap<String, Any>, isNew: Boolean) {
        // When isNew is true, loading restarts from page 1; otherwise the page after the last
        // successful load is requested.
        if (isNew) pageNo = 1
        // Writes into the caller's map, so the paging keys remain in it after the call.
        map["pageNo"] = pageNo
        map["pageSize"] = 10
        addNewFlowable(mModel.getInvoiceList(map), object : IRequestResult<PageResultOutput<ReceiptInvoiceListResp>> {
            override fun onSuccess(result: PageResultOutput<ReceiptInvoiceListResp>) {
                // An empty first page shows the empty state and leaves pageNo unchanged.
                if (isNew && (result.pageData == null || result.pageData.isEmpty())) {
                    mView.showEmpty()
                    return
                }
                mView.showInvoiceList(result.pageData, isNew)
                // A page shorter than ten means there are no more pages. For example, 23 records
                // load as 10, 10 and 3; the third load stops further loading, with pageNo at 4.
                if ((result.pageData?.size ?: 0) < 10) {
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

    //删除发票
    override fun delInvoice(invoiceId: Long) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.delInvoice(invoiceId), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                if (result != null && result > 0) {
                    mView.showToast("操作成功")
                    // Passes the id back so the view can drop that row without reloading the list.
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
