/*
 * Loads one advance receipt ticket for display and saves edits to it, passing each request's
 * outcome to mView. Saving is chained: the attachments are uploaded as images first. The edited
 * request goes to mModel only after every upload succeeds, and it carries the returned URLs.
 */
package com.evrivo.order.logic.income

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp

class PredictPaybackDetailPresenter : IPredictPaybackDetailContract.Presenter() {
    override fun getAdvanceReceiptTicketDetail(ticketId: Long) {
        addNewFlowable(mModel.getAdvanceReceiptTicketDetail(ticketId),
                object : IRequestResult<AdvanceReceiptTicketDetailResp> {
                    override fun onSuccess(result: AdvanceReceiptTicketDetailResp) {
                        mView.showDetail(result)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                }
        )
    }

    override fun chengeAdvanceReceiptTicket(input: AdvanceReceiptTicketReq) {
        mView.showProgressMsg("正在提交...")
        imgUpload(input.attaches.map { ImageMedia(it) }, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: MutableList<String>) {
                // Changes the caller's input in place, so both the save request and the object
                // later passed to changeSuccess hold the uploaded URLs instead of the original
                // attachment values.
                input.attaches = urlList
                addNewFlowable(mModel.chengeAdvanceReceiptTicket(input),
                        object : IRequestResult<Long> {
                            override fun onSuccess(result: Long) {
                                // A positive result is taken as the saved ticket's id and written
                                // into input; zero or a negative value only shows a failure toast.
                                if (result > 0) {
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

                            override fun onComplete() {
                                mView.closeProgressMsg()
                            }
                        })
            }

            // A partial upload counts as a failure, so nothing is saved and the progress message
            // must be closed here, because no save request runs to close it in onComplete.
            override fun uploadPartSucceed(urlList: MutableList<String>) {
                mView.showToast("上传图片失败")
                mView.closeProgressMsg()
            }

            override fun uploadFailed(error: String) {
                mView.showToast("上传图片失败")
                mView.closeProgressMsg()
            }
        })
    }
}
