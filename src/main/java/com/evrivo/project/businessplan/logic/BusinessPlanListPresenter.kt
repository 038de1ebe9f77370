/*
 * Builds filter maps for the paged business-plan list request, and loads a single month's plan for
 * viewing or adding. Both list entry points feed the map-based getPlanList, which adds paging
 * keys, sends the request through mModel and passes pages to mView. The inherited pageNo counter
 * is shared across calls: a fresh load resets it to 1 and each non-empty page advances it.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput

class BusinessPlanListPresenter : IBusinessPlanListContract.Presenter() {
    /**
     * Fixed page size, also used to tell when the last page has arrived.
     */
    val pageSize = 10
    override fun getProjectBusinessPlanList(projectId: Long, isNew: Boolean) {
        // Filters only by project; the paging keys are added by getPlanList.
        val map = hashMapOf("projectId" to projectId as Any)
        getPlanList(map, isNew)
    }

    override fun getPlanList(branchId: Long, planDate: Long, key: String?, isNew: Boolean) {
        val map = hashMapOf<String, Any>()
        // Non-positive ids and dates and an empty keyword are left out of the map, so the request
        // carries no filter for them.
        if (branchId > 0) {
            map["branchId"] = branchId
        }
        if (planDate > 0) {
            map["planMonth"] = planDate
        }
        if (key.notEmpty()) {
            map["keyword"] = key!!
        }
        getPlanList(map, isNew)
    }

    override fun getPlanList(map: HashMap<String, Any>, isNew: Boolean) {
        if (isNew) {
            pageNo = 1
        }
        // On a fresh load this is 1; otherwise it is the page after the last non-empty one.
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        addNewFlowable(mModel?.getProjectBusinessPlanList(map),
                object : IRequestResult<PageResultOutput<ProjectPlanListBaseOutput>> {
                    override fun onSuccess(result: PageResultOutput<ProjectPlanListBaseOutput>?) {
                        if (result?.pageData.notEmpty()) {
                            // A page shorter than pageSize is the last one
                            if (result!!.pageData.size < pageSize) {
                                mView.showPlanList(result.pageData, isNew)
                                mView.finishLoading()
                            } else {
                                mView.showPlanList(result.pageData, isNew)
                            }
                            // Advanced only after a non-empty page, so an empty or failed request
                            // asks for the same page next time. Pages of 10 then 4 items move
                            // pageNo from 1 to 2 to 3, and the 4-item page also ends loading.
                            pageNo++
                        } else {
                            // No data on a fresh load means the list is empty; on a load-more it
                            // means there are no further pages.
                            if (isNew) {
                                mView.showEmpty("暂无项目经营计划哦～")
                            } else {
                                mView.finishLoading()
                            }
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        if (isNew) {
                            mView.onFail(rspCode, rspMsg)
                        } else {
                            mView.loadFail()
                        }
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                })
    }

    override fun getBusinessPlan(projectId: Long, date: Long, isAdd: Boolean) {
        mView.showProgressMsg("加载中...")
        addNewFlowable(mModel?.getBusinessPlan(projectId, date),
                object : IRequestResult<PageResultOutput<ProjectPlanListBaseOutput>> {
                    override fun onSuccess(result: PageResultOutput<ProjectPlanListBaseOutput>) {
                        // With no plan returned, a blank output lets the view start a new plan for
                        // that month.
                        val output = if (result.pageData.notEmpty()) {
                            result.pageData[0]
                        } else {
                            ProjectPlanListBaseOutput()
                        }
                        if (isAdd) {
                            // When adding, a plan id above zero means the month already has a
                            // plan, so only a toast is shown.
                            if ((output.projectOperatePlanId ?: 0L) > 0L) {
                                mView.showToast("该月份已添加项目经营计划")
                                return
                            }
                        }
                        // Stamps the requested month, which the blank output would otherwise lack.
                        output.planMonth = date
                        mView.showBusinessPlan(output as OperationPlanOutput)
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
