/*
 * Shared upload contract: the view shows progress and upload results, and the presenter starts an
 * image upload and sends each callback outcome to the view. The view is reached through mView!!,
 * so a view must be attached before uploadImg is called and must stay attached until a callback
 * arrives.
 */
package com.quavanor.mobile.iface

import com.quavanor.media.model.ImageMedia

interface IUploadImageCommonContract {

    interface Model : BaseModel

    interface View : BaseView {

        fun success()

        fun uploadImgSucceed(imgs: MutableList<String>)

        fun uploadImgFailed(urlList: MutableList<String>)
    }

    abstract class Presenter<M : Model, V : View> : BasePresenter<M, V>() {
        /**
         * Shows a progress message, then hands the media list and a callback to imgUpload.
         */
        fun uploadImg(medias: List<ImageMedia>) {

            mView!!.showProgressMsg("上传图片")
            imgUpload(medias, object : ImageUploadCallBack {
                // Passes the full list of returned URLs to the view.
                override fun uploadSucceed(urlList: MutableList<String>) {
                    mView!!.uploadImgSucceed(urlList)

                }

                // On partial success the progress is closed, the URLs that did upload go to
                // uploadImgFailed, and a retry toast is shown.
                override fun uploadPartSucceed(urlList: MutableList<String>) {
                    mView!!.closeProgressMsg()
                    mView!!.uploadImgFailed(urlList)
                    mView!!.showToast("上传图片失败,请重试")
                }

                override fun uploadFailed(error: String) {
                    mView!!.closeProgressMsg()
                    mView!!.showToast("上传图片失败")
                }
            })

        }


    }
}
