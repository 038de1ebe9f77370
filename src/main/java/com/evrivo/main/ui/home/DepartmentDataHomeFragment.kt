/*
 * Shows a department metrics dashboard: the user picks an organisation and a month, and four
 * metric cards (target, operations, merchants, funds) are filled in for that pair. Loading starts
 * in initViewsValue, which asks the presenter for the org tree. showOrgInfo then selects the first
 * org, and selectOrg calls getMetricData with mOrgType, mOrgId and mTime; the show*Card methods
 * render the results. mOrgId, mOrgType and mTime are shared by the refresh, month-picker,
 * org-dialog and Flutter entry points, so every fetch uses the latest pair. Inline and sticky
 * three-tab rows scroll the page to a card section, and the scroll listener keeps the sticky row's
 * selection in step with the scroll position.
 */
package com.evrivo.main.ui.home

import android.app.AlertDialog
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.LostNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.dialog.ChooseOrgDialog
import com.evrivo.main.dialog.OnSelectViewListener
import com.evrivo.main.logic.home.DepartmentDataPresenter
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IDepartmentDataContract
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.evrivo.main.view.DataItemView
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.helper.PieChartHelper
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.CircularProgressView
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.MonthChooseLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.data.resp.FundMetricCardResp
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp
import com.quavanor.nh.data.resp.MerchantsMetricCardResp
import com.quavanor.nh.data.resp.OperateMetricCardResp
import com.quavanor.nh.data.resp.OrgTreeResp
import com.elroro.hydrofoil.Hydrofoil
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import java.text.SimpleDateFormat

/**
 * 部门数据模块
 */
