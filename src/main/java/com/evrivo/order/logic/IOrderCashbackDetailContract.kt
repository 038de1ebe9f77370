/*
 * Contract for the order cashback detail screen: the presenter's getCashbackDetail(orderId) pairs
 * with the Model request of the same name, and its OrderCashbackDetailResp is shown through
 * showOrderDetail.
 */
package com.evrivo.order.logic

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.output.order.OrderCashbackDetailResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IOrderCashbackDetailContract {
    interface Model : BaseModel {

        /**
         * 获取退款费详情
         *
         * @param orderId
         */
        fun getCashbackDetail(orderId: Long): Flowable<CommonResponse<OrderCashbackDetailResp>>

    }

    interface View : BaseView {
        fun showOrderDetail(output: OrderCashbackDetailResp)
    }

    /**
     * Builds directly on BasePresenter rather than the order detail base, so no remark or appeal
     * logic is inherited.
     */
    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * 获取退款费详情
         *
         * @param orderId
         */
        abstract fun getCashbackDetail(orderId: Long)
    }

}
