/*
 * Shows coupon statistics for one project as a header of six figures above a pager of coupon tabs,
 * with titles, labels, data source and tabs chosen by couponType. ARouter fills the route fields
 * first, then initViews sets the title and labels, shows loading and calls onRefresh. onRefresh
 * asks the presenter for deal statistics when couponType is 2 and for general statistics
 * otherwise. The presenter answers through success or onDealCouponStatistics, which fill the
 * header and, unless a CouponCodeRefresh event started the request, rebuild the tabs with the
 * latest budgets. onComplete hides loading, and onFail stays silent during event-started
 * refreshes.
 */
package com.evrivo.project.sales_center.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.logic.customer.CouponStatisticsPresenter
import com.evrivo.order.logic.customer.ICouponStatisticsContract
import com.evrivo.project.R
import com.evrivo.project.entity.DealCouponStatisticInfo
import com.evrivo.project.entity.output.CouponStatistics
import com.evrivo.project.event.CouponCodeRefresh
import com.evrivo.project.event.ShareCouponEvent
import com.evrivo.project.sales_center.logic.CouponStatisticsModel
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.adapter.FragmentPagerItemAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameTabActivity
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.widget.loading.LoadingHelper

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 奖券管理
 */
@Route(path = "/project/page/sales_center_coupon")
class CouponModuleActivity : BaseFrameTabActivity<CouponStatisticsPresenter, CouponStatisticsModel>(), ICouponStatisticsContract.View {

    /**
     * Left empty because the tab strip is bound to the pager in success and
     * onDealCouponStatistics, once the tabs exist.
     */
    override fun setSmartTabLayout() {}

    override fun getViewById(): Int {
        return R.layout.activity_coupon_module
    }

    /**
     * Read as 1, 2 or 3, with any other value taking the fallback branch; it picks the title,
     * header labels, statistics request, share type and tab list.
     */
    @Autowired(name = "couponType")
    @JvmField
    var couponType = 1
    @Autowired(name = "projectId")
    @JvmField
    var projectId = 0L
    @Autowired(name = "tabIndex")
    @JvmField
    var tabIndex = 0
    @Autowired(name = "tabInnerIndex")
    @JvmField
    var tabInnerIndex = 0
    /**
     * Set only by setHeaderValue and passed to every tab through the bundle; for couponType 2 both
     * stay 0 because only updateDealCouponInfo runs.
     */
    var totalBudget = 0L
    var applyingBudget = 0L

