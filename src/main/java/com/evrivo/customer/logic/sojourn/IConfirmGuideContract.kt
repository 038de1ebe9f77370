/*
 * Defines the presenter, model and view for confirming a guide visit. The presenter calls
 * Model.doConfirmGuide, whose Flowable wraps an Int in a CommonResponse. It reports back through
 * View, which receives URL lists from both full and partial image uploads.
 */
package com.evrivo.customer.logic.sojourn

import com.evrivo.customer.entity.TravelGuideInfo
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IConfirmGuideContract {
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun doConfirmGuide(req: TravelGuideInfo)
        abstract fun uploadImg(medias: List<ImageMedia>)
    }

    interface Model : BaseModel {
        /**
         * GuideConfirmPresenter reads a positive Int here as success.
         */
        fun doConfirmGuide(req: TravelGuideInfo): Flowable<CommonResponse<Int>>
    }

    interface View : BaseView {
        fun confirmGuideSuccess(orderId: Long)
        fun uploadImgSucceed(imgs: List<String>)
        fun uploadImgFailed(urlList: List<String>)
    }
}
