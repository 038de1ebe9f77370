/*
 * Declares the Model, View and Presenter roles for a refund application screen. The Presenter
 * sends the Model's two network calls and turns the replies into View updates. The View receives
 * each card-swipe record, then the whole list to choose a refund account from.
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

public interface IRefundNotOriginalWayContract {

    interface Model : BaseModel {

         /**
          * The presenter treats the emitted integer result as success only when it is greater than
          * zero.
          */
         open fun requestRefund(orderId: Long, orderApplyRefundInput: OrderApplyRefundInput): Flowable<CommonResponse<Int>>

        open fun getOrderPosList(orderId: Long, orderType: Int): Flowable<CommonResponse<List<OrderPosEntity>>>

    }

    interface View : BaseView {

        /**
         * The presenter calls this once per swipe record, before addRefundAccount receives the
         * full list.
         */
        open fun addTradeInfo(orderPos: OrderPosEntity)

        open fun addRefundAccount(orderPosList: List<OrderPosEntity>)

        open fun close()
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * 申请退款
         */
        abstract fun requestRefund(orderId: Long,orderApplyRefundInput: OrderApplyRefundInput, mediaList: List<ImageMedia>)



        /**
         * 获取订单刷卡流水
         */
        abstract fun getOrderPosList(orderId: Long, orderType: Int)

    }
}
