/*
 * Model shared by the commission list and apply-commission contracts. Each method passes its
 * argument unchanged to the matching call on the inherited commonNewApi. It returns that Flowable,
 * leaving subscription to the presenter.
 */
package com.quavanor.process.logic

import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.process.ApplyCommissionOutput
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto
import com.quavanor.process.entity.OrderSettableRemindReq
import com.quavanor.process.net.ProcessRequestModel
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class FactoringModel : ProcessRequestModel(), IFactoringListContract.Model,IApplyCommissionContract.Model {
    override fun orderSettableRemind(req: OrderSettableRemindReq): Flowable<CommonResponse<Int>> {
        return commonNewApi.orderSettableRemind(req)
    }

    override fun getApplyCommissionDetail(factoringId: Long): Flowable<CommonResponse<ApplyCommissionOutput>> {
        return commonNewApi.getApplyCommission(factoringId)
    }

    /**
     * The map holds pageNo, pageSize and optional filter keys built by FactoringListPresenter.
     */
    override fun getFactoringList(input: Map<String, Any>): Flowable<CommonResponse<PageResultOutput<OrderCommissionStatisticsDto>>> {
        return commonNewApi.getFactoringList(input)
    }
}
