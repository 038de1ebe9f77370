/*
 * Handles a developer refund request. It fills in bank details from the order's receipt tickets
 * and submits the refund after uploading the attached images. Submission has two steps: the public
 * applyDevRefund uploads the media and stores the returned URLs on the request. The internal
 * overload then posts the request, and the progress message changes between the two steps.
 */
package com.evrivo.order.logic

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.req.RefundDeveloperAddReq
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp

class DevRefundPresenter : IDevRefundContract.Presenter() {

    override fun getBankInfo(orderId: Long) {
        val pMap = HashMap<String, Any?>()
        pMap["orderId"] = orderId
        pMap["payerType"] = 2
        // The first ticket in the result supplies the bank info. An empty result or a failure
        // leaves the view untouched.
        this.addNewFlowable(mModel.getReceiptTicketList(pMap), object : IRequestResult<PageResultOutput<ReceiptTicketListResp>?> {
            override fun onSuccess(result: PageResultOutput<ReceiptTicketListResp>?) {
                if (notEmpty(result?.pageData)) {
                    mView.showBankInfo(result!!.pageData[0])
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {}

            override fun onComplete() {}
        })
    }

    override fun applyDevRefund(input: RefundDeveloperAddReq, medias: List<ImageMedia>) {
        mView.showProgressMsg("正在上传图片...")
        this.imgUpload(medias, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: MutableList<String>) {
                input.attaches = urlList
                applyDevRefund(input)
            }

            // A partial upload counts as a failure, so the request is never sent with only some of
            // the images.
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

    internal fun applyDevRefund(input: RefundDeveloperAddReq) {
        mView.showProgressMsg("正在提交...")
        this.addNewFlowable(mModel.applyDevRefund(input), object : IRequestResult<Int?> {
            override fun onSuccess(result: Int?) {
                // A null result counts as 0, so only a positive count is reported as success.
                if ((result ?: 0) > 0) {
                    mView.showToast("操作成功")
                    mView.success()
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
