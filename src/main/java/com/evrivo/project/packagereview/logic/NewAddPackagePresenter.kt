/*
 * Handles the screen for adding a settlement rule from an AddSettlementDto. checkPackage accepts
 * the input without any request, and addPackage submits it through the model. getCooperationPlans
 * loads a project's cooperation plans and keeps them in the presenter. While notEmpty accepts that
 * cached list, later calls show it straight away without asking the model again, whatever
 * projectId they pass.
 */
package com.evrivo.project.packagereview.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.trade.api.dto.AddSettlementDto
import com.quavanor.nh.trade.api.dto.CooperationPlanDto

class NewAddPackagePresenter : INewAddPackageContract.Presenter() {
    /**
     * Cache of the last successfully loaded plan list; null until the first load succeeds.
     */
    private var mProjectCooperationPlans:List<CooperationPlanDto>?=null
    override fun checkPackage(infoInput: AddSettlementDto?) {
        // No validation happens here; the view is told at once that the check passed, and
        // infoInput is not read.
        mView.onCheckPackageSuccess()
    }

    override fun addPackage(infoInput: AddSettlementDto?) {
        mView.showProgressMsg("正在新增...")
        addNewFlowable(mModel?.addPackage(infoInput), object :IRequestResult<Int>{
            override fun onSuccess(result: Int?) {
                mView.onAddPackageSuccess()
                mView.showToast("新增结算规则成功")
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg ?: "新增结算规则失败")
            }

        })
    }

    override fun getCooperationPlans(projectId: Int) {
        if(notEmpty(mProjectCooperationPlans)){
            mView.showCooperationPlans(mProjectCooperationPlans)
        }else{
            mView.showProgressMsg("获取合作方案列表..")
            addNewFlowable(mModel?.getCooperationPlans(projectId),object :IRequestResult<List<CooperationPlanDto>>{
                override fun onComplete() {
                    mView.closeProgressMsg()
                }

                override fun onSuccess(result: List<CooperationPlanDto>) {
                    mProjectCooperationPlans=result
                    mView.showCooperationPlans(result)
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.showToast(rspMsg ?: "获取合作方案失败")
                }

            })
        }
    }
}
