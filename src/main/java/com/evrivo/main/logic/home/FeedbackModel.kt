/*
 * Serves both the feedback list contract and the feedback detail contract. Each call is forwarded
 * unchanged to commonApi, and its Flowable of CommonResponse is returned without changing the
 * data.
 */
package com.evrivo.main.logic.home

import com.evrivo.main.net.RequestModel
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.ticket.TicketInput
import com.quavanor.nh.ddxf.option.output.ticket.TicketDetailResp
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

class FeedbackModel : RequestModel(), IFddBackContract.Model, IFeedbackDetailContract.Model {
	override fun getTicketDetail(ticketId: Long): Flowable<CommonResponse<TicketDetailResp>> {
		return commonApi.getTicketDetail(ticketId)
	}

	/**
	 * The keys come from FeedBackPresenter: pageNo, pageSize and initiatorId.
	 */
	override fun getTicketList(map: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<TicketResp>>> {
		return commonApi.getTicketList(map)
	}

	override fun addTicket(input: TicketInput): Flowable<CommonResponse<Long>> {
		return commonApi.addTicket(input)
	}

}
