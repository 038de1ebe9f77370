/*
 * Loads invoice payers filtered by an optional name and shows either the list or an empty state.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse

class InvoicePayersPresenter : InvoicePayersLContract.Presenter() {

    override fun getInvoicePayers(payerName: String?) {
        // mModel is used with a safe call, so a missing model passes a null Flowable to
        // addNewFlowable.
        addNewFlowable(mModel?.getInvoicePayers(payerName),
            object : IRequestResult<PageResultOutput<ReceiptInvoicePayerResponse>> {
                override fun onSuccess(resultInfo: PageResultOutput<ReceiptInvoicePayerResponse>?) {
                    // A null result, null pageData and an empty list all lead to showEmpty; any
                    // other case passes pageData on.
                    if (resultInfo?.pageData.isNullOrEmpty()) {
                        mView.showEmpty()
                    } else {
                        mView.showInvoicePayers(resultInfo?.pageData)
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.onFail(rspCode, rspMsg)
                }

                // Failures and completion are passed straight to the view's own onFail and
                // onComplete.
                override fun onComplete() {
                    mView.onComplete()
                }
            })
    }
}
