/*
 * Drives the invoice refund screen: it loads an existing invoice, hands it to the view through
 * showReceiptInvoice, and later submits the refund request. The invoice can be loaded by ticket id
 * or by order id and receivable type. The ticket-id path copies the detail response into a
 * ReceiptInvoiceListResp and negates the header amount and every line amount. Each request goes
 * through addNewFlowable with an IRequestResult callback that reports back to mView.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq
import com.quavanor.nh.trade.api.req.ReceiptInvoiceDetailAddReq
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp

class RefundInvoicePresenter : IRefundInoviceContract.Presenter() {

    /**
     * Builds the refund draft from an invoice's detail response, so the view receives the same
     * ReceiptInvoiceListResp type that the order-based overload also delivers.
     */
    override fun getReceiptInvoice(ticketId: Long) {
        addNewFlowable(mModel.getReceiptIinvoicet(ticketId), object : IRequestResult<ReceiptInvoiceDetailResp> {
            override fun onSuccess(result: ReceiptInvoiceDetailResp) {
                val receiptInvoice = ReceiptInvoiceListResp()
                receiptInvoice.apply {
                    advanceTicketId = result.advanceTicketId
                    orgId = result.orgId
                    invoiceAmountFormat = result.invoiceAmountFormat
                    invoiceStatus = result.invoiceStatus
                    createTime = result.createTime
                    advanceTicketId = result.advanceTicketId
                    invoiceId = result.invoiceId
                    // The branch id is filled from the response's orgId, just as orgId itself is.
                    branchId = result.orgId
                    projectId = result.projectId
                    estateId = result.estateId
                    estateName = result.estateName
                    payerName = result.payerName
                    taxpayerIdentificationNumber = result.taxpayerIdentificationNumber
                    payerAddress = result.payerAddress
                    payerMobile = result.payerMobile
                    payerBankName = result.payerBankName
                    payerAccountNo = result.payerAccountNo
                    //申请退票时开票金额取负值
                    invoiceAmount = -(result.invoiceAmount ?: 0L)
                    invoiceType = result.invoiceType
                    invoiceWay = result.invoiceWay
                    invoiceReceiverAddress = result.invoiceReceiverAddress
                    invoiceReceiverName = result.invoiceReceiverName
                    invoiceReceiverMobile = result.invoiceReceiverMobile
                    invoiceNote = result.invoiceNote
                    invoiceContent = result.invoiceContent
                    invoiceSubType = result.invoiceSubType
                    invoiceDirection = result.invoiceDirection
                }

                val invoiceDetails = result.invoiceDetails
                val reqList = mutableListOf<ReceiptInvoiceDetailAddReq>()
                // Each detail object is changed in place, its amount negated the same way as the
                // header's, then cast to ReceiptInvoiceDetailAddReq and collected.
                invoiceDetails.forEach {
                    it.apply {
                        //申请退票时开票金额取负值
                        invoiceAmount = -(invoiceAmount ?: 0L)
                        reqList.add(this as ReceiptInvoiceDetailAddReq)
                    }
                }
                receiptInvoice.invoiceDetails = reqList
                mView.showReceiptInvoice(receiptInvoice)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * 申请退票接口
     */

    override fun applyRefundInvoice(input: ReceiptInvoiceAddReq) {
        // The progress message is closed only in onComplete; onFail just shows the server message.
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.applyRefundInvoice(input), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a non-null count above zero counts as success; null, 0 or a negative value
                // shows the failure toast, and applySuccess is not called.
                if (result != null && result > 0) {
                    mView.showToast("操作成功")
                    mView.applySuccess()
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
     * Looks up the invoice records for an order by putting orderId and receivableType into a query
     * map; either value may be null and is sent as is.
     */
    override fun getReceiptInvoice(orderId: Long?, receivableType: Byte?) {
        val map = hashMapOf<String, Any?>()
        map["orderId"] = orderId
        map["receivableType"] = receivableType
        addNewFlowable(mModel.getReceiptInvoices(map), object : IRequestResult<PageResultOutput<ReceiptInvoiceListResp>> {
            override fun onSuccess(result: PageResultOutput<ReceiptInvoiceListResp>?) {
                // When records are returned, only the first one is shown; an empty page is
                // reported to the view as failure code 1006 with a message that refund is not
                // possible.
                if (result?.pageData.notEmpty()) {
                    mView.showReceiptInvoice(result!!.pageData[0])
                } else {
                    mView.onFail(1006, "该订单不存在线上开票记录，无法申请退票")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
            }
        })
    }
}
