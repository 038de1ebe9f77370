/*
 * Defines the MVP contract for adding coupons: posting an ordinary coupon, adding a deal coupon,
 * and loading a project's progress info. Both add calls return a Boolean CommonResponse, and the
 * progress info reaches the View through a callback named like the request.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.ProjectProgressInfo
import com.evrivo.project.entity.projo.CouponInfoReq
import com.evrivo.project.plan.logic.AddDealCouponRequest
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IGouponAddContract {

    interface Model : BaseModel {

        fun postGoupon(req: CouponInfoReq): Flowable<CommonResponse<Boolean>>

        fun addDealCoupon(req: AddDealCouponRequest): Flowable<CommonResponse<Boolean>>

        fun getProjectProgressInfo(projectId: Long): Flowable<CommonResponse<ProjectProgressInfo>>

    }

    interface View : BaseView {

        /**
         * Receives a Boolean result; no separate callback is declared for the deal-coupon add.
         */
        fun success(req: Boolean)

        fun getProjectProgressInfo(info: ProjectProgressInfo)

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun postGoupon(req: CouponInfoReq)

        abstract fun addDealCoupon(req: AddDealCouponRequest)

        abstract fun getProjectProgressInfo(projectId: Long)

    }
}
