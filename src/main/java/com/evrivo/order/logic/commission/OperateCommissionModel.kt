/*
 * Supplies the data source for the operator-side commission detail by implementing
 * IOperaterCommissionContract.Model on top of OederRequestModel. Each method passes its arguments
 * unchanged to a call on getCommonApi() and returns that Flowable as is. All calls but one use the
 * method's own name. The class keeps no state and does not inspect or transform any
 * CommonResponse, so response codes and messages are left to whoever subscribes.
 */
package com.evrivo.order.logic.commission

import com.evrivo.order.event.OrderAppealStatusOutput
import com.evrivo.order.logic.customer.IOperaterCommissionContract
import com.evrivo.order.net.OederRequestModel
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginReq
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp
import com.quavanor.nh.ddxf.option.input.order.ApplyCommissionInput
import com.quavanor.nh.ddxf.option.input.order.ConfirmSettleableInput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 运营端佣金详情
 */


class OperateCommissionModel : OederRequestModel(), IOperaterCommissionContract.Model {
    /**
     * This is the one method whose API call has a different name: getCommissionNewNowDetail.
     */
    override fun getCommissionDetail(orderId: Long): Flowable<CommonResponse<CommissionDetailResp>> {
        return getCommonApi().getCommissionNewNowDetail(orderId)
    }

    override fun checkAppealEnable(orderType: Int, orderId: Long, appealType: Int): Flowable<CommonResponse<OrderAppealStatusOutput>> {
        return getCommonApi().checkAppealEnable(orderType, orderId, appealType)
    }

    override fun getApplyFactoringInfo(orderId: Long, commissionType: Int, programType: Int): Flowable<CommonResponse<ApplyFactoringInfoDto>> {
        return getCommonApi().getApplyFactoringInfo(orderId, commissionType, programType)
    }

    /**
     * confirmSettleable and applyFactoring both answer with an Int inside CommonResponse; its
     * meaning is not read here.
     */
    override fun confirmSettleable(request: ConfirmSettleableInput): Flowable<CommonResponse<Int>> {
        return getCommonApi().confirmSettleable(request)
    }

    override fun applyFactoring(request: ApplyCommissionInput): Flowable<CommonResponse<Int>> {
        return getCommonApi().applyFactoring(request)
    }

    override fun checkFactoring(orderId: Long, commissionType: Int): Flowable<CommonResponse<Int>> {
        return getCommonApi().checkFactoring(orderId, commissionType)
    }

    /**
     * The map is passed through untouched, so the caller decides which keys the prediction request
     * carries.
     */
    override fun getPredictValue(map: MutableMap<String, String>): Flowable<CommonResponse<String>> {
        return getCommonApi().getPredictValue(map)
    }

    override fun getOrderProfitRateValue(req: CalGrossProfitMarginReq): Flowable<CommonResponse<List<CalGrossProfitMarginResp>>> {
        return getCommonApi().getOrderProfitRateValue(req)
    }

}
