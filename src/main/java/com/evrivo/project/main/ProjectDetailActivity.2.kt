package com.evrivo.project.main

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.entity.ProjectMarketInfo
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.nh.ddxf.pojo.house.House
import com.elroro.hydrofoil.Hydrofoil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmField

/**
 * 项目详情的界面
 */
@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    lateinit var mHouse: House

    /**
     * Filled in by ARouter from the "projectId" extra; stays 0 when the extra is absent.
     */
    @Autowired(name = "projectId")
    @JvmField
    var mProjectId = 0

    private var mPlanPresenter: PlanPresenter? = null
    private var mPlanList: List<ProjectMarketInfo>? = null

    private fun initPlan() {
        mPlanPresenter = PlanPresenter()
        // The plan presenter is created outside the base frame, so this screen attaches it to its
        // own view and model before the first request.
        mPlanPresenter!!.attachVM(this, PlanModel())
        mPlanPresenter!!.marketList(mProjectId)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Unchecked cast: a non-null result that is not a List throws here, and a null result
        // throws too, since the target type is non-null.
        mPlanList = result as List<ProjectMarketInfo>
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is registered by name on a shared Hydrofoil instance, so it is removed here
        // to stop events reaching this destroyed screen.
        Hydrofoil.getInstance().removeEventListener("onRefreshQuantityInfo");
    }

    override fun onComplete(requestCode: Int) {

        // Completions for request code 100 leave the popup open; every other request code
        // dismisses it.
        if (requestCode != 100) {
            dismissPop()
        }
    }

    override fun onClickRightSecondaryTv() {
        super.onClickRightSecondaryTv()
        mPresenter.queryShareInfo(this as AppCompatActivity, mProjectId)
        StatisticUtil.onEventParams(
                activity as Context,
                "1012_projectDetails_share_click",
                "houseId", "${mHouse?.projectId}"
        );

    }

    override fun onClickRightTv() {
        var url = UserSpManager.getInstance(activity as Context).getDdxfConfig("projectInfoUrl")
        // The configured URL is a template; only when it holds the ":projectId" placeholder is the
        // current project id substituted, otherwise it opens unchanged.
        if (url.contains(":projectId")) {
            url = url.replace(":projectId", mProjectId.toString())
        }
        ARouter.getInstance()
                .build("/common/page/webview")
                .withString("url", url)
                .navigation()
        StatisticUtil.onEventParams(
                activity as Context,
                "1012_projectDetails_edit_click",
                "houseId", "${mHouse?.projectId}"
        );
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    /**
     * Reloads every section, so a pull-to-refresh and a manual refresh fetch the same data.
     */
    fun onRefresh() {
        initOpTimeView()
        // The project id is passed for both arguments of the detail request.
        mPresenter.getProjectDetail(mProjectId, mProjectId)
        // The monthly target is requested for the month containing the current time.
        mPresenter.getTargetMonthly(mProjectId, System.currentTimeMillis())
        mPresenter.getProjectHouseholdStock(mProjectId)
        mPresenter.getProjectSopWeekInfo(mProjectId)
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }
}
