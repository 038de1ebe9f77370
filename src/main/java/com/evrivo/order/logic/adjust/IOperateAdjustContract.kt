/*
 * Defines the MVP contract for the commission adjustment screen: loading an order's adjustment
 * base data by order id and adjustment type, and submitting an adjustment ticket. Its View,
 * Presenter and Model extend the image-upload contract, so the screen also has that contract's
 * upload members.
 */
package com.evrivo.order.logic.adjust

import com.evrivo.order.logic.IUploadImageContract
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 提交调佣，获取调佣基础信息
 */
object IOperateAdjustContract {
    interface View : IUploadImageContract.View {
        fun success(resp: OrderReceivableSettleableContainerResp)
        fun ReceivableFail(message: String)
        /**
         * Overload of success that receives the Int returned by a submission.
         */
        fun success(result: Int)
    }

    abstract class Presenter : IUploadImageContract.Presenter<Model, View>() {
        //获取调收佣基础信息
        abstract fun getAdjustBasic(orderId:Long,adjustType: Int)
        //提交调收佣申请
        abstract fun postAdjustReceivable(dto: AddReceivableSettleableTicketDto)
    }

    interface Model : IUploadImageContract.Model {
        fun getAdjustBasic(orderId:Long,adjustType: Int):Flowable<CommonResponse<OrderReceivableSettleableContainerResp>>
        fun postAdjustReceivable(dto: AddReceivableSettleableTicketDto):Flowable<CommonResponse<Int>>
    }
}
