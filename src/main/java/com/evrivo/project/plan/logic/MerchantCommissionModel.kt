/*
 * Implements the merchant-commission model by converting the screen's status code into an optional
 * query map and requesting the branch's commission list through commonNewApi.
 */
package com.evrivo.project.plan.logic

import com.evrivo.order.logic.customer.IMerchantCommissionContract
import com.evrivo.project.entity.output.MerchantCommissionInfo
import com.evrivo.project.net.ProjectRequestModel
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * [IMerchantCommissionContract.Model] 实现类
 */
class MerchantCommissionModel:ProjectRequestModel(), IMerchantCommissionContract.Model {
    override fun getMerchantCommissionList(onlineStatus: Int, branchId: Long): Flowable<CommonResponse<List<MerchantCommissionInfo>>> {
        val params = HashMap<String, Int>()

        // Maps status 1 to onlineStatus = 1 and 2 to onlineStatus = 0. Any other value, for
        // example 0, leaves the map empty, so no onlineStatus filter is sent.
        if (onlineStatus == 1) {
            params["onlineStatus"] = 1
        } else if (onlineStatus == 2) {
            params["onlineStatus"] = 0
        }
        return commonNewApi.getMerchantCommission(params, branchId)
    }
}
