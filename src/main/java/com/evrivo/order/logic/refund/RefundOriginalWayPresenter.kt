/*
 * Submits a refund application after uploading its images. The uploaded URLs are stored in the
 * input's attaches before the Model is called. It also loads the order's card-swipe records into
 * the View one by one. A submit happens only when every image uploads; a partial upload asks the
 * user to retry instead.
 */
package com.evrivo.order.logic.refund

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity

public class RefundOriginalWayPresenter : IRefundOriginalWayContract.Presenter() {

    override fun requestRefund(orderId: Long, orderApplyRefundInput: OrderApplyRefundInput, mediaList: List<ImageMedia>) {
        mView.showProgressMsg("上传图片...")
        imgUpload(mediaList, object : BasePresenter.ImageUploadCallBack {

            override fun uploadSucceed(urlList: MutableList<String>?) {
                mView.closeProgressMsg()
                orderApplyRefundInput.attaches = urlList
                startRefund(orderId, orderApplyRefundInput)
            }

            // Partially uploaded URLs are dropped and nothing is sent.
            override fun uploadPartSucceed(urlList: MutableList<String>?) {
                mView.closeProgressMsg()
                mView.showToast("上传图片失败,请重试")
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
                // Only a positive result closes the screen; zero or below keeps it open with a
                // failure toast.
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
                // A null or empty list makes no View call at all, whereas the other refund
                // presenter still reports an empty account list.
                if (result.notEmpty()) {

                    for (item in result!!) {
                        // The full list size goes with each record, so a list of 3 yields three
                        // calls, each with totalSize 3.
                        mView.addRefundInfo(item, result.size)
                    }
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
            }

        })

    }
}
