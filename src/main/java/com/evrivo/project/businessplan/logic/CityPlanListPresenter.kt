/*
 * Loads city operation plans for the ICityPlanListContract view: a paged plan list, and one plan's
 * details found either by branch and month or by plan id. Each request comes from mModel, is
 * registered through addNewFlowable, and its callbacks update mView. Paging uses the inherited
 * pageNo counter. Setting isNew resets it to 1, and each non-empty page advances it, so repeated
 * calls with isNew false fetch successive pages.
 */
package com.evrivo.project.businessplan.logic

import com.evrivo.project.entity.CityOperationPlan
import com.evrivo.project.entity.output.CityOperationPlanListOutput
import com.evrivo.project.entity.output.CityOperationPlanOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput

class CityPlanListPresenter : ICityPlanListContract.Presenter() {

    val pageSize = 10

    override fun getPlanList(branchId: Long, isNew: Boolean) {
        val paramMap = HashMap<String, Any>()
        // A zero or negative branchId adds no branch filter.
        if (branchId > 0) {
            paramMap["branchId"] = branchId
        }
        getPlanList(paramMap, isNew)
    }

    override fun getPlanList(paramMap: MutableMap<String, Any>, isNew: Boolean) {
        if (isNew) {
            pageNo = 1
        }
        // The paging keys are written into the caller's own map.
        paramMap["pageNo"] = pageNo
        paramMap["pageSize"] = pageSize
        addNewFlowable(
            mModel.getCityBusinessPlanList(paramMap),
            object : IRequestResult<PageResultOutput<CityOperationPlanListOutput>> {
                override fun onSuccess(result: PageResultOutput<CityOperationPlanListOutput>?) {
                    if (notEmpty(result?.pageData)) {
                        // A short page, for example 7 rows with pageSize 10, is shown and then
                        // ends loading through finishLoading. A full page of 10 leaves more pages
                        // to load.
                        if (result!!.pageData.size < pageSize) {
                            mView.showPlanList(result.pageData, isNew)
                            mView.finishLoading()
                        } else {
                            mView.showPlanList(result.pageData, isNew)
                        }
                        // Only a non-empty page advances pageNo, so after an empty or failed
                        // request the next call asks for the same page again.
                        pageNo++
                    } else {
                        // An empty first page shows the empty state, while an empty later page
                        // just ends loading.
                        if (isNew) {
                            mView.showEmpty("暂无城市经营计划")
                        } else {
                            mView.finishLoading()
                        }
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // First-page failures go to the general failure handler, and load-more
                    // failures go to loadFail.
                    if (isNew) {
                        mView.onFail(rspCode, rspMsg)
                    } else {
                        mView.loadFail()
                    }
                }

                override fun onComplete() {
                    mView.onComplete()
                }
            }
        )
    }

    override fun getBusinessPlan(branchId: Long, date: Long) {
        mView.showProgressMsg("加载中...")
        addNewFlowable(mModel?.getCityBusinessPlan(branchId, date), object : IRequestResult<PageResultOutput<CityOperationPlanListOutput>> {
            override fun onSuccess(result: PageResultOutput<CityOperationPlanListOutput>) {
                if (notEmpty(result.pageData)) {
                    // an existing plan that is already in progress must not be added again
                    if ((result.pageData[0].cityOperatePlanId ?: 0L) > 0L && result.pageData[0].status > 0) {
                        mView.showToast("该月份已添加项目经营计划")
                        return
                    }
                    // A plan without a month gets the requested date filled in.
                    if ((result.pageData[0].planMonth ?: 0L) == 0L) {
                        result.pageData[0].planMonth = date
                    }
                    mView.showBusinessPlan(result.pageData[0] as CityOperationPlan)
                } else {
                    val output = CityOperationPlanOutput()
                    output.planMonth = date
                    mView.showBusinessPlan(output as CityOperationPlan)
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

    override fun getBusinessPlan(planId: Long) {
        mView.showProgressMsg("加载中...")
        addNewFlowable(mModel?.getCityBusinessPlan(planId), object : IRequestResult<CityOperationPlanOutput> {
            override fun onSuccess(result: CityOperationPlanOutput) {
                // This plan is shown as returned, with no status check and no month fill-in.
                mView.showBusinessPlan(result as CityOperationPlan)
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
