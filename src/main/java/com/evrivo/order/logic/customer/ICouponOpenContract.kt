/*
 * Defines the MVP contract for the coupon-open screen: paged lists of ordinary coupons and deal
 * coupons, plus status updates. The Model returns CommonResponse Flowables, the View gets one
 * callback per result, and the Presenter declares the actions. For status updates, the Model has
 * separate calls for the two coupon kinds. The Presenter instead takes a couponType alongside the
 * same CouponStatusReq.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.projo.CouponInfoResp
import com.evrivo.project.entity.projo.CouponStatusReq
import com.evrivo.project.entity.projo.DealCouponInfo
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

import java.util.HashMap

class ICouponOpenContract {

    interface Model : BaseModel {

        fun updateCouponStatus(couponId: Long, req: CouponStatusReq): Flowable<CommonResponse<Boolean>>

        fun updateDealCouponStatus(couponId: Long, req: CouponStatusReq): Flowable<CommonResponse<Boolean>>

        fun getCouponListByPage(map: HashMap<String, String>): Flowable<CommonResponse<PageBusinessResultOutput<CouponInfoResp>>>

        fun getDealCouponList(map: HashMap<String, String>): Flowable<CommonResponse<PageBusinessResultOutput<DealCouponInfo>>>

        /**
         * This is the only model call whose Flowable may be null, and neither the View nor the
         * Presenter declares a counterpart for it.
         */
        fun queryShareInfo(projectId: Int, paramMap:  HashMap<String, String>): Flowable<CommonResponse<SharePreView>>?

    }

    interface View : BaseView {

        /**
         * Receives the Boolean result of a status update for either coupon kind.
         */
        fun updateCouponStatus(req: Boolean)

        fun success(resultOutput: PageBusinessResultOutput<CouponInfoResp>)

        fun onDealCouponList(resultOutput: PageBusinessResultOutput<DealCouponInfo>)
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun updateCouponStatus(couponId: Long, couponType: Int, req: CouponStatusReq)

        abstract fun getCouponListByPage(map: HashMap<String, String>)

        abstract fun getDealCouponList(map: HashMap<String, String>)
    }
}
