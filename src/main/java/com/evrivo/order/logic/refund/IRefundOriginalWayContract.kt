/*
 * Declares the Model, View and Presenter roles for a second refund application screen. Its Model
 * calls match the other refund contract. Its View gets card-swipe records one at a time, each with
 * the total record count, and has no separate list callback.
 */
package com.evrivo.order.logic.refund

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

public interface IRefundOriginalWayContract {

    interface Model : BaseModel {

         open fun requestRefund(orderId: Long, orderApplyRefundInput: OrderApplyRefundInput): Flowable<CommonResponse<Int>>

        open fun getOrderPosList(orderId: Long, orderType: Int): Flowable<CommonResponse<List<OrderPosEntity>>>

    }

    interface View : BaseView {

        /**
         * totalSize is the size of the whole fetched list and is the same on every call in a
         * batch; three records give three calls, each with totalSize 3.
         */
        open fun addRefundInfo(orderPos: OrderPosEntity, totalSize: Int)

        open fun close()
    }


    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * 申请退款
         */
        abstract fun requestRefund(orderId: Long, orderApplyRefundInput: OrderApplyRefundInput, mediaList: List<ImageMedia>)

        /**
         * 获取订单刷卡流水
         */
        abstract fun getOrderPosList(orderId: Long, orderType: Int)
    }
}
