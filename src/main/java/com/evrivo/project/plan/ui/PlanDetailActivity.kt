/*
 * Shows one promotion plan's details as four rule tabs and lets the user stop or start the plan
 * from the title bar. initExtras fills the plan fields from the launch extras, and generateTabs
 * reads them, so the extras must be loaded before the tabs are generated. Confirming the dialog
 * sends a request through PlanPresenter. onSuccess then updates marketStatus and isDefault from
 * the reply, redraws the title-bar action, and posts PlanRefresh on the event bus.
 */
package com.evrivo.project.plan.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.entity.HousePlanInfo
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.event.UpdatePlanDetailEvent
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.activity_plan_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/plan_detail")
class PlanDetailActivity : BaseTabActivity(), IPlanContract.View {


    /**
     * Created in initEvent and attached with a PlanModel; replies come back through onSuccess and
     * onFail. Every `!!` use assumes initEvent has already run.
     */
    var mPresenter: PlanPresenter? = null
    private var mProjectId: Int = 0
    private var marketId: Long = 0
    /**
     * 1 means the plan is active, which is the only case that can show the stop action; 0 means
     * inactive. Only a successful request 116 in onSuccess flips it.
     */
    private var marketStatus: Int = 0
    /**
     * A default plan never gets the stop action in initStatusView. It is read from the plan info
     * reply and flipped by a successful request 117.
     */
    private var isDefault = false
    /**
     * When empty, initViews shows a fixed title instead.
     */
    private var marketTitle = ""
    var push_come = false
    private var supportCouponConfig = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: UpdatePlanDetailEvent) {
        if (event.type == 1 && event.info != null && event.info!!.marketTitle != null && event.info!!.marketTitle == marketTitle) {
            marketTitle = event.info!!.marketTitle
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_plan_detail
    }

    override fun initExtras() {
        super.initExtras()
        // Each default has the type its cast expects. The 0L default for marketId keeps the Long
        // cast valid when the extra is absent, where an Int 0 would make it throw.
        mProjectId = getExtras("projectId", 0) as Int
        marketId = getExtras("marketId", 0L) as Long
        marketStatus = getExtras("marketStatus", 0) as Int
        isDefault = getExtras("isDefault", false) as Boolean
        marketTitle = getExtras("marketTitle", "") as String
        supportCouponConfig = getExtras("supportCouponConfig",false) as Boolean
        push_come = getExtras("push_come",false) as Boolean
    }

    override fun setSmartTabLayout() {
        // The limit equals the tab count, so all four fragments stay alive and keep their loaded
        // content while the user swipes.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        viewPagerTab.setCustomTabView(R.layout.view_plan_tab_text, R.id.tv_tab)
        viewPagerTab.setViewPager(viewPager)
        // Bolds the initial tab; otherwise no label is bold until the first page change.
        refreshTab()
    }

    override fun initViews() {
        super.initViews()
        if (StringUtils.isNull(marketTitle)) mTitleBar.setTitleText("推广方案")
        else mTitleBar.setTitleText(marketTitle)
    }


    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        refreshTab()
    }

    private fun refreshTab() {
        var count: Int = adapter.count
        for (position in 0..count) {
            var tv = viewPagerTab.getTabAt(position)?.findViewById<View>(R.id.tv_tab) as? TextView
            // Only the tab at currentPosition gets fake bold and every other tab is reset. With
            // four tabs and page 2 selected, only the third label is bold. Tabs without a tv_tab
            // TextView are skipped through the safe calls.
            tv?.paint?.isFakeBoldText = position == currentPosition
        }
    }

    override fun initEvent() {
        super.initEvent()
        mPresenter = PlanPresenter()
        mPresenter!!.attachVM(this, PlanModel())
    }

    override fun onClickRightTv() {//方案停用
        marketStatus()
    }

    fun initStatusView() {
        // For example, status 1 on a non-default plan shows the stop text, while status 0 or a
        // default plan hides the right text.
        if (marketStatus == 1 && !isDefault) {
            mTitleBar!!.setRightText("停用")
        } else {
            mTitleBar!!.hideRightTv()
        }
        hidePlanHead()
    }

    fun initDefaultView() {
        hidePlanHead()
    }

    fun hidePlanHead() {
        // The cast requires viewPagerTab's parent to be a LinearLayout. Zeroing the margins closes
        // the gap left by the hidden header.
        var tabL = viewPagerTab.layoutParams as (LinearLayout.LayoutParams)
        tabL.setMargins(0, 0, 0, 0)
        isVisible(planDetailHead, false)

    }

    override fun initViewsValue() {
        super.initViewsValue()
        initStatusView()
        initDefaultView()
    }

    override fun getPageCode(): String? {
        return null
    }

    override fun isEventBusEnable(): Boolean {
        // Returning true lets the @Subscribe handler above receive UpdatePlanDetailEvent.
        return true
    }

    override fun onComplete(requestCode: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getViewPage(): ViewPager? {
        return viewPager
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        // Every tab uses the same fragment class and is told apart by tabType (1, 2, 3, 5) and
        // titleValue. A new Bundle is made per tab so that no two fragments share one arguments
        // object.
        val tabLists = arrayListOf<FragmentPagerItem>()
        var args = Bundle()
        args.putInt("projectId", mProjectId)
        args.putInt("tabType", 1)
        args.putString("titleValue", "报备规则")
        args.putLong("marketId", marketId)
        tabLists.add(FragmentPagerItem("报备规则", PlanDetailFragment::class.java, args))

        args = Bundle()
        args.putInt("projectId", mProjectId)
        args.putInt("tabType", 2)
        args.putString("titleValue", "带看规则")
        args.putLong("marketId", marketId)
        tabLists.add(FragmentPagerItem("带看规则", PlanDetailFragment::class.java, args))

        args = Bundle()
        args.putInt("projectId", mProjectId)
        args.putInt("tabType", 3)
        args.putString("titleValue", "结佣规则")
        args.putLong("marketId", marketId)
        tabLists.add(FragmentPagerItem("结佣规则", PlanDetailFragment::class.java, args))

        args = Bundle()
        args.putInt("projectId", mProjectId)
        args.putInt("tabType", 5)
        args.putString("titleValue", "推广城市")
        args.putLong("marketId", marketId)
        tabLists.add(FragmentPagerItem("推广城市", PlanDetailFragment::class.java, args))
        return tabLists


    }

    private fun settingDefault() {
        val dialogfragment = ConfirmDialog.Builder(activity)
                .setTitle("设为默认方案")
                .setContent("未指定推广方案的城市，将采用默认方案推广，确定将此方案设为默认吗?")
                .setOnConfirmListener {
                    mPresenter!!.setDefaultMarket(marketId)
                }
                .create()
        dialogfragment.show(activity.supportFragmentManager.beginTransaction(), "settingDefault")
    }

    private fun marketStatus() {

        val dialogfragment = ConfirmDialog.Builder(activity)
                .setContent("确定${if (marketStatus == 1) "停用" else "启用"}此推广方案吗?")
                .setOnConfirmListener({
                    // Requests the opposite of the current status: 0 asks for 1 and 1 asks for 0.
                    // marketStatus itself changes only in onSuccess, after the server accepts.
                    mPresenter!!.operateMarket(marketId, if (marketStatus == 0) 1 else 0)
                })
                .create()
        dialogfragment.show(activity.supportFragmentManager.beginTransaction(), "settingDefault")
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Any failed request only shows the server message; no state changes.
        toShowToast(rspMsg)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if (requestCode == 0) {//获取方案基本信息
            // Only isDefault is taken from the plan info reply.
            val planInfo = result as HousePlanInfo
            isDefault = planInfo.isDefault
            initDefaultView()
        } else {
            if (116 == requestCode) {
                // Flips the local status. After enabling, the base info is fetched again to
                // refresh the default flag. After disabling, the view is redrawn without a fetch.
                if (marketStatus == 0) {
                    marketStatus = 1
                    //拉取新的默认状态
                    mPresenter!!.getMarketBaseInfo(marketId)
                } else {
                    marketStatus = 0
                    initDefaultView()
                }

                // Runs after the flip so the stop action matches the new status.
                initStatusView()

            } else if (117 == requestCode) {
                // A successful request 117 inverts the local default flag instead of reading it
                // back from the server.
                if (isDefault) {
                    isDefault = false
                } else {
                    isDefault = true
                }
                initDefaultView()
            }
            // Posted for every non-zero request code that reaches this branch, including codes
            // other than 116 and 117.
            EventBus.getDefault().post(PlanRefresh())

        }
    }

}
