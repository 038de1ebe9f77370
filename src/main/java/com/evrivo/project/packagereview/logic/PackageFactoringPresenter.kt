/*
 * Turns factoring on for a settlement rule and loads the cooperation plans of a project. The
 * factoring update always sends factoring=1 together with the given status and planId as
 * businessId, and it reports success only for a positive result. Cooperation plans are cached in
 * the presenter after the first successful load and reused while notEmpty accepts the cache,
 * whatever projectId is passed.
 */
package com.evrivo.project.packagereview.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.settlement.api.dto.UpdateSettlementDto
import com.quavanor.nh.trade.api.dto.CooperationPlanDto

class PackageFactoringPresenter : IPackageFactoringContract.Presenter() {

    /**
     * Null until a load succeeds, and not keyed by project.
     */
    private var mProjectCooperationPlans: List<CooperationPlanDto>? = null

    override fun enableSettlementFactoringStatus(settlementId: Long, planId: Long, status: Int) {
        val updateRequest = UpdateSettlementDto()
        updateRequest.settlementId = settlementId
        updateRequest.status = status
        updateRequest.factoring = 1    //保理状态开启
        updateRequest.businessId = planId
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.changeSettlementFactoringStatus(settlementId, updateRequest), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                // For example, a result of 1 calls enableFactoringStatusSuccess, while 0 only
                // shows a toast.
                if (result > 0) {
                    mView.enableFactoringStatusSuccess()
                } else {
                    mView.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // The server message is shown as is, with no fallback text.
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun getCooperationPlans(projectId: Long) {
        if (notEmpty(mProjectCooperationPlans)) {
            mView.showCooperationPlans(mProjectCooperationPlans)
        } else {
            mView.showProgressMsg("获取合作方案列表..")
            addNewFlowable(mModel?.getCooperationPlans(projectId), object : IRequestResult<List<CooperationPlanDto>> {
                override fun onComplete() {
                    mView.closeProgressMsg()
                }

                override fun onSuccess(result: List<CooperationPlanDto>) {
                    mProjectCooperationPlans = result
                    mView.showCooperationPlans(result)
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.showToast(rspMsg ?: "获取合作方案失败")
                }

            })
        }
    }
}
