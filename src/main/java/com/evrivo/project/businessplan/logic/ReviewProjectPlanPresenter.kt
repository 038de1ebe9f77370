/*
 * Presenter for reviewing a project business plan: it loads the plan with its monthly target
 * completion data and submits review, delete and comment actions. Both load overloads start the
 * monthly target request alongside the plan request, one by plan id and one by project id plus
 * month, and each result reaches the view separately. Write actions show a progress message first
 * and close it in onComplete. Their model replies are numbers, and only a value above zero counts
 * as success. The public getTargetMonthly overloads only pick a model Flowable and share one
 * private handler.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.input.PlanCommentInput
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class ReviewProjectPlanPresenter : IReviewProjectPlanContract.Presenter() {


    override fun getBusinessPlanInfo(planId: Long) {
        // The two requests are started independently, so the monthly data and the plan may reach
        // the view in either order.
        getTargetMonthly(planId)
        addNewFlowable(mModel?.getBusinessPlan(planId),
                object : IRequestResult<OperationPlanOutput> {
                    override fun onSuccess(result: OperationPlanOutput?) {
                        mView.showBusinessPlan(result)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }

                })
    }

    override fun getBusinessPlanInfo(projectId: Long, planMonth: Long) {
        getTargetMonthly(projectId, planMonth)
        addNewFlowable(mModel?.getBusinessPlan(projectId, planMonth),
                object : IRequestResult<PageResultOutput<ProjectPlanListBaseOutput>> {
                    override fun onSuccess(result: PageResultOutput<ProjectPlanListBaseOutput>) {
                        // Only the first row of the page is used. Example: a row whose planMonth
                        // is null or 0, fetched for month M, is shown with planMonth set to M.
                        if (result.pageData.notEmpty()) {
                            //planMonth 为 0 时用请求的月份补上
                            if (result.pageData[0].planMonth ?: 0L == 0L) {
                                result.pageData[0].planMonth = planMonth
                            }

                            mView.showBusinessPlan(result.pageData[0] as OperationPlanOutput)
                        } else {
                            // An empty page is reported through the same failure path with code 1
                            // and a fixed message.
                            onFail(1, "获取经营计划失败")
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

    override fun reviewPlan(planId: Long, reviewType: Int, opinion: String?) {

        mView.showProgressMsg("提交申请...")

        // reviewType is passed back to the view on success so it can tell which decision was
        // applied.
        addNewFlowable(mModel.auditProjectPlan(planId, reviewType, opinion),
                object : IRequestResult<Int> {

                    override fun onSuccess(result: Int?) {
                        // Null is treated as 0, so a missing reply counts as failure.
                        if ((result ?: 0) > 0) {
                            mView?.reviewPlanSuccess(reviewType)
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

    override fun deletePlan(planId: Long) {

        mView.showProgressMsg("提交申请...")

        addNewFlowable(mModel.deleteProjectPlan(planId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        if ((result as Number).toInt() > 0) {
                            mView?.deletePlanSuccess()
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

        // The comment object is created before the request, so its createTime is the device clock
        // at submission, not a server time.
        val newComment = OperationPlanProcessEventResp()
        newComment.createTime = System.currentTimeMillis()

        addNewFlowable(mModel?.addProjectPlanComment(PlanCommentInput(planId, msg)),
                object : IRequestResult<Long> {
                    override fun onSuccess(result: Long?) {
                        // A positive returned id means the comment was saved; processId and
                        // eventNote are filled only then, and the view receives this locally built
                        // object.
                        if (result ?: 0L > 0L) {
                            newComment.processId = planId
                            newComment.eventNote = msg
                            mView.addCommentSuccess(newComment);
                        } else {
                            mView.showToast("评论失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg();
                    }
                })
    }

    override fun getTargetMonthly(planId: Long) {
        getTargetMonthly(mModel.getTargetMonthly(planId))
    }

    private fun getTargetMonthly(model: Flowable<CommonResponse<TargetMonthlyOutput>>) {
        addNewFlowable(model, object : IRequestResult<TargetMonthlyOutput> {
            override fun onSuccess(result: TargetMonthlyOutput?) {
                if (result != null){
                    mView.showTargetMonthlyData(result)
                } else {
                    // A null body is handled as a failure with code -1, so the view still gets an
                    // empty TargetMonthlyOutput and a toast.
                    onFail(-1, "加载月目标完成度数据失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // An empty TargetMonthlyOutput is shown on every failure so the view still has
                // data to render; code 1006 skips the toast.
                mView.showTargetMonthlyData(TargetMonthlyOutput())
                if (rspCode != 1006) {
                    mView.showToast(rspMsg)
                }
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

        })
    }

    override fun getTargetMonthly(projectId: Long, time: Long) {
        getTargetMonthly(mModel.getTargetMonthly(projectId, time))
    }

}