    override fun initViews() {
        super.initViews()
        // Must run before anything reads couponType, projectId or the tab indexes; until then
        // those fields hold their declared defaults.
        ARouter.getInstance().inject(this)
        if (couponType == 1) {
            mTitleBar.setTitleText("带看券")
        } else if (couponType == 2) {
            mTitleBar.setTitleText("现金券（佣金抵扣）")
        } else if (couponType == 3) {
            mTitleBar.setTitleText("分享券")
            StatisticUtil.onEvent(this, "分享券页")
            StatisticUtil.onEventParams(getActivity(), "分享券页_预算管理", "houseId", projectId.toString())
        } else {
            mTitleBar.setTitleText("到访礼")
        }
        mTitleBar.setBackgroundColor(getResColor(this, R.color.white))
        mTitleBar.setStyleType(2)
        isVisible(findViewById<TextView>(R.id.tvGuideCouponInfo), couponType == 1)
        // Posts a ShareCouponEvent for this project; shareType is 3 for couponType 1, 4 for
        // couponType 3 and 0 otherwise, though the button is made visible only for types 1 and 3.
        findViewById<LinearLayout>(R.id.llShareCoupon).setOnClickListener {
            var shareType = 0
            when (couponType) {
                1 -> {
                    shareType = 3
                    StatisticUtil.onEventParams(getActivity(), "带看券发行页_分享奖券点击", "houseId", projectId.toString())
                }
                3 -> {
                    shareType = 4
                    StatisticUtil.onEventParams(getActivity(), "分享券发行页_分享奖券点击", "houseId", projectId.toString())
                }
                else -> {
                }
            }
            val shareCouponEvent = ShareCouponEvent()
            shareCouponEvent.projectId = projectId
            shareCouponEvent.shareType = shareType
            EventBus.getDefault().post(shareCouponEvent)
        }
        // Type 2 reuses the same six header TextViews for deal-count metrics and hides the second
        // header row; updateDealCouponInfo fills those views in the new meaning.
        if (couponType == 2) {
            mTitleBar.setRightIcon(R.string.icon_tip)
            isVisible(findViewById<LinearLayout>(R.id.ll_coupon_header2), false)
            (findViewById<TextView>(R.id.tv_total_budget_title)).text = "目标成交套数"
            (findViewById<TextView>(R.id.tv_wait_amount_title)).text = "实际成交套数"
            (findViewById<TextView>(R.id.tv_already_amount_title)).text = "完成率"
            (findViewById<TextView>(R.id.tv_receive_coupon_number_title)).text = "已提现套数"
            (findViewById<TextView>(R.id.tv_wait_exchanged_number_title)).text = "待提现套数"
            (findViewById<TextView>(R.id.tv_already_exchanged_number_title)).text = "待兑换套数"
        } else {
            isVisible(findViewById<LinearLayout>(R.id.ll_coupon_header2), true)
            (findViewById<TextView>(R.id.tv_total_budget_title)).text = "总预算金额"
            (findViewById<TextView>(R.id.tv_wait_amount_title)).text = "待兑金额"
            (findViewById<TextView>(R.id.tv_already_amount_title)).text = "已兑金额"
            (findViewById<TextView>(R.id.tv_receive_coupon_number_title)).text = "领券人数"
            (findViewById<TextView>(R.id.tv_wait_exchanged_number_title)).text = "待兑人数"
            (findViewById<TextView>(R.id.tv_already_exchanged_number_title)).text = "已兑人数"
        }
        // mReloadAction is a property initialized at construction, so it is already set when the
        // helper receives it as the retry action.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading2, mReloadAction)
        mLoadingHelper?.showLoading()
        onRefresh()
        mPresenter.getCouponDynamicText()
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        if (couponType == 2) {
            val url = UserSpManager.getInstance(getActivity()).getDdxfConfig("purchaseCouponManualUrl")
            ARouter.getInstance().build("/common/page/webview")
                    .withString("url", url)
                    .navigation()
        }
    }

    /**
     * A retry shows loading and refetches but leaves isStaticRefresh unchanged, so whether tabs
     * are rebuilt depends on earlier events.
     */
    private val mReloadAction = Runnable {
        mLoadingHelper?.showLoading()
        onRefresh()
    }


    /**
     * Starts false, is set true by refreshList and is never set back to false in this class, so
     * after the first CouponCodeRefresh every later response only updates the header.
     */
    var isStaticRefresh = false

    private fun onRefresh() {
        // The params map is sent only on the general-statistics path; the deal path takes
        // projectId alone.
        val params = HashMap<String, String>()
        params["couponType"] = "" + couponType
        params["projectId"] = "" + projectId
        if (couponType == 2) {  //现金券走单独的成交统计接口
            mPresenter.getDealCouponStatistics(projectId)
        } else {
            mPresenter.getCouponStatistics(projectId, params)
        }
    }

