/*
 * Supports the screen for adding or editing a WeChat group. It uploads images with the inherited
 * imgUpload helper while a progress message is shown. It then submits add or edit requests through
 * the model, reporting results to the view with toasts and success callbacks. Each request opens a
 * progress message before it starts and closes it in onComplete.
 */
package com.evrivo.project.weixin.logic

import com.evrivo.project.entity.input.AddWechatGroup4ProjectReq
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.IRequestResult

class AddWeixinGroupPresent : IAddWeixinGroupContract.Presenter() {

    fun uploadImg(medias: List<ImageMedia>) {
        mView.showProgressMsg("上传图片")
        // The uploader reports one of three outcomes: full success, partial success or failure.
        imgUpload(medias, 10001, object : BasePresenter.ImageUploadCallBack {
            override fun uploadSucceed(urlList: List<String>) {
                mView.uploadImgSucceed(urlList.toMutableList())
            }

            // On a partial upload, the URLs that did upload are still handed to the view through
            // uploadImgFailed, and the user is asked to retry.
            override fun uploadPartSucceed(urlList: List<String>) {
                mView.closeProgressMsg()
                mView.uploadImgFailed(urlList.toMutableList())
                mView.showToast("上传图片失败,请重试")
            }

            override fun uploadFailed(error: String) {
                mView.closeProgressMsg()
                mView.showToast("上传图片失败")
            }

        })
    }


    override fun editWechatGroup4Project(req: AddWechatGroup4ProjectReq?) {
        mView?.showProgressMsg("正在更新微信群...")
        // Any onSuccess counts as an update here, whatever Boolean the server returns.
        addNewFlowable(mModel.editWechatGroup4Project(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.showToast("更新成功")
                mView?.editWechatGroup4ProjectSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }

    override fun addWechatGroup4Project(req: AddWechatGroup4ProjectReq) {
        mView?.showProgressMsg("正在新增微信群...")
        addNewFlowable(mModel.addWechatGroup4Project(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                // A false result is treated as a rejection: it shows a failure toast and skips
                // addWechatGroup4ProjectSuccess.
                if (result) {
                    mView?.showToast("提交成功")
                    mView?.addWechatGroup4ProjectSuccess()
                } else {
                    mView?.showToast("提交失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // rspMsg may be null and is passed to showToast as it is.
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }

}
