/*
 * Defines the MVP contract for the coupon-code screens, covering general coupon codes and deal
 * coupon codes. The Model returns each server call as a Flowable of CommonResponse, the View
 * receives the unwrapped results, and the Presenter declares the actions. Each list has its own
 * model call and its own view callback. The Presenter offers a single exchange that takes a
 * couponType, while the Model has separate exchange and exchangeDealCoupon calls.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.CouponCodeInfoResp
import com.evrivo.project.entity.output.DealCouponCodeInfo
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

import java.util.HashMap

class ICouponCodeDealContract {

    interface Model : BaseModel {

        /**
         * The string map carries the query parameters, and the result arrives as one page of
         * entries.
         */
        fun getCouponCodeList(req: HashMap<String, String>): Flowable<CommonResponse<PageBusinessResultOutput<CouponCodeInfoResp>>>

        fun getDealCouponCodeList(req: HashMap<String, String>): Flowable<CommonResponse<PageBusinessResultOutput<DealCouponCodeInfo>>>

        fun exchange(couponCodeId: Long, req: CouponExchangeRequest): Flowable<CommonResponse<Boolean>>

        fun exchangeDealCoupon(couponCodeId: Long, req: CouponExchangeRequest): Flowable<CommonResponse<Boolean>>
    }

    interface View : BaseView {
        fun success(entities: PageBusinessResultOutput<CouponCodeInfoResp>)

        fun onDealCouponCodeList(entities: PageBusinessResultOutput<DealCouponCodeInfo>)

        /**
         * Receives the Boolean outcome of an exchange, for either coupon kind.
         */
        fun exchange(req: Boolean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getCouponCodeList(req: HashMap<String, String>)

        /**
         * 特惠电子券列表
         */
        abstract fun getDealCouponCodeList(req: HashMap<String, String>)

        abstract fun exchange(couponCodeId: Long, req: CouponExchangeRequest, couponType: Int)
    }
}
