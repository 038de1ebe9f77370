/*
 * Drives the city operation plan detail screen. It loads the plan and its progress, deletes or
 * audits the plan, and adds comments, each through a request from mModel registered with
 * addNewFlowable whose callbacks update mView. The action requests share one pattern: a progress
 * message is shown first and closed in onComplete, a positive result counts as success, any other
 * result raises a toast, and a failed request toasts the server message.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.CityOperationPlanProgressResp
import com.evrivo.project.entity.input.CityPlanCommentInput
import com.evrivo.project.entity.output.CityOperationPlanOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp

class CityPlanPresenter : ICityPlanContract.Presenter() {
    override fun getBusinessPlan(planId: Long) {
        // The progress request is issued before the plan request, and each of the two reports to
        // the view on its own.
        getPlanProgress(planId)
        addNewFlowable(mModel?.getCityBusinessPlan(planId), object : IRequestResult<CityOperationPlanOutput> {
            override fun onSuccess(result: CityOperationPlanOutput?) {
                if (result != null) {
                    mView.showCityPlan(result)
                } else {
                    // A null plan goes through the same failure path as a failed request, with
                    // code -1.
                    onFail(-1, "加载失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    override fun getPlanProgress(planId: Long) {
        addNewFlowable(mModel?.getPlanProgress(planId), object : IRequestResult<CityOperationPlanProgressResp> {
            override fun onSuccess(result: CityOperationPlanProgressResp?) {
                mView.showPlanProgress(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // On failure the view still receives an empty progress object, so it can render
                // the progress area in both cases.
                mView.showPlanProgress(CityOperationPlanProgressResp())
            }

            override fun onComplete() {
            }
        })
    }

    override fun deleteCityPlan(planId: Long) {
        mView.showProgressMsg("提交申请...")
        addNewFlowable(mModel.deleteCityBusinessPlan(planId), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                if (result > 0) {
                    mView?.deleteSuccess()
                } else {
                    mView?.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    /**
     * 审核城市经营计划
     * @param cityOperationPlanId  城市经营计划id
     * @param auditStatus 审核状态
     * @param opinion 审核意见，可为空
     */
    override fun auditCityBusinessPlan(cityOperationPlanId: Long, auditStatus: Int, opinion: String?) {
        mView.showProgressMsg("提交申请...")
        addNewFlowable(mModel.auditCityBusinessPlan(cityOperationPlanId, auditStatus, opinion), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                if (result > 0) {
                    // The submitted audit status is handed back, so the view can react to the
                    // decision that was chosen.
                    mView?.auditSuccess(auditStatus)
                } else {
                    mView?.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun addPlanComment(planId: Long, msg: String) {
        mView.showProgressMsg("正在添加评论...")
        val newComment = OperationPlanProcessEventResp()
        // The creation time comes from the device clock at the moment the comment is submitted,
        // not from the server.
        newComment.createTime = System.currentTimeMillis()
        addNewFlowable(mModel?.addCityPlanComment(CityPlanCommentInput(planId, msg)), object : IRequestResult<Long> {
            override fun onSuccess(result: Long?) {
                // A null result counts as zero. Only a positive result passes the locally built
                // comment to the view, filled with the plan id and the message text, so the list
                // can update without reloading.
                if ((result ?: 0L) > 0L) {
                    newComment.processId = planId
                    newComment.eventNote = msg
                    mView.addCommentSuccess(newComment)
                } else {
                    mView.showToast("评论失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}