class DepartmentDataHomeFragment :
    BaseFrameFragment<DepartmentDataPresenter, HomeModel>(), IDepartmentDataContract.View,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initViewsValue, so any failure or completion callback that arrives before then
     * does nothing, because of the safe calls on this field.
     */
    private var mLoadingHelper: LoadingHelper? = null
    /**
     * Wraps the pie chart found in initViews; it must be set there before showMerchantsMetricCard
     * calls addData.
     */
    private lateinit var pieChartHelper: PieChartHelper
    /**
     * Holds the org tree last received in showOrgInfo; when it is empty, the refresh and
     * org-picker paths fetch the tree again instead of metrics.
     */
    var mOrgList = ArrayList<OrgTreeResp>()
    /**
     * Reset together with selectOrg in showOrgInfo, and set to the same initial org there.
     */
    private var selectFlutterOrg: OrgTreeResp? = null
    private var selectFlutterOrgArray: Array<Int>? = null

    /**
     * The org and its index path from the last dialog pick; both are passed back into
     * ChooseOrgDialog so it can reopen on the previous choice.
     */
    private var selectOrg: OrgTreeResp? = null
    private var selectOrgArray: Array<Int>? = null
    /**
     * Both stay at -1 until selectOrg runs; after that, a null orgType or orgId becomes 0.
     */
    private var mOrgType: Int = -1
    private var mOrgId: Long = -1
    /**
     * Month anchor for metric requests: it starts at now, is replaced by the month picker, and is
     * reset to now by a pull-to-refresh.
     */
    private var mTime: Long = System.currentTimeMillis()

    override fun getViewById(): Int {
        return R.layout.main_fragment_department_data
    }

    /**
     * Wires the static parts of the view: the pie helper, the swipe spinner, the tab and map
     * listeners, the per-card help dialogs and the month picker's lower bound.
     */
    override fun initViews() {
        super.initViews()
        pieChartHelper = PieChartHelper(requireView().findViewById<PieChart>(R.id.pieChart))

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .setColorSchemeColors(Color.rgb(47, 223, 189))
        initOnClickListener()
        // Layout resources indexed in parallel with the four title TextViews below, so index 0
        // (the target title) opens the first help layout, and so on.
        val titleList = arrayOf(
            R.layout.layout_tip_department_operation_target,
            R.layout.layout_tip_department_operation,
            R.layout.layout_tip_department_agent,
            R.layout.layout_tip_department_fund_data
        )

        arrayOf<TextView>(
            requireView().findViewById(R.id.tvTargetTitle),
            requireView().findViewById(R.id.tvOperateTitle),
            requireView().findViewById(R.id.tvAgentTitle),
            requireView().findViewById(R.id.tvFundTitle)
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                // 弹出对应模块的说明
                AlertDialog.Builder(requireContext()).setView(titleList[index]).show()
            }
        }
        // Passes the epoch millis of the fixed yyyyMMdd string, parsed in the device's default
        // time zone, to setDateSpan.
        requireView().findViewById<MonthChooseLayout>(R.id.monthChooseLayout)
            .setDateSpan(SimpleDateFormat("yyyyMMdd").parse("20200101").time)
    }

    /**
     * With an org list already loaded, pull-to-refresh moves both mTime and the picker back to the
     * current time and refetches metrics. Without one, it only retries the org tree, which will
     * then load metrics through showOrgInfo.
     */
    override fun onRefresh() {
        if (mOrgList.notEmpty()) {
            mTime = System.currentTimeMillis()
            requireView().findViewById<MonthChooseLayout>(R.id.monthChooseLayout)
                .setDate(mTime)
            mPresenter.getMetricData(mOrgType, mOrgId, mTime);
        } else {
            mPresenter.getUserOrgTree();
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initOnClickListener() {
        //显示标签及各数据区域
        arrayOf<ViewGroup>(
            requireView().findViewById(R.id.rvTabTitle),
            requireView().findViewById(R.id.llOperate),
            requireView().findViewById(R.id.llMerchant),
            requireView().findViewById(R.id.llFund)
        ).forEach {
            // Every tab row and card section is made visible up front. The scroll listener returns
            // early whenever rvTabTitle is hidden.
            it.isVisible(true)
        }

        //初始化TAB标签
        GridLayoutManager(activity, 3).apply {
            this.isSmoothScrollbarEnabled = false
            requireView().findViewById<RecyclerView>(R.id.rvTabTitle).layoutManager = this
            requireView().findViewById<RecyclerView>(R.id.rvTabTitle).adapter =
                CardDataTitleAdapter(arrayListOf("运营", "商户", "资金"))
            requireView().findViewById<RecyclerView>(R.id.rvTabTitle).addOnItemTouchListener(
                object : OnItemClickListener() {
                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int
                    ) {
                        moveToPosition(position)
                    }
                })
        }

        //初始化顶部标签
        GridLayoutManager(activity, 3).apply {
            this.isSmoothScrollbarEnabled = false
            requireView().findViewById<RecyclerView>(R.id.rvStickTitle).layoutManager = this
            val adapter = CardDataTitleAdapter(arrayListOf("运营", "商户", "资金"))
            requireView().findViewById<RecyclerView>(R.id.rvStickTitle).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.rvStickTitle).addOnItemTouchListener(
                object : OnItemClickListener() {
                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int
                    ) {
                        moveToPosition(position)
                    }
                })
        }
        // Opens the branch-list route with a redirect_url extra; LostNavigationCallback receives
        // the navigation outcome.
        requireView().findViewById<FontIconView>(R.id.tvCheckMap).setOnClickListener {
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withString("redirect_url", "/agent/page/new_agent_shop_map")
                .navigation(context, LostNavigationCallback())
        }
    }

    /**
     * Installs the scroll listener and the header, creates the loading helper with a retry action,
     * and then starts the first org-tree load.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        // The three header text colours are set on every scroll event, before the early return, so
        // they change even when the tab row is hidden.
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                activity!!.apply {
                    //改变顶部要区域切换文字颜色
                    requireView().findViewById<MonthChooseLayout>(R.id.monthChooseLayout)
                        .setTextColor(activity!!.getResColor(R.color.cm_text_01))
                    requireView().findViewById<FontIconView>(R.id.tvOrgArrow)
                        .setTextColor(activity!!.getResColor(R.color.cm_text_01))
                    requireView().findViewById<TextView>(R.id.tvOrgName)
                        .setTextColor(activity!!.getResColor(R.color.cm_text_01))

                    if (!requireView().findViewById<RecyclerView>(R.id.rvTabTitle).isVisible()) {
                        return@setOnScrollChangeListener
                    }
                    // The sticky row appears once the page has scrolled past the inline tab row's
                    // top. For example, with rvTabTitle.top = 600 and scrollY = 650 it is shown,
                    // and at scrollY = 550 it is hidden.
                    val showStickView =
                        requireView().findViewById<RecyclerView>(R.id.rvTabTitle).isVisible()
                                && requireView().findViewById<RecyclerView>(R.id.rvTabTitle).top < scrollY
                    requireView().findViewById<FrameLayout>(R.id.flStickTitle).isVisible(showStickView)

                    //顶部tab选中滚动
                    val currentPos = intArrayOf(
                        requireView().findViewById<LinearLayout>(R.id.llOperate).top - scrollY,
                        requireView().findViewById<LinearLayout>(R.id.llMerchant).top - scrollY,
                        requireView().findViewById<LinearLayout>(R.id.llFund).top - scrollY - requireActivity().dip2px(30f
                        )
                    ).indexOfLast { it < requireActivity().dip2px(80f) }
                    val stickAdapter =
                        requireView().findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter
                    // The adapter is rebound only when the computed index differs from the current
                    // one, so ordinary scrolling within a section does not trigger
                    // notifyDataSetChanged.
                    if (stickAdapter == null || stickAdapter.selectPos != currentPos) {
                        (requireView().findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)
                            ?.selectPos = currentPos
                        requireView().findViewById<RecyclerView>(R.id.rvStickTitle).adapter?.notifyDataSetChanged()
                    }
                }
            }
        initHeaderView()
        // The Runnable is the retry action handed to LoadingHelper: it shows loading again and
        // restarts from the org tree rather than from metrics.
        mLoadingHelper = LoadingHelper(
            childFragmentManager,
            R.id.loadingView,
            Runnable {
                mLoadingHelper?.showLoading()
                mPresenter.getUserOrgTree()
            }
        )
        mLoadingHelper?.showLoading()
        mPresenter.getUserOrgTree();
    }

    /**
     * Configures the month picker and the two header click targets. A month pick stores the
     * timestamp in mTime, so a later org change keeps the chosen month.
     */
    private fun initHeaderView() {
        requireView().findViewById<MonthChooseLayout>(R.id.monthChooseLayout).attachActivity(
            activity!!
        )
        requireView().findViewById<MonthChooseLayout>(R.id.monthChooseLayout)
            .onSelectListener = object : MonthChooseLayout.OnDateChooseListener {
                override fun onSelect(timestamp: Long) {
                    showProgressMsg("正在加载...")
                    mTime = timestamp
                    mPresenter.getMetricData(mOrgType, mOrgId, timestamp)
                }
            }
        requireView().findViewById<MonthChooseLayout>(R.id.monthChooseLayout)
            .showSmallMode()
        // Opens the org dialog only once a tree is loaded; otherwise the tap just requests the
        // tree again.
        requireView().findViewById<LinearLayout>(R.id.llChooseOrg).setOnClickListener {
            if (mOrgList.notEmpty()) {
                showSelectOrgDiaolog()
            } else {
                mPresenter.getUserOrgTree();
            }

        }
        // Opens the Flutter plan-progress page with the current mOrgId and mOrgType. Before any
        // org is selected, both are still -1.
        requireView().findViewById<LinearLayout>(R.id.llCheckCityDataDetail).setOnClickListener {
            Hydrofoil.getInstance()
                .open(
                    activity!!, "flutter://operate_plan_progress",
                    mapOf(
                        "orgId" to mOrgId,
                        "orgType" to mOrgType
                    )
                )
        }
    }


    /**
     * Replaces the cached tree, clears any previous dialog path and selects the first entry. An
     * empty response falls back to a blank OrgTreeResp, so selectOrg still runs and requests
     * metrics with orgId 0 and orgType 0.
     */
    override fun showOrgInfo(orgTreeResps: List<OrgTreeResp>) {
        mOrgList.clear()
        mOrgList.addAll(orgTreeResps)
        val initSelectOrg = orgTreeResps.firstOrNull() ?: OrgTreeResp()
        selectFlutterOrg = initSelectOrg
        selectOrg = initSelectOrg
        selectFlutterOrgArray = null
        selectOrgArray = null
        selectOrg(initSelectOrg)
    }

    /**
     * 选择城市公司
     */
    private fun showSelectOrgDiaolog() {
        val dialog = ChooseOrgDialog(
            activity!!,
            mOrgList,
            selectOrgArray,
            selectOrg,
            object : OnSelectViewListener {
                // Keeps the selected path and org so the next dialog opens on them, then loads
                // metrics for the new org with the current mTime.
                override fun onOrgSelect(result: List<Int>, org: OrgTreeResp) {
                    selectOrgArray = result.toTypedArray()
                    this@DepartmentDataHomeFragment.selectOrg = org
                    selectOrg(org)
                }
            }
        )
        dialog.show()
    }

    /**
     * 选中的org
     */
    private fun selectOrg(initSelectOrg: OrgTreeResp) {
        requireView().findViewById<TextView>(R.id.tvOrgName)
            .setText(initSelectOrg.orgName)
        mOrgId = initSelectOrg.orgId ?: 0L
        mOrgType = initSelectOrg.orgType ?: 0
        showProgressMsg("正在加载...")
        mPresenter.getMetricData(mOrgType, mOrgId, mTime)
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        onFailView(rspCode, rspMsg)
    }

    /**
     * Removes the Hydrofoil method-call handler named choose_org when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Hydrofoil.getInstance().removeMethodCallHandler("choose_org")
    }

    /**
     * Error code 1002 shows the no-network image, 1006 shows the no-data image, and any other code
     * shows the generic error image. A null message is replaced by the built-in fallback text.
     */
    private fun onFailView(rspCode: Int, rspMsg: String?) {
        // 按错误码选择空页面图片
        val imgRes = when (rspCode) {
            1002 -> R.drawable.ic_empty_no_net
            1006 -> R.drawable.ic_empty_no_data
            else -> {
                R.drawable.ic_empty_error
            }
        }
        mLoadingHelper?.showLaderr(imgRes, rspMsg ?: "Oops！数据好像迷路了\n点击刷新看看~")
    }

    /**
     * Hides the page loader and stops the swipe spinner, whichever of the two was showing.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }

    override fun showPageLoading() {
        mLoadingHelper?.showLoading()
    }

    override fun showRefreshLoading() {
        // Measures the layout with zero specs, which means unspecified mode, before turning the
        // spinner on.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).measure(0, 0)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
    }

    override fun stopRefreshLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }

    /**
     * Fills the operations card from five nullable blocks. Missing numbers show "--", and rate
     * texts append "%" only when a value exists.
     */
    override fun showOperateMetricCard(timeDimension: Long, operateMetricCard: OperateMetricCardResp) {
        requireView().findViewById<TextView>(R.id.tvOperateTime).text = timeDimension.toDateString("yyyy.MM")
        operateMetricCard.operateLeadCustomerConversionBlock.let {
            requireView().findViewById<DataItemView>(R.id.viewOperateConversion1)
                .updateView(
                    "净增成交",
                    it?.netPurchaseNum?.toString() ?: "--"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateConversion2)
                .updateView(
                    "净增预约",
                    it?.netBookingNum?.toString() ?: "--"
                )
            requireView().findViewById<TextView>(R.id.tvOperateReferral).text =
                it?.referralNum?.toString() ?: "--"
            requireView().findViewById<TextView>(R.id.tvOperateGuide).text =
                it?.guideNum?.toString() ?: "--"
            requireView().findViewById<TextView>(R.id.tvOperateDeal).text =
                it?.newPurchaseNum?.toString() ?: "--"
            // When the rate is null the text ends in "--%", and replace turns that into "--". A
            // rate of "35.2" gives "报备-带看转化率35.2%".
            requireView().findViewById<TextView>(R.id.tvOperateReferralGuide).text =
                "报备-带看转化率${it?.referralGuideConversionRate ?: "--"}%".replace("--%", "--")
            requireView().findViewById<TextView>(R.id.tvOperateGuidePurchase).text =
                "带看-成交转化率${it?.guidePurchaseConversionRate ?: "--"}%".replace("--%", "--")
        }

        // The circular progress takes the integer part of the parsed rate: "68.9" gives 68, and
        // null or non-numeric text gives 0. The unit label is shown only when the rate parses.
        operateMetricCard.operateProjectActiveBlock.let { block ->
            requireView().findViewById<CircularProgressView>(R.id.cpbProjectActive).progress =
                (block?.projectActiveRate?.toFloatOrNull()?.toInt() ?: 0)
            requireView().findViewById<TextView>(R.id.tvProjectActive).text =
                block?.projectActiveRate ?: "--"
            requireView().findViewById<TextView>(R.id.tvOperateCooperationProject).text =
                block?.cooperationProjectNum?.toString() ?: "--"
            requireView().findViewById<TextView>(R.id.tvOperateReferralProject).text =
                block?.hasReferralProjectNum?.toString() ?: "--"
            requireView().findViewById<TextView>(R.id.tvOperateGuideProject).text =
                block?.hasGuideProjectNum?.toString() ?: "--"
            requireView().findViewById<TextView>(R.id.tvOperatePurchaseProject).text =
                block?.hasPurchaseProjectNum?.toString() ?: "--"
            //不判断后面算不过来
            if ((block?.cooperationProjectNum ?: 0L) > 0) {
                requireView().findViewById<ProgressBar>(R.id.pbOperateCooperationProject)
                    .progress = 100
                requireView().findViewById<ProgressBar>(R.id.pbOperateReferralProject)
                    .progress = ((block?.hasReferralProjectNum ?: 0L) * 100L / block!!.cooperationProjectNum!!)
                    .toInt()
                requireView().findViewById<ProgressBar>(R.id.pbOperateGuideProject)
                    .progress = ((block.hasGuideProjectNum ?: 0L) * 100L / block.cooperationProjectNum!!)
                    .toInt()
                requireView().findViewById<ProgressBar>(R.id.pbOperatePurchaseProject)
                    .progress = ((block.hasPurchaseProjectNum ?: 0L) * 100L / block.cooperationProjectNum!!)
                    .toInt()
            } else {
                // With no cooperating projects, or a null block, all four bars are set to 0
                // instead of dividing.
                requireView().findViewById<ProgressBar>(R.id.pbOperateCooperationProject)
                    .progress = 0
                requireView().findViewById<ProgressBar>(R.id.pbOperateReferralProject)
                    .progress = 0
                requireView().findViewById<ProgressBar>(R.id.pbOperateGuideProject)
                    .progress = 0
                requireView().findViewById<ProgressBar>(R.id.pbOperatePurchaseProject)
                    .progress = 0
            }
            requireView().findViewById<TextView>(R.id.tvProjectUnit)
                .isVisible(block?.projectActiveRate?.toFloatOrNull() != null)
        }

        // The "%" unit is passed only when the rate parses as a number, so a "--" placeholder is
        // shown without a unit. Money fields always carry "万".
        operateMetricCard.operateCommissionBlock.let { block ->
            requireView().findViewById<DataItemView>(R.id.viewOperateCommission1)
                .updateView(
                    "分佣比例",
                    block?.commissionReceivableRate ?: "--",
                    if (block?.commissionReceivableRate?.toFloatOrNull() == null) "" else "%"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateCommission2)
                .updateView(
                    "新增经纪收入",
                    block?.newAgentReceivableAmount ?: "--",
                    "万"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateCommission3)
                .updateView(
                    "新增应结佣金",
                    block?.newSettlementAmount ?: "--",
                    "万"
                )
        }


        // Channel block: counts are converted with toString and fall back to "--"; proportion
        // fields get "%" only when they parse as numbers.
        operateMetricCard.operateChannelMetricBlockResp.let { block ->
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel1)
                .updateView(
                    "FDD成交套数",
                    block?.fddDealNum?.toString() ?: "--"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel2)
                .updateView(
                    "FDD收入",
                    block?.fddReceivableAmount ?: "--",
                    "万"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel3)
                .updateView(
                    "FDD项目成交占比",
                    block?.fddProjectDealProportion ?: "--",
                    if (block?.fddProjectDealProportion?.toFloatOrNull() == null) "" else "%"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel4)
                .updateView(
                    "FDD渠道成交占比",
                    block?.fddChannelDealProportion ?: "--",
                    if (block?.fddChannelDealProportion?.toFloatOrNull() == null) "" else "%"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel5)
                .updateView(
                    "FDD成交/开发商目标",
                    block?.fddDealDeveloperTargetProportion ?: "--",
                    if (block?.fddDealDeveloperTargetProportion?.toFloatOrNull() == null) "" else "%"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel6)
                .updateView(
                    "项目总体成交套数",
                    block?.totalDealNum?.toString() ?: "--"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel7)
                .updateView(
                    "渠道总体成交套数",
                    block?.channelTotalDealNum?.toString() ?: "--"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel8)
                .updateView(
                    "开发商销售目标",
                    block?.developerSaleTarget?.toString() ?: "--"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel9)
                .updateView(
                    "开发商可售房源量",
                    block?.saleInstockNum?.toString() ?: "--"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel10)
                .updateView(
                    "开发商销售目标达成率",
                    block?.developerSaleAchievementRate ?: "--",
                    if (block?.developerSaleAchievementRate?.toFloatOrNull() == null) "" else "%"
                )
            requireView().findViewById<DataItemView>(R.id.viewOperateChannel11)
                .updateView(
                    "货量目标去化率",
                    block?.instockTargetAchievementRate ?: "--",
                    if (block?.instockTargetAchievementRate?.toFloatOrNull() == null) "" else "%"
                )
        }

        // Unlike the other blocks, the SOP values are passed as raw nullable values with fixed
        // units, so how a null looks is left to DataItemView.updateView.
        operateMetricCard.operateMajorSopMetricBlockResp.let { block ->
            requireView().findViewById<DataItemView>(R.id.viewSOP1)
                .updateView(
                    "平均报备确认时长",
                    block?.referralConfirmAverageDuration,
                    "分钟"
                )
            requireView().findViewById<DataItemView>(R.id.viewSOP2)
                .updateView(
                    "报备确认率",
                    block?.referralConfirmRate,
                    "%"
                )

            requireView().findViewById<DataItemView>(R.id.viewSOP3)
                .updateView(
                    "IM平均回复率",
                    block?.imAnswerAverageRate,
                    "%"
                )

            requireView().findViewById<DataItemView>(R.id.viewSOP4)
                .updateView(
                    "平均带看确认时长",
                    block?.guideConfirmAverageDuration,
                    "小时"
                )
            requireView().findViewById<DataItemView>(R.id.viewSOP5)
                .updateView(
                    "带看确认率",
                    block?.guideConfirmRate,
                    "%"
                )

        }
    }

    /**
     * Fills the merchant activity counts and feeds the store-grade distribution into the pie
     * chart.
     */
    override fun showMerchantsMetricCard(
        timeDimension: Long,
        merchantsMetricCard: MerchantsMetricCardResp
    ) {
        requireView().findViewById<TextView>(R.id.tvMerchantTime).text =
            timeDimension.toDateString("yyyy.MM")
        merchantsMetricCard.merchantsActiveBlock.let { block ->
            requireView().findViewById<DataItemView>(R.id.viewMerchant1).updateView(
                "报备经纪人",
                block?.referralAgentNum?.toString() ?: "--"
            )
            requireView().findViewById<DataItemView>(R.id.viewMerchant2).updateView(
                "带看经纪人",
                block?.guideAgentNum?.toString() ?: "--"
            )
            requireView().findViewById<DataItemView>(R.id.viewMerchant3).updateView(
                "成交经纪人",
                block?.dealAgentNum?.toString() ?: "--"
            )
        }

        // Only stores whose rate parses to a value above 0 become slices; a null list gives an
        // empty chart. Grades 1, 2 and 3 map to S, A and B, and any other grade maps to C. For
        // example, grade 2 with 5 stores at "12.5" produces a slice labelled "A级门店" with the text
        // "5/12.5%".
        pieChartHelper.addData(
            merchantsMetricCard.merchantsDistributionBlock?.merchantsStoreList
                ?.filter {
                    (it.storeRate?.toFloatOrNull() ?: 0f) > 0
                }
                ?.map {
                    PieEntry(
                        (it.storeRate?.toFloatOrNull() ?: 0f),
                        when (it.storeGrade?.toInt()) {
                            1 -> "S"
                            2 -> "A"
                            3 -> "B"
                            else -> "C"
                        } + "级门店",
                        "${it.storeNum ?: "--"}/${it.storeRate}%"
                    )
                } ?: emptyList()
        )

    }

    /**
     * Shows the month and the three profit-and-cost amounts in 万; a null block puts "--" in every
     * field.
     */
    override fun showFundMetricCar(
        timeDimension: Long,
        fundMetricCard: FundMetricCardResp
    ) {
        requireView().findViewById<TextView>(R.id.tvFundTime).text =
            timeDimension.toDateString("yyyy.MM")
        requireView().findViewById<DataItemView>(R.id.viewFundProfitCost1).updateView(
            "净增收入",
            fundMetricCard.fundProfitCostBlock?.netReceivableAmount ?: "--",
            "万"
        )
        requireView().findViewById<DataItemView>(R.id.viewFundProfitCost2).updateView(
            "综合成本",
            fundMetricCard.fundProfitCostBlock?.costExpenseAmount ?: "--",
            "万"
        )
        requireView().findViewById<DataItemView>(R.id.viewFundProfitCost3).updateView(
            "净增毛利",
            fundMetricCard.fundProfitCostBlock?.netGrossProfitAmount ?: "--",
            "万"
        )

    }

    /**
     * Receipt and revenue show percentStr as bare text with a separate unit view that is shown
     * only when the text parses. Their bars use proportion as a fraction: 0.756 gives 75. The
     * other three rows append "%" directly, and the "--%" replace leaves a bare "--" when the
     * value is missing. The row labels use the server name, or a fixed default when it is null.
     */
    override fun showManageTargetMetricCard(
        timeDimension: Long,
        manageTargetMetricCard: ManageTargetMetricCardResp
    ) {
        requireView().findViewById<TextView>(R.id.tvPredictPayback).text =
            manageTargetMetricCard.receipt?.target ?: "--"
        requireView().findViewById<TextView>(R.id.tvActualPayback).text =
            manageTargetMetricCard.receipt?.actual ?: "--"
        requireView().findViewById<TextView>(R.id.tvPaybackPercent)
            .setText(manageTargetMetricCard.receipt?.percentStr ?: "--")
        requireView().findViewById<TextView>(R.id.tvPaybackPercentUnit)
            .isVisible(manageTargetMetricCard.receipt?.percentStr?.toFloatOrNull() != null)
        requireView().findViewById<ProgressBar>(R.id.progressPayback).progress =
            ((manageTargetMetricCard.receipt?.proportion ?: 0.0) * 100).toInt()
        requireView().findViewById<TextView>(R.id.tvPredictIncome).text =
            manageTargetMetricCard.revenue?.target ?: "--"
        requireView().findViewById<TextView>(R.id.tvActualIncome).text =
            manageTargetMetricCard.revenue?.actual ?: "--"
        requireView().findViewById<TextView>(R.id.tvIncomePercent)
            .setText(manageTargetMetricCard.revenue?.percentStr ?: "--")
        requireView().findViewById<TextView>(R.id.tvIncomePercentUnit)
            .isVisible(manageTargetMetricCard.revenue?.percentStr?.toFloatOrNull() != null)
        requireView().findViewById<ProgressBar>(R.id.progressBarIncome).progress =
            ((manageTargetMetricCard.revenue?.proportion ?: 0.0) * 100).toInt()
        requireView().findViewById<TextView>(R.id.tvGrossProfitLabel).text =
            manageTargetMetricCard.grossProfit?.name ?: "毛利(万)"
        requireView().findViewById<TextView>(R.id.tvGrossProfitTarget).text =
            manageTargetMetricCard.grossProfit?.target ?: "--"
        requireView().findViewById<TextView>(R.id.tvGrossProfitActual).text =
            manageTargetMetricCard.grossProfit?.actual ?: "--"
        requireView().findViewById<TextView>(R.id.tvGrossProfitPercent).setText(
            ((manageTargetMetricCard.grossProfit?.percentStr ?: "--") + "%").replace("--%", "--")
        )
        requireView().findViewById<TextView>(R.id.tvPurchaseLabel).text =
            manageTargetMetricCard.purchase?.name ?: "成交套数"
        requireView().findViewById<TextView>(R.id.tvPurchaseTarget).text =
            manageTargetMetricCard.purchase?.target ?: "--"
        requireView().findViewById<TextView>(R.id.tvPurchaseActual).text =
            manageTargetMetricCard.purchase?.actual ?: "--"
        requireView().findViewById<TextView>(R.id.tvPurchasePercent).setText(
            ((manageTargetMetricCard.purchase?.percentStr ?: "--") + "%").replace("--%", "--")
        )
        requireView().findViewById<TextView>(R.id.tvDealAgentLabel).text =
            manageTargetMetricCard.dealAgent?.name ?: "成交经纪人"
        requireView().findViewById<TextView>(R.id.tvDealAgentTarget).text =
            manageTargetMetricCard.dealAgent?.target ?: "--"
        requireView().findViewById<TextView>(R.id.tvDealAgentActual).text =
            manageTargetMetricCard.dealAgent?.actual ?: "--"
        requireView().findViewById<TextView>(R.id.tvDealAgentPercent).setText(
            ((manageTargetMetricCard.dealAgent?.percentStr ?: "--") + "%").replace("--%", "--")
        )
    }

    /**
     * Scrolls so that the chosen section sits 58dp below the top. For example, pos 1 scrolls to
     * llMerchant.top minus 58dp in pixels.
     */
    private fun moveToPosition(pos: Int) {
        requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollTo(
            0,
            (arrayOf<LinearLayout>(
                requireView().findViewById(R.id.llOperate),
                requireView().findViewById(R.id.llMerchant),
                requireView().findViewById(R.id.llFund)
            )[pos].top - activity!!.dip2px(58f))
        )
        // Runs 150 ms after scrollTo, which also fires the scroll listener that computes its own
        // index from the offsets. Setting selectPos afterwards makes the tapped tab the one shown.
        // If the view is already gone by then, the update is skipped.
        Handler().postDelayed(
            {
                val root = view ?: return@postDelayed
                (root.findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)?.selectPos =
                    pos
                root.findViewById<RecyclerView>(R.id.rvStickTitle).adapter?.notifyDataSetChanged()
            },
            150
        )

    }

    /**
     * Pairs a tab label with an icon resource and a PermissionEnum value.
     */
    private data class TabItem(
        val tabName: String,
        val tabIconRes: Int,
        val tabPermission: PermissionEnum
    )
}
