/*
 * Uploads the local images of an order's attachments and then saves the resulting attachment list
 * to the order. uploadImg turns each AttachInfo into an UploadImageInfo tagged with its attach
 * type. On full success it builds a PurchaseAttachmentInfo from the returned URLs for the view,
 * which can then pass it to updateOrder for saving.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.upload.UploadImageInfo
import com.quavanor.nh.ddxf.pojo.order.AttachInfo
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo

class UploadSubscribeAttachPresent : IUploadSubscribeAttachContract.Presenter() {

    override fun uploadImg(attachList: List<AttachInfo>?) {
        // A null attachment list becomes an empty upload list.
        val sourceList = attachList?.map { UploadImageInfo(filePath = it.attachUrl, tag = it.attachType) }
                ?: mutableListOf()


        mView.showProgressMsg("正在提交...")
        imgMediaUpload(sourceList, object : BasePresenter.ImageMediaUploadCallBack {
            override fun uploadSucceed(urlList: MutableList<out UploadImageInfo>) {

                val subscribeAttachmentInfo = PurchaseAttachmentInfo()
                // Results are kept only if the tag is an Int and an uploaded path is present.
                val real = urlList.filter {
                    it.tag is Int && it.resultPath != null
                }

                val attach = real.map {
                    val tag = it.tag as Int
                    // The query string is dropped, so "a.jpg?sig=1" becomes "a.jpg".
                    val url = it.resultPath!!.split("?")[0]
                    // The cache URL comes from the original attachment whose attachUrl matches the
                    // uploaded file's origin path, and falls back to that origin path.
                    val cacheUrl = attachList!!.firstOrNull { old ->
                        old.attachUrl == it.originPath
                    }?.cacheUrl ?: it.originPath

                    AttachInfo(
                            tag,
                            url,
                            cacheUrl
                    )
                }
                subscribeAttachmentInfo.orderAttaches = attach
                mView?.uploadImgSucceed(subscribeAttachmentInfo)

            }

            // A partial upload is treated as a failure: progress is closed and the user is asked
            // to retry.
            override fun uploadPartSucceed(urlList: MutableList<out UploadImageInfo>) {
                mView?.closeProgressMsg()
                mView?.showToast("上传图片失败,请重试")
            }

            override fun uploadFailed(error: String) {
                mView?.closeProgressMsg()
                mView?.showToast("上传图片失败")
            }

        })
    }


    /**
     * 更新订单附件
     *
     */
    override fun updateOrder(input: PurchaseAttachmentInfo) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.confirmOrderFromUpload(input), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                // A true result shows a success toast and closes the view with the same input;
                // false only shows a retry toast.
                if (result) {
                    mView?.showToast("订单附件上传成功")
                    mView?.close(input)
                } else {
                    mView?.showToast("订单附件上传失败，请重试")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.showToast(rspMsg)
                mView.closeProgressMsg()
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }
}