    /**
     * generateTabs returns no tabs, so this call has nothing to select yet; the response handlers
     * call setCurrentItem(tabIndex) again after building the real tabs.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        setCurrentItem(tabIndex)
    }

    /**
     * Each nullable figure is shown or replaced by "--"; money values go through
     * toAmountDynamicString, while counts are turned into text by string concatenation.
     */
    fun setHeaderValue(entity: CouponStatistics) {
        if (entity.totalBudget != null) {
            (findViewById<View>(R.id.tv_all_amount) as TextView).text = entity.totalBudget.toAmountDynamicString()
        } else {
            (findViewById<View>(R.id.tv_all_amount) as TextView).text = "--"
        }
        // spendStatus 1 shows the "will overspend" tip, and 2 or 3 show "overspent"; another
        // positive value such as 4 shows empty text, and null or a value of 0 or less leaves the
        // tip view as it was.
        if (entity.spendStatus != null && entity.spendStatus > 0) {
            isVisible(findViewById<TextView>(R.id.tv_all_amount_tips), entity.spendStatus > 0)
            (findViewById<View>(R.id.tv_all_amount_tips) as TextView).text = when {
                entity.spendStatus == 1 -> "将超支"
                entity.spendStatus == 2 || entity.spendStatus == 3 -> "已超支"
                else -> ""
            }
        }
        if (entity.waitingExchangeAmounts != null) {
            (findViewById<View>(R.id.tv_undeal_amount) as TextView).text = entity.waitingExchangeAmounts.toAmountDynamicString()
        } else {
            (findViewById<View>(R.id.tv_undeal_amount) as TextView).text = "--"
        }
        if (entity.exchangedAmounts != null) {
            (findViewById<View>(R.id.tv_deal_amount) as TextView).text = entity.exchangedAmounts.toAmountDynamicString()
        } else {
            (findViewById<View>(R.id.tv_deal_amount) as TextView).text = "--"
        }
        if (entity.gainedQuantities != null) {
            (findViewById<View>(R.id.tv_has_coupon_count) as TextView).text = "" + entity.gainedQuantities
        } else {
            (findViewById<View>(R.id.tv_has_coupon_count) as TextView).text = "--"
        }
        if (entity.waitingExchangeQuantities != null) {
            (findViewById<View>(R.id.tv_unhas_amount) as TextView).text = "" + entity.waitingExchangeQuantities
        } else {
            (findViewById<View>(R.id.tv_unhas_amount) as TextView).text = "--"
        }
        if (entity.exchangedQuantities != null) {
            (findViewById<View>(R.id.tv_deal_coupon_count) as TextView).text = "" + entity.exchangedQuantities
        } else {
            (findViewById<View>(R.id.tv_deal_coupon_count) as TextView).text = "--"
        }
        if (entity.gainedUserQuantities != null) {
            (findViewById<View>(R.id.tv_all_persons) as TextView).text = "" + entity.gainedUserQuantities
        } else {
            (findViewById<View>(R.id.tv_all_persons) as TextView).text = "--"
        }
        if (entity.waitingExchangeUserQuantities != null) {
            (findViewById<View>(R.id.tv_undeal_person) as TextView).text = "" + entity.waitingExchangeUserQuantities
        } else {
            (findViewById<View>(R.id.tv_undeal_person) as TextView).text = "--"
        }
        if (entity.exchangedUserQuantities != null) {
            (findViewById<View>(R.id.tv_deal_person) as TextView).text = "" + entity.exchangedUserQuantities
        } else {
            (findViewById<View>(R.id.tv_deal_person) as TextView).text = "--"
        }
        // Null budgets become 0 so the Long values put into the tab bundle are never null.
        totalBudget = entity.totalBudget ?: 0L
        applyingBudget = entity.applyingBudget ?: 0L
    }

    /**
     * Type 2 counterpart of setHeaderValue; a null response changes nothing, and null fields show
     * "0" rather than "--".
     */
    private fun updateDealCouponInfo(dealEntity: DealCouponStatisticInfo?) {
        if (dealEntity == null) {
            return
        }
        if (dealEntity.targetDealNum != null) {
            (findViewById<View>(R.id.tv_all_amount) as TextView).text = dealEntity.targetDealNum.toString()
        } else {
            (findViewById<View>(R.id.tv_all_amount) as TextView).text = "0"
        }
        if (dealEntity.actualDealNum != null) {
            (findViewById<View>(R.id.tv_undeal_amount) as TextView).text = dealEntity.actualDealNum.toString()
        } else {
            (findViewById<View>(R.id.tv_undeal_amount) as TextView).text = "0"
        }
        // The rate is a fraction turned into a whole percent by moving the decimal point and
        // truncating: 0.856 becomes 85.6, then 85, shown as "85%".
        if (dealEntity.dealNumRate != null) {
            (findViewById<View>(R.id.tv_deal_amount) as TextView).text = "" + dealEntity.dealNumRate!!.toBigDecimal().movePointRight(2).toInt() + "%"
        } else {
            (findViewById<View>(R.id.tv_deal_amount) as TextView).text = "0%"
        }
        if (dealEntity.alreadyWithdrawalSets != null) {
            (findViewById<View>(R.id.tv_all_persons) as TextView).text = dealEntity.alreadyWithdrawalSets.toString()
        } else {
            (findViewById<View>(R.id.tv_all_persons) as TextView).text = "0"
        }
        if (dealEntity.waitingWithdrawalSets != null) {
            (findViewById<View>(R.id.tv_undeal_person) as TextView).text = dealEntity.waitingWithdrawalSets.toString()
        } else {
            (findViewById<View>(R.id.tv_undeal_person) as TextView).text = "0"
        }
        if (dealEntity.waitingRedemption != null) {
            (findViewById<View>(R.id.tv_deal_person) as TextView).text = dealEntity.waitingRedemption.toString()
        } else {
            (findViewById<View>(R.id.tv_deal_person) as TextView).text = "0"
        }
    }

