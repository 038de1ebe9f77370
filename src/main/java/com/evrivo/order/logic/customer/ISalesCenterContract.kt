/*
 * Declares the contract for the project marketing-center statistics screen and for setting a
 * project's main coupon. Each Presenter call, keyed by projectId, matches one Model request and
 * one View callback. The presenter turns plain arguments into Model inputs and turns responses
 * into View arguments.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.DeveloperDiscountStatisticEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.evrivo.project.entity.input.MainCouponRequest
import com.evrivo.project.entity.output.MarketCenterStatisticsDataResp
import com.evrivo.project.entity.output.MarketCenterStatisticsResp
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class ISalesCenterContract {


    interface Model : BaseModel {
        fun getMarketingCenterStatistics(projectId: Long): Flowable<CommonResponse<MarketCenterStatisticsDataResp>>
        fun getDeveloperDiscountStatistic(projectId: Long): Flowable<CommonResponse<DeveloperDiscountStatisticEntity>>
        fun getProjectVisitGiftStatistic(projectId: Long): Flowable<CommonResponse<VisitGiftStatisticEntity>>
        /**
         * The response body is typed Any, so the caller can only rely on success or failure.
         */
        fun setMainCoupon(projectId: Long, request: MainCouponRequest): Flowable<CommonResponse<Any>>
    }

    interface View : BaseView {
        /**
         * The Model returns a single MarketCenterStatisticsDataResp, so the presenter must derive
         * both the list and the nullable mainCouponType from it.
         */
        fun success(entities: List<MarketCenterStatisticsResp>, mainCouponType: Int?)
        fun onDeveloperDiscountStatistic(entity: DeveloperDiscountStatisticEntity)
        fun onVisitGiftStatistic(entity: VisitGiftStatisticEntity)
        fun onSetMainCouponSuccess()

    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getMarketingCenterStatistics(projectId: Long)
        abstract fun getDeveloperDiscountStatistic(projectId: Long)
        abstract fun getProjectVisitGiftStatistic(projectId: Long)
        /**
         * The presenter wraps couponType into the MainCouponRequest that Model.setMainCoupon
         * expects.
         */
        abstract fun setMainCoupon(projectId: Long, couponType: Int)
    }
}
