/*
 * Declares the view, model and presenter contract for the visit-gift screen: the presenter runs
 * the model's Flowable requests and reports each outcome to the view, tagged with a request code.
 */
package com.evrivo.project.sales_center.logic

import com.evrivo.project.entity.VisitGiftEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IVisitGiftContact {
    interface View : BaseView {
        /**
         * requestCode tells which of the three presenter calls the result belongs to, and result
         * is untyped, so the view must cast it.
         */
        fun onSuccess(requestCode: Int, msg: String, result: Any?)

        fun onFail(requestCode: Int, rspCode: Int, rspMsg: String)

        fun onComplete(requestCode: Int)
    }

    interface Model : BaseModel {

        fun updateVisitGiftStatus(activityId: Long, status: Int): Flowable<CommonResponse<Long>>

        fun getProjectVisitGiftStatistic(projectId: Long): Flowable<CommonResponse<VisitGiftStatisticEntity>>

        fun getVisitGiftList(projectId: Long): Flowable<CommonResponse<MutableList<VisitGiftEntity>>>

    }

    /**
     * Implementations start the request and answer later through View instead of returning a
     * value.
     */
    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getVisitGiftList(projectId: Long)

        abstract fun getProjectVisitGiftStatistic(projectId: Long)

        abstract fun updateVisitGiftStatus(activityId: Long, status: Int)

    }
}
