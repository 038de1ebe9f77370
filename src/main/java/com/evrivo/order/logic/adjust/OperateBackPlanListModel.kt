/*
 * Model for the payback plan list: it returns the Flowable from the API's getBackPlanList for the
 * given order id, taken from getCommonApi() and left unchanged.
 */
package com.evrivo.order.logic.adjust

import com.evrivo.order.net.OederRequestModel
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class OperateBackPlanListModel :OederRequestModel(),IOperateBackPlanListContract.Model {
    override fun getBackPlanList(
        orderId: Long
    ): Flowable<CommonResponse<List<OrderPaybackPlanResp>>> {
        return getCommonApi().getBackPlanList(orderId)
    }

}