    override fun getViewPage(): ViewPager {
        return findViewById(R.id.viewPager)
    }

    /**
     * Empty because the tabs depend on the server response and are built later by
     * generateServerTabs.
     */
    override fun generateTabs(): ArrayList<FragmentPagerItem> {
        return arrayListOf()
    }

    /**
     * All tabs share one Bundle. Type 2 gets two tabs and the others get three, so tabIndex 1
     * opens the exchange tab for type 2 but the issue tab for the other types.
     */
    fun generateServerTabs(): ArrayList<FragmentPagerItem> {
        val tabs = arrayListOf<FragmentPagerItem>()
        val bundle = Bundle()
        bundle.putInt("couponType", couponType)
        bundle.putLong("projectId", projectId)
        totalBudget.let { bundle.putLong("totalBudget", it) }
        applyingBudget.let { bundle.putLong("applyingBudget", it) }
        bundle.putInt("tabInnerIndex", tabInnerIndex)
        if (couponType != 2) { //没有预算了
            tabs.add(FragmentPagerItem("预算管理", CouponApplyManagerFragment::class.java, bundle))
        }
        tabs.add(FragmentPagerItem("奖券发行", CouponOpenFragment::class.java, bundle))
        tabs.add(FragmentPagerItem("奖券兑换", CouponDealModuleFragment::class.java, bundle))
        return tabs
    }

    /**
     * Shows the overview area, which is made visible only here or in onDealCouponStatistics, then
     * fills the header.
     */
    override fun success(entities: CouponStatistics) {
        findViewById<CoordinatorLayout>(R.id.overview_coordinator_layout).visibility = View.VISIBLE
        setHeaderValue(entities)
        if (!isStaticRefresh) { //说明是动态刷新,除了刷新头部“总预算等数据”，还要刷新预算等Fragment
            // Rebuilding the adapter after the header is filled lets the tabs get the totalBudget
            // and applyingBudget just stored by setHeaderValue.
            adapter = FragmentPagerItemAdapter(supportFragmentManager, this.generateServerTabs())
            // A limit equal to the tab count keeps every tab's fragment alive while the user
            // swipes between tabs.
            findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
            findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this@CouponModuleActivity)
            findViewById<ViewPager>(R.id.viewPager).adapter = adapter
            findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(findViewById(R.id.viewPager))
            setCurrentItem(tabIndex)
        }
    }

    /**
     * Same flow as success, but it fills the header with deal counts and builds the two tabs used
     * for type 2.
     */
    override fun onDealCouponStatistics(entity: DealCouponStatisticInfo) {
        findViewById<CoordinatorLayout>(R.id.overview_coordinator_layout).visibility = View.VISIBLE
        updateDealCouponInfo(entity)
        if (!isStaticRefresh) { //说明是动态刷新,除了刷新头部数据，还要刷新Fragment
            adapter = FragmentPagerItemAdapter(supportFragmentManager, this.generateServerTabs())
            findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = adapter.count
            findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this@CouponModuleActivity)
            findViewById<ViewPager>(R.id.viewPager).adapter = adapter
            findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(findViewById(R.id.viewPager))
            setCurrentItem(tabIndex)
        }
    }

    /**
     * Runs after either request finishes; the share entry is shown only for couponType 1 and 3.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
        if (couponType == 1 || couponType == 3) {
            isVisible(findViewById<LinearLayout>(R.id.llShareCoupon), true)
        }
    }

    /**
     * Errors from event-started refreshes are swallowed, so only the first load or a refresh
     * before any event reaches the base error handling.
     */
    override fun onFail(rspCode: Int, rspMsg: String?) {
        if (!isStaticRefresh) {
            super.onFail(rspCode, rspMsg)
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread; setting the flag first makes the response update only the
     * header and keep the existing tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: CouponCodeRefresh) {
        isStaticRefresh = true
        onRefresh()
    }

    /**
     * Analytics apply only to couponType 3; positions 0 and 1 are the budget and issue tabs,
     * because types other than 2 start with the budget tab.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (couponType) {
            3 -> when (position) {
                0 -> {
                    StatisticUtil.onEventParams(getActivity(), "分享券页_预算管理", "houseId", projectId.toString())
                }
                1 -> StatisticUtil.onEventParams(getActivity(), "分享券页_奖券发行", "houseId", projectId.toString())
            }
            else -> {
            }
        }
    }
}
