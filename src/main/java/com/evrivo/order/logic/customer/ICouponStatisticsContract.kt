/*
 * Defines the MVP contract for coupon statistics, with a model call, a presenter action and, for
 * the two statistics calls, a view callback. CouponStatisticsPresenter implements it by forwarding
 * model results to these view callbacks.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.DealCouponStatisticInfo
import com.evrivo.project.entity.output.CouponStatistics
import com.quavanor.mobile.entities.CouponDynamicText
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

import java.util.HashMap

class ICouponStatisticsContract {

    interface Model : BaseModel {
        fun getCouponStatistics(projectId: Long, map: HashMap<String, String>): Flowable<CommonResponse<CouponStatistics>>
        fun getDealCouponStatistics(projectId: Long): Flowable<CommonResponse<DealCouponStatisticInfo>>
        /**
         * No view callback matches this call; CouponStatisticsPresenter writes its fields to
         * UserSpManager instead.
         */
        fun getCouponDynamicText(): Flowable<CommonResponse<CouponDynamicText>>
    }

    interface View : BaseView {
        fun success(entities: CouponStatistics)
        /**
         * CouponStatisticsPresenter calls this only with a non-null result; a null response
         * produces no call.
         */
        fun onDealCouponStatistics(entity: DealCouponStatisticInfo)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getCouponStatistics(projectId: Long, map: HashMap<String, String>)
        abstract fun getDealCouponStatistics(projectId: Long)
        abstract fun getCouponDynamicText()
    }
}
