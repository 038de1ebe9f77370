/*
 * Defines the MVP contract for the coupon list: loading the coupons for a marketId, deleting a
 * coupon, and updating a coupon's status. GouponListPresenter implements the Presenter and calls
 * back into this View.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.projo.CouponInfoResp
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IGouponListContract {

    interface Model : BaseModel {

        fun getGouponList(marketId: Long): Flowable<CommonResponse<List<CouponInfoResp>>>

        fun delGouponList(couponId: Long): Flowable<CommonResponse<Boolean>>

        fun updateCouponStatus(couponId: Long, status: Int, marketId: Long): Flowable<CommonResponse<Boolean>>

    }

    interface View : BaseView {

        fun success(req: List<CouponInfoResp>)

        /**
         * GouponListPresenter reports delete results through updateSuccess instead of this
         * callback.
         */
        fun delSuccess(result: Boolean)

        fun updateSuccess(result: Boolean)

        /**
         * GouponListPresenter calls this with the server message, or with a fixed text when that
         * message is null or empty.
         */
        fun updateFail(message: String)

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getGouponList(marketId: Long)

        abstract fun delGoupon(couponId: Long)

        abstract fun updateCouponStatus(couponId: Long, status: Int, marketId: Long)

    }
}
