/*
 * Declares the contract for loading a branch's project coupons by coupon type. Both Model list
 * calls return the same ProjectCouponInfo list that View.onSuccess accepts. The Presenter exposes
 * a single loading call.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.ProjectCouponInfo
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IProjectCouponContract {


    interface Model : BaseModel {
        fun getProjectCouponList(couponType: Int, branchId: Long): Flowable<CommonResponse<List<ProjectCouponInfo>>>
        fun getProjectDealCouponList(couponType: Int, branchId: Long): Flowable<CommonResponse<List<ProjectCouponInfo>>>
    }

    interface View : BaseView {
        /**
         * The list may be null, so the view must handle a missing result.
         */
        fun onSuccess(req: List<ProjectCouponInfo>?)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getProjectCouponList(couponType: Int, branchId: Long)
    }
}
