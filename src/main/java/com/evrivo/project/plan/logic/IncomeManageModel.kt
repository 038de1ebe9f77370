/*
 * Fetches the income-management list for a branch by passing branchId to
 * commonNewApi.getIncomeManage and returning that Flowable unchanged.
 */
package com.evrivo.project.plan.logic

import com.evrivo.order.logic.customer.IIncomeManageContract
import com.evrivo.project.entity.output.IncomeManageInfo
import com.evrivo.project.net.ProjectRequestModel
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IncomeManageModel : ProjectRequestModel(), IIncomeManageContract.Model {
    override fun getIncomeManageList(branchId: Long): Flowable<CommonResponse<List<IncomeManageInfo>>> {
        return commonNewApi.getIncomeManage(branchId)
    }
}
