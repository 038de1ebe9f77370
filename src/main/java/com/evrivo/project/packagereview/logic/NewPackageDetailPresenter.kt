/*
 * Loads and changes one settlement rule for the detail view. It fetches the detail, enables or
 * disables the rule, sets its agent-side presentation and switches its factoring flag, each
 * through a model request passed to addNewFlowable. Every callback's onComplete closes the
 * progress message, which all calls except the detail fetch show first. A confirmed enable or
 * disable also posts UpdateSettlementProject(2) on the default EventBus.
 */
package com.evrivo.project.packagereview.logic

import com.evrivo.project.event.UpdateSettlementProject
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto
import com.quavanor.nh.settlement.api.dto.UpdateSettlementDto

import org.greenrobot.eventbus.EventBus

class NewPackageDetailPresenter : INewPackageDetailContract.Presenter() {
    override fun getPackageReviewDetail(packageId: Long) {
        val request = mModel.getPackageDetail(packageId)
        addNewFlowable(request, object : IRequestResult<SettlementDetailDto> {
            override fun onSuccess(result: SettlementDetailDto?) {
                // A null body is reported to the view as a failure with code 1006 and a no-data
                // text, instead of rendering an empty detail.
                if (result == null) {
                    mView.onFail(1006, "暂无数据哦～")
                    return
                }
                mView.onComplete()
                mView.showPackageReviewDetail(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun enablePackage(packageId: Long, enable: Boolean) {
        if (enable) {
            mView.showProgressMsg("正在启用结算规则...")
        } else {
            mView.showProgressMsg("正在停用结算规则...")
        }
        val flow = mModel.enablePackage(packageId, enable)
        addNewFlowable(flow, object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a result of exactly 1 counts as success; null or any other value, such as
                // 0, goes down the failure path with code -1.
                if (result == null || result != 1) {
                    onFail(-1, "")
                } else {
                    mView.showPackageStatus(enable)
                    // Posted only on a confirmed change, after the view has shown the new status.
                    EventBus.getDefault().post(UpdateSettlementProject(2))
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast("操作结算规则失败")
                // The view is shown the opposite of the requested state, so a failed attempt with
                // enable=true shows the rule as disabled.
                mView.showPackageStatus(!enable)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun settingAgentShow(settlementId: Long, input: SettlementAgentPresentationDto) {
        mView.showProgressMsg("正在提交...")
        val flow = mModel.settingAgentShow(settlementId, input)
        addNewFlowable(flow, object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Any non-null value is passed to the view; null is treated as a failure with an
                // empty message.
                if (result != null) {
                    mView.settingSuccess(result)
                } else
                    onFail(-1, "")
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast("修改经纪人端展示状态失败")
                mView.settingFail(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun enableSettlementFactoringStatus(settlementId: Long, planId: Long, status: Int, isFactoring: Boolean) {
        // The update body carries factoring as 1 when isFactoring is true and 0 otherwise, and
        // planId travels as businessId.
        val updateRequest = UpdateSettlementDto()
        updateRequest.settlementId = settlementId
        updateRequest.status = status
        updateRequest.factoring = if(isFactoring) 1 else 0    //保理状态改变
        updateRequest.businessId = planId
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.changeSettlementFactoringStatus(settlementId, updateRequest), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                // A positive count such as 1 confirms the change and hands the view the new
                // factoring flag; 0 or less only shows a toast.
                if (result > 0) {
                    mView.enableFactoringStatusSuccess(isFactoring)
                } else {
                    mView.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }


}
