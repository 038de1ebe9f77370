/*
 * Submits a payback application and loads the receipt-ticket data its screen shows. applyPayback
 * first uploads the chosen images and writes the returned URLs into the request. Only then does it
 * send the request, keeping one progress message open across both steps. The detail methods either
 * fetch a saved receipt ticket, or fetch an advance receipt ticket and reshape it into the same
 * receipt-ticket form. Either way, the view gets its data through the single
 * showReceiptTicketDetail entry point.
 */
package com.evrivo.order.logic.income

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailDtoResp
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp

class ApplyPaybackPresenter : IApplyPaybackContract.Presenter() {
    override fun applyPayback(input: ReceiptTicketAddReq, medias: List<ImageMedia>) {
        mView.showProgressMsg("正在提交...")
        // The submit request is only built inside uploadSucceed, so it is not sent before every
        // image has a URL.
        imgUpload(medias, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: List<String>) {
                // Replaces any attachments already on input with the uploaded URLs.
                input.ticketAttaches = urlList
                addNewFlowable(mModel.applyPayback(input), object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        // A null or non-positive result is treated as failure.
                        if (result != null && result > 0) {
                            mView.showToast("操作成功")
                            mView.success()
                        } else mView.showToast("操作失败")
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
            }

            // A partial upload is handled like a full failure: nothing is submitted. The progress
            // message is closed here because the submit callbacks that would close it never run.
            override fun uploadPartSucceed(urlList: List<String>) {
                mView.showToast("上传图片失败")
                mView.closeProgressMsg()
            }

            override fun uploadFailed(error: String) {
                mView.showToast("上传图片失败")
                mView.closeProgressMsg()
            }
        })
    }

    override fun getReceiptTicketDetail(ticketId: Long?) {
        // ticketId must be non-null; a null value throws NullPointerException before any request
        // is made.
        addNewFlowable(mModel.getReceiptTicketDetail(ticketId!!), object : IRequestResult<ReceiptTicketDetailResp> {
            override fun onSuccess(result: ReceiptTicketDetailResp) {
                mView.showReceiptTicketDetail(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            // This callback does nothing, so the view's onComplete is not called on this path,
            // unlike in getAdvanceReceiptTicketDetail.
            override fun onComplete() {
            }
        })
    }

    override fun getAdvanceReceiptTicketDetail(ticketId: Long) {
        addNewFlowable(mModel.getAdvanceReceiptTicketDetail(ticketId), object : IRequestResult<AdvanceReceiptTicketDetailResp> {
            override fun onSuccess(result: AdvanceReceiptTicketDetailResp) {
                // Fields that an advance ticket lacks are filled with fixed codes. The remaining
                // amount starts equal to the whole advance amount, e.g. an advance of 500 shows
                // 500 remaining.
                val data = ReceiptTicketDetailResp()
                data.apply {
                    advanceTicketId = result.ticketId
                    estateId = result.estateId
                    // The organisation id is taken from the advance ticket's branchId.
                    orgId = result.branchId
                    paymentDirection = 0
                    payerType = 2
                    ticketType = 0
                    estateName = result.estateName
                    projectId = result.projectId
                    receiptAmount = result.advanceReceiptAmount
                    receiptAmountFormat = result.advanceReceiptAmountFormat
                    createTime = result.createTime
                    remainedAmount = result.advanceReceiptAmount
                    remainedAmountFormat = result.advanceReceiptAmountFormat
                    advanceReceiptAmountFormat = result.advanceReceiptAmountFormat
                    advanceReceiptAmount = result.advanceReceiptAmount
                    // Each advance detail becomes one ticket line, whose actual amount is that
                    // line's advance amount. A null details list leaves ticketDetails null.
                    ticketDetails = result.details?.map {
                        ReceiptTicketDetailDtoResp().apply {
                            receiptType = it.receivableType
                            orderId = it.orderId
                            orderType = 2
                            actualAmount = it.advanceReceiptAmount
                            actualAmountFormat = it.advanceReceiptAmountFormat
                            orderPurchaseTime = it.purchaseDate
                            customerMobile = it.customerMobile
                            customerName = it.customerName
                            receivableAmount = it.receivableAmount
                            receivableAmountFormat = it.receivableAmountFormat
                            historyReceiptAmount = it.historyReceiptAmount
                            historyReceiptAmountFormat = it.historyReceiptAmountFormat
                        }
                    }
                }
                mView.showReceiptTicketDetail(data)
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
