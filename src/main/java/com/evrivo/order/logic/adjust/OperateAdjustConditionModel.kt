/*
 * Model for the adjustable-commission rules: each method forwards its argument unchanged to the
 * API from getCommonApi() and returns that Flowable without subscribing to it.
 */
package com.evrivo.order.logic.adjust

import com.evrivo.order.net.OederRequestModel
import com.quavanor.nh.ddxf.option.output.order.OrderAgentSettleableCriteriaResp
import com.quavanor.nh.ddxf.option.output.order.OrderSettleableCriteriaReq
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class OperateAdjustConditionModel :OederRequestModel(),IOperateAdjustConditionContract.Model {
    override fun setAdjustCondition(dto: OrderSettleableCriteriaReq): Flowable<CommonResponse<Int>> {
        // The request object is sent as given, and the Int in the response is what the View's
        // success later receives.
        return getCommonApi().setAdjustCondition(dto)
    }

    override fun getAdjustConditionBasic(paramsMap: Map<String,String>): Flowable<CommonResponse<List<OrderAgentSettleableCriteriaResp>>> {
        return getCommonApi().getAdjustConditionBasic(paramsMap)
    }
}
