/*
 * Submits a refund application in two stages. Images are uploaded first, and only a full upload
 * stores their URLs in the input's attaches and sends the refund request through the Model. A
 * separate call fetches the order's card-swipe records and feeds them to the View. A progress
 * dialog spans each stage, and failures surface as toasts.
 */
package com.evrivo.order.logic.refund

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity

public class RefundNotOriginalWayPresenter : IRefundNotOriginalWayContract.Presenter() {


    override fun requestRefund(orderId: Long, orderApplyRefundInput: OrderApplyRefundInput, mediaList: List<ImageMedia>) {
        mView.showProgressMsg("上传图片...")

        // A partial upload counts as failure: the returned URLs are discarded and no refund is
        // submitted.
        imgUpload(mediaList, object : BasePresenter.ImageUploadCallBack {

            override fun uploadSucceed(urlList: MutableList<String>?) {
                mView.closeProgressMsg()
                // This mutates the caller's input object, so the URLs remain on it after the call.
                orderApplyRefundInput.attaches = urlList
                startRefund(orderId, orderApplyRefundInput)
            }

            override fun uploadPartSucceed(urlList: MutableList<String>?) {
                mView.closeProgressMsg()
                mView.showToast("上传图片失败")
            }

            override fun uploadFailed(error: String) {
                mView.closeProgressMsg()
                mView.showToast("上传图片失败")
            }
        })
    }

    private fun startRefund(orderId: Long, orderApplyRefundInput: OrderApplyRefundInput) {
        mView.showProgressMsg("提交退款申请中...")
        addNewFlowable(mModel.requestRefund(orderId, orderApplyRefundInput), object : IRequestResult<Int> {

            override fun onSuccess(result: Int) {
                // A result of zero or below is shown as a failed application even though the
                // request itself returned; only a positive value closes the screen.
                if (result > 0) {
                    mView.showToast("退款申请成功，请等待审核")
                    mView.close()
                } else {
                    mView.showToast("退款申请失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                // The submit progress dialog is closed only here, not in onSuccess or onFail.
                mView.closeProgressMsg()
            }
        })
    }

    override fun getOrderPosList(orderId: Long, orderType: Int) {
        addNewFlowable(mModel.getOrderPosList(orderId, orderType), object : IRequestResult<List<OrderPosEntity>> {

            override fun onSuccess(result: List<OrderPosEntity>?) {
                if (result.notEmpty()) {
                    for (item in result!!) {
                        mView.addTradeInfo(item)
                    }
                }
                (mView as IRefundNotOriginalWayContract.View).addRefundAccount(result ?: emptyList())
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
            }
        })
    }
}
