/*
 * Contract for image upload screens: the Presenter hands the selected media to imgUpload and turns
 * its three callback outcomes into view calls.
 */
package com.evrivo.order.logic

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView

/**
 * 上传图片
 *
 */
interface IUploadImageContract {

    interface View : BaseView {
        fun uploadImgSucceed(imgs: MutableList<String>)
        fun uploadImgFailed(urlList: MutableList<String>)
        fun success()
    }

    interface Model : BaseModel {}

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {

        fun uploadImg(medias: List<ImageMedia>) {
            // On full success this progress message stays open and is left to the view's
            // uploadImgSucceed handling; only the two failure paths close it here.
            mView.showProgressMsg("上传图片")
            imgUpload(medias, object : ImageUploadCallBack {
                override fun uploadSucceed(urlList: List<String>) {
                    // The list is cast, not copied, so the view receives the callback's own list
                    // object.
                    mView.uploadImgSucceed(urlList as MutableList<String>)
                }

                // A partial upload closes progress and passes the list it receives to
                // uploadImgFailed, followed by a retry toast.
                override fun uploadPartSucceed(urlList: List<String>) {
                    mView.closeProgressMsg()
                    mView.uploadImgFailed(urlList as MutableList<String>)
                    mView.showToast("上传图片失败,请重试")
                }

                override fun uploadFailed(error: String) {
                    mView.closeProgressMsg()
                    mView.showToast("上传图片失败")
                }
            })
        }
    }
}
