/*
 * Declares the model-view-presenter contract for creating an advance receipt ticket. The presenter
 * drives the requests, the model returns them as Flowables of CommonResponse, and the view
 * receives the results.
 */
package com.evrivo.order.logic.income

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptAmountResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IAddPredictDetailContract {
    /**
     * Binding BasePresenter to this Model and View fixes the types of the model and view that a
     * concrete presenter works with.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        // 新增预收单
        abstract fun chengeAdvanceReceiptTicket(input: AdvanceReceiptTicketReq)

        // 根据订单号查询
        abstract fun getAdvanceReceiptOrder(estateIdId: Long, recevableType: Int, orderId: String)

        // 获取预收金额 （已发起的预收金额）
        abstract fun getReceiptAdvanceAmount(houseId: Long, recevableType: Int)
    }

    interface Model : BaseModel {

        fun chengeAdvanceReceiptTicket(input: AdvanceReceiptTicketReq): Flowable<CommonResponse<Long>>

        /**
         * Looks up rows by estate, receivable type and order id, and returns them as a paged
         * result of detail rows.
         */
        fun getAdvanceReceiptOrder(estateIdId: Long, recevableType: Int, orderId: String): Flowable<CommonResponse<PageResultOutput<AdvanceReceiptTicketDetailDto>>>

        fun getReceiptAdvanceAmount(houseId: Long, recevableType: Int): Flowable<CommonResponse<AdvanceReceiptAmountResp>>
    }

    interface View : BaseView {
        /**
         * Receives the request that was submitted, so the view can reuse what it sent.
         */
        fun changeSuccess(input: AdvanceReceiptTicketReq)

        fun showDetail(dto: AdvanceReceiptTicketDetailDto?)
    }
}
