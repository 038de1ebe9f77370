/*
 * Sends a guide confirmation and uploads images, showing a progress message while each runs and
 * reporting the outcome through view callbacks and toasts.
 */
package com.evrivo.customer.logic.sojourn

import com.evrivo.customer.entity.TravelGuideInfo
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult

class GuideConfirmPresenter : IConfirmGuideContract.Presenter() {
    override fun doConfirmGuide(req: TravelGuideInfo) {
        mView.showProgressMsg("确认带看...")
        addNewFlowable(mModel.doConfirmGuide(req), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a positive result counts as confirmed. Null or 0 shows the failure toast.
                // The view gets the order id from req, not the returned number.
                if ((result ?: 0) > 0) {
                    mView.confirmGuideSuccess(req.travelOrderId)
                    mView.showToast("带看已确认")
                } else {
                    mView.showToast("确认带看失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                // This closes the progress message opened before the request, whether it succeeded
                // or failed.
                mView.closeProgressMsg()
            }
        })
    }

    override fun uploadImg(medias: List<ImageMedia>) {
        mView.showProgressMsg("上传图片")
        imgUpload(medias, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: MutableList<String>) {
                mView.closeProgressMsg()
                mView.uploadImgSucceed(urlList)
            }

            // On a partial upload, the URLs that did upload go to uploadImgFailed, followed by a
            // retry toast.
            override fun uploadPartSucceed(urlList: MutableList<String>) {
                mView.closeProgressMsg()
                mView.uploadImgFailed(urlList)
                mView.showToast("上传图片失败,请重试")
            }

            // The error text is not shown, and the view gets no upload callback here.
            override fun uploadFailed(error: String) {
                mView.closeProgressMsg()
                mView.showToast("上传图片失败")
            }

        })
    }
}
