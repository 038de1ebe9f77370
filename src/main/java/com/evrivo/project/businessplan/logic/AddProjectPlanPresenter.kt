/*
 * Sends business plan create, update and delete requests and loads the plan for a given month,
 * reporting the results to the view. Each call goes through mModel and addNewFlowable with an
 * IRequestResult callback. The save and delete paths close the progress message in onComplete,
 * while the load passes completion and failure on to the view. When saving in cache mode the user
 * sees no result toast, and a BusinessPlanRefresh event is posted instead.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.input.ProjectOperationPlanInput
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.evrivo.project.event.BusinessPlanRefresh
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import org.greenrobot.eventbus.EventBus

class AddProjectPlanPresenter: IAddProjectPlanContract.Presenter() {

    override fun addBusinessPlan(input: ProjectOperationPlanInput, edit: Boolean,isCache: Boolean) {
        // The progress text depends on whether the input already has a positive plan id. The
        // request below is chosen by edit instead, so the two can disagree.
        if ((input.projectOperatePlanId ?: 0L) > 0) {
            mView?.showProgressMsg("更新经营计划...")

        } else {
            mView?.showProgressMsg("添加经营计划...")
        }

        val flowable = if(edit) mModel?.updateBusinessPlan(input) else mModel?.addBusinessPlan(input)

        addNewFlowable(flowable, object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {

                // In cache mode the result value is not checked. Any success callback posts the
                // refresh event with the plan id, or 0 when it is null, and 3 as the second
                // argument.
                if (!isCache) {
                    // Outside cache mode a result above zero counts as success, with null treated
                    // as 0. The toast wording follows edit, and then the view is told through
                    // addPlanSuccess.
                    if ((result ?: 0) > 0) {
                        if (edit)
                            mView?.showToast("编辑成功")
                        else
                            mView?.showToast("添加成功")
                        mView?.addPlanSuccess()
                    } else {
                        mView?.showToast("提交失败")
                    }
                } else {
                    EventBus.getDefault().post(BusinessPlanRefresh(input.projectOperatePlanId
                            ?: 0, 3))
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A positive rspCode shows the server message; otherwise a generic failure text is
                // shown.
                if (rspCode > 0) {
                    mView?.showToast(rspMsg)
                } else {
                    mView?.showToast("提交失败")
                }

            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }

    override fun delBusinessPlan(planId: Long) {
        mView.showProgressMsg("提交申请...")
        addNewFlowable(mModel.deleteProjectPlan(planId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int) {
                        // Any count above zero is treated as a successful deletion.
                        if(result>0){
                            mView?.showToast("删除成功")
                            mView?.delPlanSuccess()
                        }else{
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
     * Loads the plan for the project at date without showing a progress message. Failure and
     * completion go to the view's onFail and onComplete instead of being shown as toasts.
     */
    override fun getBusinessPlanInfo(projectId: Long, date: Long) {

        addNewFlowable(mModel?.getBusinessPlan(projectId, date),
                object : IRequestResult<PageResultOutput<ProjectPlanListBaseOutput>>{
                    override fun onSuccess(result: PageResultOutput<ProjectPlanListBaseOutput>) {
                        if (notEmpty(result.pageData)) {

                            // A null or zero planMonth on the first entry is filled with the
                            // requested date before display. Example: if the entry arrives with
                            // planMonth null, the view receives it with planMonth equal to date.
                            if ((result.pageData[0].planMonth ?: 0L) == 0L) {
                                result.pageData[0].planMonth = date
                            }

                            // Only the first entry of the page is shown, cast to
                            // OperationPlanOutput for the view.
                            mView.showBusinessPlan(result.pageData[0] as OperationPlanOutput)
                        } else {
                            mView.showToast("获取经营计划失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                            mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                })
    }
}
