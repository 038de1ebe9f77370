/*
 * Loads or assembles the invoice detail that the apply-invoice view shows, then submits an invoice
 * application. getDetail picks one of three sources: an existing invoice fetched by ticket id, an
 * advance receipt ticket fetched and then converted, or a ticket object already in hand that is
 * converted locally. The two network paths reach showDetail through request callbacks, while the
 * local path calls it at once. applyReceiptInvoice submits the application and reports back
 * through toasts and applySuccess.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.trade.api.dto.ReceiptInvoiceDetail
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp

class ApplyInvoicePresenter : IApplyInvoiceContract.Presenter() {
    override fun getDetail(resp: AdvanceReceiptTicketResp?, ticketId: Long) {
        // The order of checks matters: a positive ticketId wins even when resp is also given, e.g.
        // ticketId 7 with resp.ticketId 5 loads invoice 7.
        if (ticketId > 0) {
            mView.showLoading()
            getReceiptIinvoicet(ticketId)
        } else if (resp?.ticketId ?: 0 > 0) {
            mView.showLoading()
            getAdvanceReceiptTicketDetail(resp!!.ticketId!!)
        } else if (resp != null) {
            val data = ReceiptInvoiceDetailResp()
            data.apply {
                advanceTicketId = resp.ticketId
                invoiceId = resp.invoiceId
                estateName = resp.estateName
                projectId = resp.projectId
                estateId = resp.estateId
                invoiceAmount = resp.advanceReceiptAmount
                createTime = resp.createTime
                // The local ticket yields exactly one detail line, and that line carries the
                // ticket's whole advance amount.
                invoiceDetails = arrayListOf(
                        ReceiptInvoiceDetail(
                                resp.receivableType,
                                resp.orderId,
                                resp.advanceReceiptAmount
                        )
                )
            }
            mView.showDetail(data)
        }
    }

    // 申请开票
    override fun applyReceiptInvoice(invoiceAddReq: ReceiptInvoiceAddReq) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.applyReceiptInvoice(invoiceAddReq), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                // Only a positive count is treated as success. A result of 0 or a negative value
                // shows the failure toast, and applySuccess is not called.
                if (result > 0) {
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
                // Dismisses the progress message that was opened before the request.
                mView.closeProgressMsg()
            }
        })
    }

    // 获取开票详情
    override fun getReceiptIinvoicet(ticketId: Long) {
        addNewFlowable(mModel.getReceiptIinvoicet(ticketId), object : IRequestResult<ReceiptInvoiceDetailResp> {
            override fun onSuccess(result: ReceiptInvoiceDetailResp) {
                mView.showDetail(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            // Closes the loading state, like the advance ticket path that calls
            // onComplete.
            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    // 获取预收单详情
    override fun getAdvanceReceiptTicketDetail(ticketId: Long) {
        addNewFlowable(mModel.getAdvanceReceiptTicketDetail(ticketId), object : IRequestResult<AdvanceReceiptTicketDetailResp> {
            override fun onSuccess(result: AdvanceReceiptTicketDetailResp) {
                // Unlike the local path in getDetail, invoiceId is left unset here, and each line
                // keeps the server's detailId.
                val data = ReceiptInvoiceDetailResp()
                data.apply {
                    advanceTicketId = result.ticketId
                    estateName = result.estateName
                    projectId = result.projectId
                    estateId = result.estateId
                    invoiceAmount = result.advanceReceiptAmount
                    createTime = result.createTime
                    // A null details list stays null rather than becoming an empty list.
                    invoiceDetails = result.details?.map {
                        ReceiptInvoiceDetail(
                                it.receivableType,
                                it.orderId,
                                it.advanceReceiptAmount
                        ).apply {
                            this.detailId = it.detailId
                        }
                    }
                }
                mView.showDetail(data)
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
