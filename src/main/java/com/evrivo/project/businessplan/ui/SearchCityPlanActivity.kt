/*
 * Searches one branch's business plans for one date, building on BaseSearchActivity. The branch
 * and the date come from the launch extras in initExtras. Each search calls the presenter's
 * getPlanList, and the returned list goes to showSearchResult, which displays it through a
 * BusinessPlanAdapter.
 */
package com.evrivo.project.businessplan.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.businessplan.adapter.BusinessPlanAdapter
import com.evrivo.project.businessplan.logic.BusinessPlanListPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IBusinessPlanListContract
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class SearchCityPlanActivity :
    BaseSearchActivity<BusinessPlanListPresenter, BusinessPlanModel, ProjectPlanListBaseOutput>(), IBusinessPlanListContract.View {

    /**
     * initExtras replaces this starting value, and it falls back to 0 rather than the current time
     * when no date extra is given.
     */
    private var mPlanDate: Long = System.currentTimeMillis()
    private lateinit var mBranch: OrgModel

    override fun initExtras() {
        super.initExtras()
        // If the branch extra is missing, an empty OrgModel is used instead.
        mBranch = getExtras("branch", OrgModel()) as OrgModel
        // Going through Number lets the extra hold any numeric type before it is widened to Long.
        mPlanDate = (getExtras("date", 0L) as Number).toLong()
    }

    override fun loadData(searchKey: String, isNew: Boolean) {
        // isNew is passed through unchanged and comes back with the results in showPlanList.
        mPresenter.getPlanList(mBranch.orgId, mPlanDate, searchKey, isNew)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return BusinessPlanAdapter()
    }

    override fun showPlanList(planList: List<ProjectPlanListBaseOutput>, isNew: Boolean) {
        showSearchResult(planList, isNew)
    }

    override fun showBusinessPlan(detail: OperationPlanOutput) {
    }

}
