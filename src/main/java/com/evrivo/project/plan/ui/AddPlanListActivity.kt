/*
 * Shows a project's existing marketing plans so that a new plan can be started blank, from the
 * header row, or copied from a tapped entry. A pull-to-refresh asks the presenter for the list,
 * and the result replaces the contents of mData in place. Tapping an entry asks for that entry's
 * detail, and the detail result (request code 115) is passed as housePlanInfo to the same plan_add
 * route the header opens. A PlanRefresh event on the EventBus closes this screen, and load-more is
 * switched off, so each refresh returns the whole list.
 */
package com.evrivo.project.plan.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.HousePlanInfo
import com.evrivo.project.entity.ProjectMarketInfo
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.plan.ui.adapter.AddPlanListAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des:新增方案
 */
@Route(path = "/project/page/plan_add_list")
class AddPlanListActivity : BaseSmartRefreshActivity<PlanPresenter, PlanModel>(), IPlanContract.View {

    /**
     * This is the same list instance the adapter is built with, so it is only cleared and
     * refilled, never reassigned.
     */
    private var mData: MutableList<ProjectMarketInfo> = mutableListOf()
    /**
     * Stays 0 when the launching intent carries no projectId, and is forwarded unchanged to every
     * request and route.
     */
    private var projectId: Int = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: PlanRefresh) {
        finish()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return AddPlanListAdapter(mData)
    }

    override fun initExtras() {
        projectId = intent.getIntExtra("projectId", 0);
    }

    override fun getHeadViewById(): Int {
        return R.layout.item_plan_add_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("新增推广方案")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        headView.findViewById<TextView>(R.id.copyMarketTitle).setText("创建新方案")
        headView.findViewById<View>(R.id.viewLine).visibility = View.GONE
        headView.findViewById<View>(R.id.tvCopyPlan).visibility = View.VISIBLE
    }

    override fun initEvent() {
        super.initEvent()
        headView.findViewById<RelativeLayout>(R.id.rePlan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/project/page/plan_add").withInt("projectId", projectId).navigation()
            }
        })
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun onRefresh() {
        mPresenter.marketList(projectId)
    }

    override fun onClickRecyclerItem(position: Int) {
        // The tapped row's marketId is what the detail request, and later the copied plan, is
        // built from.
        mPresenter.getMarketDetail(mData[position].marketId)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // 115: market detail loaded, open it as a template for a new plan
        if (115 == requestCode) {
            val postcard = ARouter.getInstance().build("/project/page/plan_add").withInt("projectId", projectId)
            postcard.withSerializable("housePlanInfo", result as HousePlanInfo)
            postcard.navigation()
        } else {

            if (null != result) {
                // Any successful result with a code other than 115 is treated as the market list.
                val housePlanList = result as List<ProjectMarketInfo>
                mData.clear()
                mData.addAll(housePlanList)
                mBaseQuickAdapter.notifyDataSetChanged()
            }
            // This check also runs when result is null, so an empty or missing list hides the copy
            // prompt.
            if (mData.size == 0) {
                headView.findViewById<View>(R.id.tvCopyPlan).visibility = View.GONE
            }
        }

    }

    /**
     * A failed detail request only shows a toast; any other failure hides the copy prompt and
     * keeps the current rows.
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        if (115 == requestCode) {
            toShowToast(rspMsg)
        } else {
            headView.findViewById<View>(R.id.tvCopyPlan).visibility = View.GONE
        }
    }

    override fun onComplete(requestCode: Int) {
        // Only request code 100 ends the pull-to-refresh indicator; the completion of other
        // requests, such as the 115 detail load, leaves it alone.
        if (100 == requestCode){
            onRefreshComplete()
        }
    }
}
