/*
 * Lists the promotion plans of one project and opens a plan's detail screen when an item is
 * tapped. onRefresh asks the presenter for the project's market list, and onSuccess refills mData,
 * which the adapter shares, before notifying the adapter. The title bar's right text, which leads
 * to the add screen, is shown only while the list is empty. A PlanRefresh event, such as the one
 * posted after an edit, triggers a reload one second later.
 */
package com.evrivo.project.plan.ui

import android.os.Handler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectMarketInfo
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.plan.ui.adapter.HousePlanAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

@Route(path = "/project/page/plan_list")
class HousePlanListActivity : BaseSmartRefreshActivity<PlanPresenter, PlanModel>(), IPlanContract.View {

    /**
     * This is the same list instance given to HousePlanAdapter, so it is cleared and refilled in
     * place and never replaced.
     */
    private val mData: ArrayList<ProjectMarketInfo> = ArrayList()

    private var projectId = 0
    private var supportCouponConfig: Boolean = false

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return HousePlanAdapter(mData)
    }

    /**
     * Runs on the main thread, so the Handler posts to the main looper and onRefresh runs 1000 ms
     * after the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: PlanRefresh) {
        Handler().postDelayed({
            onRefresh()
        }, 1000)
    }

    override fun onClickRightTv() {
        ARouter.getInstance()
                .build("/project/page/plan_add_list")
                .withInt("projectId", projectId)
                .navigation()
    }

    override fun initExtras() {
        // projectId defaults to 0 when the extra is absent; supportCouponConfig defaults to false
        // and is passed unchanged to the detail screen.
        projectId = intent.getIntExtra("projectId", 0)
        supportCouponConfig = intent.getBooleanExtra("supportCouponConfig",false)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("推广方案")
        // The right icon is set, but the right text stays hidden until onSuccess finds no plans.
        mTitleBar.setRightIcon(R.string.icon_add)
        mTitleBar.hideRightTv()
    }

    override fun onClickRecyclerItem(position: Int) {
        // Each item must carry a non-null marketId, because the !! throws otherwise.
        ARouter.getInstance()
                .build("/project/page/plan_detail")
                .withInt("projectId", projectId)
                .withString("marketTitle", mData[position].marketTitle)
                .withLong("marketId", mData[position].marketId!!)
                .withInt("marketStatus", mData[position].marketStatus)
                .withBoolean("isDefault", mData[position].isDefault)
                .withBoolean("supportCouponConfig", supportCouponConfig)
                .navigation()

    }

    override fun onRefresh() {
        mPresenter.marketList(projectId)

    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // A null result keeps the previous list, and the empty check below still runs on whatever
        // mData holds.
        if (result != null) {
            mData.clear()
            mData.addAll(result as Collection<ProjectMarketInfo>)
            mBaseQuickAdapter.notifyDataSetChanged()
        }
        // For example, zero returned plans shows the add entry and an empty-state message, while
        // one or more plans hides the entry.
        if (mData.size == 0) {
            mTitleBar.showRightTv()
            showEmptyView("还没有推广方案，赶快去添加吧")
        } else {
            mTitleBar.hideRightTv()
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Delegates to the base class's two-argument onFail and drops the request code.
        onFail(rspCode, rspMsg)
    }

    override fun onComplete(requestCode: Int) {
        // Ends the pull-to-refresh indicator once the request completes.
        onRefreshComplete()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun isOnLoadMoreListener(): Boolean {
        // Load-more is turned off, so marketList fetches the whole list in one request.
        return false
    }

}
