/*
 * Declares the roles for showing a single feedback ticket: the presenter takes a ticket id,
 * fetches its TicketDetailResp through the model and hands it to showTicketDetail.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.output.ticket.TicketDetailResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IFeedbackDetailContract {
    interface View : BaseView {
        fun showTicketDetail(ticketDetail: TicketDetailResp)
    }

    interface Model : BaseModel {

        /**
         * The response wraps one TicketDetailResp for the given id.
         */
        fun getTicketDetail(ticketId: Long): Flowable<CommonResponse<TicketDetailResp>>
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getTicketDetail(ticketId: Long)

    }
}
