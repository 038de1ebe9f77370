/*
 * Model for the commission adjustment screen: each call becomes a request on the API from
 * getCommonApi(), and that request's Flowable is returned.
 */
package com.evrivo.order.logic.adjust

import com.evrivo.order.net.OederRequestModel
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class OperateAdjustModel :OederRequestModel(),IOperateAdjustContract.Model {
    override fun postAdjustReceivable(dto: AddReceivableSettleableTicketDto): Flowable<CommonResponse<Int>> {
       // The submission goes to the API's postAdjustPayment method.
       return  getCommonApi().postAdjustPayment(dto)
    }

    override fun getAdjustBasic(orderId:Long,type: Int): Flowable<CommonResponse<OrderReceivableSettleableContainerResp>> {
        val paramsMap = HashMap<String, String?>()
        // The adjustment type travels as the string entry commissionType in the parameter map; for
        // example, type 2 becomes "2".
        paramsMap["commissionType"] = "" + type
        return getCommonApi().getAdjustBasic(orderId,paramsMap)
    }

}
