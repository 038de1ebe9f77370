/*
 * Declares the view, model and presenter roles for a feedback ticket list, with paged loading and
 * ticket submission. The presenter loads a user's tickets through getTicketList, passing isNew on
 * to addFeedbackList, and submits a TicketInput together with image media through addTicket.
 */
package com.evrivo.main.logic.home

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.ticket.TicketInput
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IFddBackContract {
    interface View : BaseView {
        /**
         * isNew tells the view whether dataList replaces the shown list or is appended to it.
         */
        fun addFeedbackList(isNew: Boolean, dataList: List<TicketResp>)

        fun finishLoading()
    }

    interface Model : BaseModel {

        fun addTicket(input: TicketInput): Flowable<CommonResponse<Long>>

        /**
         * Query parameters arrive as a free-form map, and results come back wrapped in a
         * PageResultOutput.
         */
        fun getTicketList(map: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<TicketResp>>>

    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getFeedbackList(userId: Long, isNew: Boolean)

        abstract fun addFeedback(input: TicketInput, medias: List<ImageMedia>)
    }
}
