/*
 * Drives the project detail screen. It reads a project id and optional house and branch extras,
 * then fires four presenter requests on every refresh. Each result arrives through a view callback
 * that fills its own block: the header, monthly target, operational data, summaries, trend chart,
 * stock counts or weekly SOP card. A second, plan presenter loads the project's marketing plans,
 * and that list decides where the plan shortcut leads. Shortcut sections are lists of MoreItem
 * tags padded to multiples of five, and onClickOptItemEvent routes each tap by tag to ARouter
 * paths, Flutter routes opened through Hydrofoil, or configured web URLs. mHouse and mBranch are
 * shared state that is seeded from extras, rebuilt from each detail response and handed to the
 * pages opened from here, while EventBus subscribers and a Hydrofoil listener re-run single
 * requests or patch cached data when other screens report changes.
 */
package com.evrivo.project.main

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectMarketInfo
import com.evrivo.project.entity.output.WechatGroup
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.main.adapter.ProjectDetailItemAdapter
import com.evrivo.project.main.adapter.ProjectSopItemAdapter
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.plan.logic.PlanPresenter
import com.evrivo.project.widget.TrendChartHelper
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.H5SaveRefresh
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic
import com.elroro.hydrofoil.Hydrofoil
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evrivo.project.plan.logic.PlanModel
import com.quavanor.mobile.app.UserSpManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.widget.LinearLayout
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toHouse
import com.quavanor.mobile.widget.FddRoundedImageView
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.WrapLayout
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailIcon
import com.quavanor.nh.ddxf.option.output.project.ProjectInfo
import android.widget.ProgressBar
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.nh.ddxf.option.output.project.KeyWaitSettlementInfo
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.evrivo.project.entity.ProjectDetailItem
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.nh.ddxf.option.output.project.ProjectRebatePolicy
import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput
import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend
import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend
import android.Manifest
import callback.LostNavigationCallback
import com.evrivo.project.husecircle.ui.ProjectBuildingRingListActivity
import com.evrivo.project.live.ui.ProjectLiveListActivity
import com.evrivo.project.packagereview.ui.SettlementPackageListActivity
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.nh.ddxf.constant.CustomerStatus
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.evrivo.project.dialog.WeiXinGroupDialog
import com.evrivo.project.entity.ProjectHouseholdStockInfo
import com.quavanor.mobile.event.HandleIncomeRejectEvent
import com.quavanor.mobile.event.ProjectLatLngEvent
import com.quavanor.mobile.event.RefreshProjectEvent
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.div
import android.text.Html
import com.evrivo.project.entity.SopItemData
import com.evrivo.project.widget.SopDataView
import com.quavanor.mobile.entities.ProjectSopWeekInfo
import com.quavanor.mobile.utils.toAmountDynamicString

/**
 * 项目详情的界面
 */
@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    /**
     * Filled by ARouter injection from the "projectId" route extra in initExtras, then overridden
     * by the house extra's projectId when that one is positive. Every presenter request made by
     * this screen reads it, so it must be final before initViews runs.
     */
    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Int = 0

    /**
     * Adapter for the vertical list of shortcut sections. Its data is replaced wholesale on each
     * project detail response through setNewData(initOptItems(...)), and refreshIncomeRejectNum
     * edits one of its items in place and redraws the list.
     */
    private val mAdapter = ProjectDetailItemAdapter(R.layout.item_project_detail_adapter)

    /**
     * Created in initViews and given a fresh tile list from initSopItemList each time weekly SOP
     * data arrives; it feeds a four-column grid.
     */
    private var mSopAdapter: ProjectSopItemAdapter? = null

    /**
     * Group size used by fillItemBySpanCount: every shortcut section is padded with blank items
     * until its length is a multiple of this value.
     */
    private val SPAN_COUNT = 5

    /**
     * Tags stored as the third argument of each MoreItem built in initOptItems and matched again
     * in onClickOptItemEvent; the values must stay distinct, or two shortcuts would open the same
     * page.
     */
    private val ITEM_RECORD = 1         //圈客
    private val ITEM_GUIDE = 2          //带看
    private val ITEM_CUSTOMER = 3       //客户
    private val ITEM_ORDER_BOOK = 4     //认购
    private val ITEM_ORDER_DEAL = 5     //签约
    private val ITEM_PLAN = 6           //代办
    private val ITEM_PACKAGE = 7        //案场包装
    private val ITEM_HOUSE_CIRCLE = 8   //楼盘圈

    private val ITEM_LIVE = 9           //直播

    private val ITEM_DATA = 10          //数据

    private val ITEM_JOURNAL = 11       //沟通日志
    private val ITEM_OPERATION_PLAN = 12        //推广计划
    private val ITEM_JOB_SWITCH = 13            //任务开关
    private val ITEM_HOUSE_VIDEO = 14           //楼盘视频
    private val ITEM_FLAT_MANAGE = 15           //户型管理页面
    private val ITEM_HOUSE_MANAGE = 16          //楼盘管理页面
    private val ITEM_MECHANT_OPERATE = 17       //经纪人/店长运营页
    private val ITEM_SALES_CENTER = 18          //销售中心
    private val ITEM_FACTORING = 19             //保理
    private val ITEM_INCOME_MANAGER = 20        //收益/数据总览
    private val ITEM_SELL_POINT = 21            //楼盘卖点
    private val ITEM_FAQ = 22                   //FAQ
    private val ITEM_RECEIPT_WARNING = 23       //回款预警
    private val ITEM_VR_VIDEO = 24              //VR看房
    private val ITEM_ORDER_PURCHASE = 25        //认筹
    private val ITEM_MERCHANT_MAP = 26          //经纪人签到
    private val ITEM_PROJECT_MERTIRIAL = 27     //楼盘资料
    private val ITEM_PROJECT_POSTER = 28        //专属海报
    private val ITEM_VISIT_NOTE = 29            //看房札记

    /**
     * Plan presenter attached to this same activity beside the main presenter. Its marketList
     * results arrive in onSuccess and become mPlanList.
     */
    private var mPlanPresenter: PlanPresenter? = null

    /**
     * The day and month toggles of the operational data panel, in that order. The tag of whichever
     * one is selected (1 or 3, set in initOpTimeView) tells updateOpTimeView which period type to
     * request.
     */
    var arrayOpView: Array<View>? = null

    /**
     * Latest plan list from the plan presenter; it stays null until the first result arrives, and
     * toPlanActivity uses its size to choose between the add, detail and list pages.
     */
    private var mPlanList: List<ProjectMarketInfo>? = null

    /**
     * Assigned in initViews before the first refresh, because the trend tab listeners set up in
     * showBusinessTrend call it.
     */
    lateinit var chartHelper: TrendChartHelper

    /**
     * Estate data kept from the latest project detail response so that changeLocation can update
     * its sales office coordinates without a reload.
     */
    var houseEstateBasic: HouseEstateBasic? = null

    /**
     * Last WeChat group response. Whether it is still null decides if
     * getValidWechatGroup4ProjectSuccess opens the group dialog.
     */
    private var mWechat: WechatGroup? = null
    /**
     * Assigned in initExtras from the "branch" extra or a default OrgModel. showBasicProjectInfo
     * replaces it from the response only while its orgId is still 0.
     */
    private lateinit var mBranch: OrgModel

    /**
     * House context handed to most pages opened from this screen. It is first taken from the
     * "house" extra and then rebuilt from every project detail response, so pages opened later get
     * the newest data.
     */
    lateinit var mHouse: House

    /**
     * Copied from the latest ProjectInfo and forwarded to the plan detail and plan list pages by
     * toPlanActivity.
     */
    private var supportCouponConfig = false

    override fun getViewById() = R.layout.pro_activity_project_detail

    /**
     * Start timestamp of the operational data period on screen. initOpTimeView resets it to now,
     * and updateOpTimeView moves it before each request.
     */
    private var mOpTime = System.currentTimeMillis()
    /**
     * Offset from the current period in days or months, depending on the selected toggle: 0 is the
     * current period, -1 the one before. It cannot rise above 0, because the forward arrow is
     * disabled whenever the offset is not negative.
     */
    var mOpTimeSpan = 0

    /**
     * While true, a repeated valid WeChat group response only updates mWechat; after the first
     * response the dialog opens again only if this is false.
     */
    var isDefaultRequest = true

    /**
     * Retry action handed to LoadingHelper: it shows the loading state again and repeats the full
     * set of refresh requests.
     */
    private val mReloadAction = Runnable {
        mLoadingHelper?.showLoading()
        onRefresh()
    }

    /**
     * An H5 save reloads only the household stock counts, not the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5Refresh(event: H5SaveRefresh) {
        mPresenter.getProjectHouseholdStock(mProjectId)
    }

    /**
     * After a plan change the plan list is fetched again, so toPlanActivity sees the new count.
     * initPlan must already have created the plan presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: PlanRefresh) {
        mPlanPresenter!!.marketList(mProjectId)
    }

    override fun initExtras() {
        super.initExtras()
        // Injection runs first so that mProjectId holds the routed value before the house extra
        // gets a chance to override it.
        ARouter.getInstance().inject(this)
        mBranch = getExtras("branch", OrgModel())
        mHouse = getExtras("house", House())
        // A house extra with a positive projectId wins over the routed id. For example, routed id
        // 12 with a house projectId of 34 loads project 34, while a house projectId of 0 keeps 12.
        if (mHouse.projectId > 0) {
            mProjectId = mHouse.projectId
        }
    }

    override fun initViews() {
        super.initViews()

        // Flutter pages raise this event after editing quantities. The listener fetches the stock
        // counts again and is removed in onDestroy, so it does not outlive the activity.
        Hydrofoil.getInstance().addEventListener("onRefreshQuantityInfo") { _, _ -> mPresenter.getProjectHouseholdStock(mProjectId) }

        StatisticUtil.onEventParams(getActivity(), "项目详情页", "houseId", "$mProjectId")
        // The plan list is requested before the first project refresh, so the plan shortcut can
        // route correctly as soon as it is tapped.
        initPlan()
        // mReloadAction is registered as the retry action; the loading state is hidden again in
        // the no-argument onComplete.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        // Until showBasicProjectInfo sets the estate name, the title shows the house extra's name
        // or the default text.
        mTitleBar.setTitleText(mHouse.houseName ?: "项目详情")
        findViewById<RecyclerView>(R.id.rvOptBtn).layoutManager = LinearLayoutManager(getActivity())
        findViewById<RecyclerView>(R.id.rvOptBtn).adapter = mAdapter
        mAdapter.setOnItemSelectListener { item ->
            onClickOptItemEvent(item)
        }

        // Four columns, which matches initSopItemList padding its tiles to full rows of four.
        findViewById<RecyclerView>(R.id.rvSopItem).layoutManager = GridLayoutManager(this, 4)
        mSopAdapter = ProjectSopItemAdapter(R.layout.item_project_sop)
        findViewById<RecyclerView>(R.id.rvSopItem).adapter = mSopAdapter
        findViewById<ImageView>(R.id.tv_wexin).setOnClickListener { }

        findViewById<TextView>(R.id.tvCargoVolume).setOnClickListener {
            // Shows a tip explaining that the cargo volume is entered by hand and must be kept
            // current.
            CommonDialogUtils.showTipDialog(getActivity(),  "当前货量","货量信息需手动填写，请及时获取项目货量信息并进行更新" , "cargoVolume")
        }


        // The edit link and its divider line appear only with the house management permission. The
        // link opens the Flutter quantity editor with mHouse.projectId as it stands at click time,
        // so a refreshed project id is used once detail has loaded.
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_HOUSE_MANAGE)) {
            findViewById<TextView>(R.id.tv_edit_goods_number).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_edit_goods_number_line).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_edit_goods_number).setOnClickListener {
                StatisticUtil.onEvent(getActivity(),"1012_projectDetails_currentVolumeEditVolume_click")
                Hydrofoil.getInstance()
                    .open(activity!!, "flutter://quantity_edit", mapOf("projectId" to mHouse.projectId))

            }
        } else {
            findViewById<TextView>(R.id.tv_edit_goods_number).visibility = View.GONE
            findViewById<View>(R.id.tv_edit_goods_number_line).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvOpDataTitle).setOnClickListener {
            CommonDialogUtils.showTipDialog(
                    getActivity(),
                    R.layout.pro_layout_tip_operational_data, "我知道了")
        }

        findViewById<TextView>(R.id.tvTitleMonthTarget).setOnClickListener {
            CommonDialogUtils.showTipDialog(
                    getActivity(),
                    R.layout.layout_tip_pro_plan_month_target, "我知道了")
        }

        // Each tap builds a new tip dialog and shows it under the tag "tip_open"; the summary
        // title below does the same under "tip_summary".
        findViewById<TextView>(R.id.tvTitleOpenAccount).setOnClickListener {
            val dialog = TipDialog.Builder(getActivity()!!)
                    .setTitle("关键待结算")
                    .setContent("本项目累计的待结算数据")
                    .setGravity(Gravity.CENTER)
                    .create()
            dialog.show(supportFragmentManager, "tip_open")
        }

        findViewById<TextView>(R.id.tvTitleSummaryData).setOnClickListener {
            val dialog = TipDialog.Builder(getActivity()!!)
                    .setTitle("汇总数据")
                    .setContent("本项目累计的汇总数据")
                    .setGravity(Gravity.CENTER)
                    .create()
            dialog.show(supportFragmentManager, "tip_summary")
        }

        // Resets the period controls to the current month before initOpClickListener wires the
        // toggles and arrows that change them.
        initOpTimeView()

        initOpClickListener()


        findViewById<TextView>(R.id.tvSwitchTargetMonth).apply {
            // Shows the current month until showTargetMonthlyData replaces it with the plan month
            // from the response.
            text = System.currentTimeMillis().toDateString("yyyy.MM")
        }
        findViewById<TextView>(R.id.tvSwitchTargetMonth).setOnClickListener {

            // The dialog collects a specialist ID as free text and hands it to
            // doSwitchTargetMonth, which checks it before any request is made.
            CommonDialogUtils.showEditPlanTargetTip(
                    getActivity(),
                    "切换他人计划",
                    "请输入动销专员ID",
                    "切换",
                    "取消",
                    "",
                    false) {
                doSwitchTargetMonth(it)
            }
        }

        //计佣
        findViewById<RelativeLayout>(R.id.rlCommission).setOnClickListener {
            StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_commission_click", "houseId", "$mProjectId")
            // A fresh House carries only the five fields that the settlement rules page needs, and
            // that page opens on tab 2.
            House().apply {
                this.projectId = mHouse.projectId
                this.branchName = mHouse.branchName
                this.houseId = mHouse.houseId
                this.cityName = mHouse.cityName
                this.houseName = mHouse.houseName
            }.also {
                ARouter.getInstance().build("/project/page/settlement_rules").withSerializable("house", it)
                    .withInt("tab", 2)
                    .navigation()
            }
        }

        // The trend chart helper wraps the chart view; it must exist before onRefresh below can
        // lead to showBusinessTrend.
        chartHelper = TrendChartHelper(findViewById(R.id.chartTrend))

        // First load: shows the loading state and runs the same requests that pull-to-refresh
        // triggers.
        mLoadingHelper?.showLoading()
        onRefresh()
    }

    private fun initPlan() {
        // A second presenter is bound to this activity with its own PlanModel and immediately asks
        // for the plan list of mProjectId, which initExtras has already settled.
        mPlanPresenter = PlanPresenter()
        mPlanPresenter!!.attachVM(this, PlanModel())
        mPlanPresenter!!.marketList(mProjectId)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Results delivered here are taken as the plan list from marketList and cached for
        // toPlanActivity.
        mPlanList = result as List<ProjectMarketInfo>
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initViews so the Hydrofoil event no longer reaches this
        // finished activity.
        Hydrofoil.getInstance().removeEventListener("onRefreshQuantityInfo");
    }

    override fun onComplete(requestCode: Int) {

        // Every request code except 100 dismisses the pop-up through dismissPop.
        if (requestCode != 100) {
            dismissPop()
        }
    }

    override fun onClickRightSecondaryTv() {
        super.onClickRightSecondaryTv()
        // Queries share info for the current project; the poster shortcut in onClickOptItemEvent
        // makes the same call.
        mPresenter.queryShareInfo(this as AppCompatActivity, mProjectId)
        StatisticUtil.onEventParams(
                activity as Context,
                "1012_projectDetails_share_click",
                "houseId", "${mHouse?.projectId}"
        );

    }

    override fun onClickRightTv() {
        // The configured project info URL may contain a ":projectId" placeholder, which is
        // replaced with mProjectId before the web view opens; for example "…/info/:projectId"
        // becomes "…/info/12" for project 12.
        var url = UserSpManager.getInstance(activity as Context).getDdxfConfig("projectInfoUrl")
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

    /**
     * Pull-to-refresh entry point; it delegates to the no-argument overload so the gesture and the
     * retry action run identical requests.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    /**
     * Resets the operational period to the current month, then sends four independent requests for
     * detail, monthly target, stock and SOP week info. The pull-to-refresh spinner stops in
     * showBasicProjectInfo once the detail arrives, not when all four finish.
     */
    fun onRefresh() {
        initOpTimeView()
        mPresenter.getProjectDetail(mProjectId, mProjectId)
        mPresenter.getTargetMonthly(mProjectId, System.currentTimeMillis())
        mPresenter.getProjectHouseholdStock(mProjectId)
        mPresenter.getProjectSopWeekInfo(mProjectId)
    }

    override fun onComplete() {
        super.onComplete()
        // Hides the loading overlay once the base class reports that a request has finished.
        mLoadingHelper.hide()
    }

    /**
     * Shows the monthly target of the plan whose id was typed into the switch dialog.
     */
    private fun doSwitchTargetMonth(planId: String) {
        // Input is trimmed before parsing, so " 1024 " becomes 1024. Anything that is not a whole
        // number, including empty input, shows a toast and sends no request.
        val id = planId.trim().toLongOrNull()
        if (id == null) {
            showToast("请输入正确的ID")
            return
        }
        mPresenter.getPlanTargetMonthly(id)
    }


    override fun showBasicProjectInfo(projectInfo: ProjectInfo?, projectDetailIcon: ProjectDetailIcon?) {
        // A null response is replaced by an empty ProjectInfo, so every view below is still
        // filled, with defaults.
        val projectInfo = projectInfo ?: ProjectInfo()
        // mHouse is rebuilt from the response on every call, so the branch and any missing ids
        // must be applied again further down.
        mHouse = projectInfo.toHouse()
        // The edit and share icons appear only after the first detail response has loaded.
        mTitleBar.setRightIcon(R.string.icon_edit)
        mTitleBar.setRightSecondaryIcon(R.string.icon_share)

        // The refresh layout becomes visible and the spinner stops here, so a refresh ends when
        // the detail arrives even if the other requests are still running.
        findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).visibility = View.VISIBLE
        findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).finishRefresh()

        // If toHouse left projectId unset, the project id and the estate id and name are taken
        // directly from the response.
        if (mHouse.projectId <= 0) {
            mHouse.projectId = projectInfo.projectId.toInt()
            val houseEstateBasic = projectInfo.houseEstateBasic
            if (houseEstateBasic != null) {
                mHouse.houseId = houseEstateBasic.estateId.toInt()
                mHouse.houseName = houseEstateBasic.estateName
            }
        }

        supportCouponConfig = projectInfo.supportCouponConfig

        // Shortcut sections are rebuilt from this response, so the permission checks and the
        // handover flag are evaluated again on every refresh. Pending referral and guide counts
        // default to 0 when the icon data is null.
        mAdapter.setNewData(initOptItems(projectInfo, projectDetailIcon?.toBeHandleReferralNum, projectDetailIcon?.toBeHandleGuideNum, projectDetailIcon?.showHandoverButton))


        // A branch from the extras is kept; only an empty one (orgId 0) is filled from the
        // response. In both cases it is then copied into the freshly rebuilt mHouse, which later
        // pages read.
        if (mBranch.orgId == 0L) {
            mBranch = OrgModel(projectInfo.branchId.toLong(), projectInfo.branchName)
        }
        mHouse.branchId = mBranch.orgId
        mHouse.branchName = mBranch.orgName

        // Stored in the field so that changeLocation can update its coordinates later.
        houseEstateBasic = projectInfo.houseEstateBasic
        val activity = activity
        val housePhotoUrl = houseEstateBasic?.albumCoverImageUrl
        GlideUtils.displayThumbnail(activity, findViewById<FddRoundedImageView>(R.id.ivHouse), housePhotoUrl)
        findViewById<TextView>(R.id.tvFactoringTag).isVisible(projectInfo.supportFactoring)
        findViewById<TextView>(R.id.tvHouseName).text = houseEstateBasic?.estateName ?: "--"
        // Caps the name width at the screen width minus 240dp. On a 1080px-wide screen at density
        // 3 that is 1080 - 720 = 360px.
        findViewById<TextView>(R.id.tvHouseName).maxWidth = AndroidUtils.getScreenWidth() - AndroidUtils.dip2px(activity, 240f)
        findViewById<TextView>(R.id.tvHouseAddr).text = houseEstateBasic?.estateAddress ?: "--"
        mTitleBar.setTitleText(houseEstateBasic?.estateName ?: "项目运营")

        // The price row shows only when showToAgentPrice is above 0; a missing estate counts as 0
        // and hides it.
        findViewById<TextView>(R.id.tvHousePrice).isVisible((projectInfo.houseEstateBasic?.showToAgentPrice ?: 0) > 0)
        findViewById<TextView>(R.id.tvHousePrice).text = "${projectInfo.houseEstateBasic?.showToAgentPrice}元/m²"

        // The map click handler receives the whole ProjectInfo, and the hint text forwards its own
        // clicks to that same layout.
        findViewById<LinearLayout>(R.id.llLoc).setOnClickListener(ProjectMapClickListener(this, projectInfo))
        findViewById<TextView>(R.id.tvLocHint).setOnClickListener() {
            findViewById<LinearLayout>(R.id.llLoc).performClick();
        }

        // City and district are joined by a space, and a missing part becomes an empty string.
        findViewById<TextView>(R.id.tvDistrict).text = "${houseEstateBasic?.cityName ?: ""} ${houseEstateBasic?.districtName ?: ""}"
        findViewById<TextView>(R.id.tvDevName).text = houseEstateBasic?.developerName ?: ""
        findViewById<TextView>(R.id.tvDevBranch).text = houseEstateBasic?.developerBranchName ?: ""
        findViewById<View>(R.id.divDev).isVisible(findViewById<TextView>(R.id.tvDevBranch).text.isNotEmpty() && findViewById<TextView>(R.id.tvDevName).text.isNotEmpty());//开发商和分公司都有的，才显示这个分割线
        findViewById<TextView>(R.id.tvPM).text = projectInfo.projectManager ?: "--"
        // A dash joins the two dates only when an end time exists. When both times are at most 0
        // the whole line is empty.
        val time = if (projectInfo.validEndTime > 0) "-" else ""
        findViewById<TextView>(R.id.tvCoopDuration).text = if (projectInfo.validBeginTime <= 0 && projectInfo.validEndTime <= 0) "" else "合作时间: ${projectInfo.validBeginTime.toDateString()}$time${projectInfo.validEndTime.toDateString()}"

        findViewById<TextView>(R.id.tvProjectId).text = "项目ID: ${projectInfo.projectId}"
        findViewById<TextView>(R.id.tvHouseId).text = "楼盘ID: ${houseEstateBasic?.estateId ?: "--"}"
        // onlineStatus values 0, 1 and 2 each pick a label text, a text colour and an outline
        // drawable; any other value hides the label.
        when (projectInfo.onlineStatus) {
            0 -> {
                findViewById<TextView>(R.id.lblStatus).text = "未上线"
                findViewById<TextView>(R.id.lblStatus).setTextColor(this@ProjectDetailActivity.getResColor(R.color.cm_text_orange))
                findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            1 -> {
                findViewById<TextView>(R.id.lblStatus).text = "在线"
                findViewById<TextView>(R.id.lblStatus).setTextColor(this@ProjectDetailActivity.getResColor(R.color.cm_text_green))
                findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
            2 -> {
                findViewById<TextView>(R.id.lblStatus).text = "已下线"
                findViewById<TextView>(R.id.lblStatus).setTextColor(this@ProjectDetailActivity.getResColor(R.color.cm_text_09))
                findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_999_r2)
            }
            else -> findViewById<TextView>(R.id.lblStatus).isVisible(false)

        }

        //添加重点项目标签
        findViewById<FontIconView>(R.id.tvImportantProject).isVisible(projectInfo.importantProject)
        // The level label, its clickable row and the separator all hide when projectLevel is null
        // or empty.
        findViewById<TextView>(R.id.tvProjectLevel).isVisible(!projectInfo.projectLevel.isNullOrEmpty())
        findViewById<TextView>(R.id.tvProjectLevel).text = projectInfo.projectLevel
        findViewById<RelativeLayout>(R.id.rlProjectLevel).isVisible(!projectInfo.projectLevel.isNullOrEmpty())
        findViewById<RelativeLayout>(R.id.rlProjectLevel).setOnClickListener {
            val context = activity
            StatisticUtil.onEventParams(context, "1012_projectDetails_level_click", "houseProjectId", "${mHouse.projectId}")
            // The level page URL is read from config at click time. An empty config means the
            // click does nothing; otherwise ":projectId" is replaced with mProjectId.
            val url = UserSpManager.getInstance(context).getDdxfConfig("projectLevelUrl")
            if (!url.isNullOrEmpty()) {
                val u = if (url.contains(":projectId")) url.replace(":projectId", "$mProjectId") else url
                ARouter.getInstance().build("/common/page/webview").withString("url", u).navigation()
            }

        }
        findViewById<View>(R.id.separatorLevel).isVisible(!projectInfo.projectLevel.isNullOrEmpty())
        findViewById<TextView>(R.id.tvProjectLevelValue).text = projectInfo.projectLevel
        //项目生命周期
        findViewById<TextView>(R.id.tvProjectTurnPeriod).isVisible(!projectInfo.projectLifeCycle.isNullOrEmpty())
        findViewById<TextView>(R.id.tvProjectTurnPeriod).text = projectInfo.projectLifeCycle
        // Old tag views are removed before rebuilding, so repeated refreshes do not stack
        // duplicate labels.
        findViewById<WrapLayout>(R.id.llTags).removeAllViews()
        if (!isNullOrEmpty(projectInfo.tagList)) {
            for (s in projectInfo.tagList) {
                findViewById<WrapLayout>(R.id.llTags).addView(createLabelView(s))
            }
        }

    }

    override fun onBackPressed() {
        // The base class handles back first, and the analytics event then reports the project id
        // from mHouse.
        super.onBackPressed()
        var sAttribute1: String = mHouse.getProjectId().toString()
        StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_back_click", *arrayOf("houseId", sAttribute1))
    }

    override fun showSummaryData(summaryDataOutput: SummaryDataOutput?) {
        // Counts go through toPositiveString and money values through convertAmountToText with no
        // unit. A null output still reaches every field, as null values.
        findViewById<TextView>(R.id.tvSummaryMerchantPurchase).asNumberFont().text = summaryDataOutput?.merchantPurchaseCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryRecord).asNumberFont().text = summaryDataOutput?.referralCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryGuide).asNumberFont().text = summaryDataOutput?.guideCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryPurchase).asNumberFont().text = summaryDataOutput?.purchaseCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryProjectCollect).asNumberFont().text = summaryDataOutput?.projectFollowCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryRecordShop).asNumberFont().text = summaryDataOutput?.referralMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryGuideShop).asNumberFont().text = summaryDataOutput?.guideMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryPurchaseShop).asNumberFont().text = summaryDataOutput?.purchaseMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryReceive).asNumberFont().text = convertAmountToText(summaryDataOutput?.receivableTotal)
        findViewById<TextView>(R.id.tvSummaryGrossProfit).asNumberFont().text = convertAmountToText(summaryDataOutput?.grossProfit)
        findViewById<TextView>(R.id.tvSummaryReceipt).asNumberFont().text = convertAmountToText(summaryDataOutput?.receivedTotal)
        findViewById<TextView>(R.id.tvSummaryConfirm).asNumberFont().text = convertAmountToText(summaryDataOutput?.confirmedTotal)
    }

    override fun showKeyWaitSettleInfo(keyWaitSettlementInfo: KeyWaitSettlementInfo?) {
        // The pending amounts get the "万" unit. Counts get a "套" suffix, and a null count or a
        // null output shows "--".
        findViewById<TextView>(R.id.tvUnRecvAmount).asNumberFont().text = convertAmountToText(keyWaitSettlementInfo?.unRecvTotal, "万")
        findViewById<TextView>(R.id.tvUnConfirmAmount).asNumberFont().text = convertAmountToText(keyWaitSettlementInfo?.unConfirmTotal, "万")
        findViewById<TextView>(R.id.tvWaitSettlementAmount).asNumberFont().text = convertAmountToText(keyWaitSettlementInfo?.waitSettlement, "万")
        findViewById<TextView>(R.id.tvUnRecvCount).asNumberFont().text = keyWaitSettlementInfo?.unRecvTotalNum?.let { "${it}套" } ?: "--"
        findViewById<TextView>(R.id.tvUnConfirmCount).asNumberFont().text = keyWaitSettlementInfo?.unConfirmNum?.let { "${it}套" } ?: "--"
        findViewById<TextView>(R.id.tvWaitSettlementCount).asNumberFont().text = keyWaitSettlementInfo?.waitSettlementNum?.let { "${it}套" } ?: "--"
    }

    override fun showTargetMonthlyData(targetMonthlyOutput: TargetMonthlyOutput?) {
        // A missing status text shows "未提交". A missing status becomes -1 before the PlanStatusEnum
        // lookup, and anything other than TBC, REJECTED or CONFIRMED falls back to the grey colour
        // and outline.
        findViewById<TextView>(R.id.tvPlanStatus).displayText(targetMonthlyOutput?.statusDesc ?: "未提交")
        findViewById<TextView>(R.id.tvSwitchTargetMonth).text = targetMonthlyOutput?.planMonth.toDateString("yyyy.MM")
        val status = targetMonthlyOutput?.status ?: -1
        val displayStatusEnum = PlanStatusEnum.get(status)
        findViewById<TextView>(R.id.tvPlanStatus).setTextColor(getResColor(when (displayStatusEnum) {
            PlanStatusEnum.TBC -> R.color.cm_status_orange
            PlanStatusEnum.REJECTED -> R.color.cm_status_red
            PlanStatusEnum.CONFIRMED -> R.color.cm_status_green
            else -> R.color.cm_text_09
        }))
        findViewById<TextView>(R.id.tvPlanStatus).setBackgroundResource(when (displayStatusEnum) {
            PlanStatusEnum.TBC -> R.drawable.btn_stroke_orange_r2
            PlanStatusEnum.REJECTED -> R.drawable.btn_stroke_red_r2
            PlanStatusEnum.CONFIRMED -> R.drawable.btn_stroke_green_r2
            else -> R.drawable.btn_stroke_999_r2
        })
        // Statuses above 1 carry a monthly target whose progress can be shown
        val hasTarget = (targetMonthlyOutput?.status ?: 0) > 1
        // Without a target the hint shows and both the progress and commission blocks hide; a null
        // output counts as status 0 here.
        findViewById<TextView>(R.id.tvHint).isVisible(!hasTarget)
        findViewById<LinearLayout>(R.id.llProgress).isVisible(hasTarget)
        findViewById<LinearLayout>(R.id.ll_commission).isVisible(hasTarget)
        if (hasTarget) {
            // A missing percentage would print "--%", and the replace turns it into a plain "--";
            // for example "实际: 3套 (--%)" becomes "实际: 3套 (--)".
            findViewById<TextView>(R.id.tvCommissionRatio).text = "${(targetMonthlyOutput?.settleableReceivablePercentFormat ?: "--")}%".replace("--%", "--")
            findViewById<TextView>(R.id.tvDealfinished).text = "实际: ${(targetMonthlyOutput?.purchaseOrderNum ?: "--")}套 (${(targetMonthlyOutput?.purchaseOrderProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvIncomeFinished).text = "实际: ${(targetMonthlyOutput?.receivableAmount.toBigAmountString("###.#"))}万元 (${(targetMonthlyOutput?.receivableProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvGrossProfitFinished).text = "实际: ${(targetMonthlyOutput?.grossProfitAmount.toBigAmountString("###.#"))}万元 (${(targetMonthlyOutput?.grossProfitProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvReceiptFinished).text = "实际: ${(targetMonthlyOutput?.receiptAmount.toBigAmountString("###.#"))}万元 (${(targetMonthlyOutput?.receiptProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvDealTarget).text = "目标: ${(targetMonthlyOutput?.targetPurchaseOrderNum ?: "--")}套"
            findViewById<TextView>(R.id.tvIncomeTarget).text = "目标: ${(targetMonthlyOutput?.targetReceivableAmount.toBigAmountString("###.#"))}万元"
            findViewById<TextView>(R.id.tvGrossProfitTarget).text = "目标: ${(targetMonthlyOutput?.targetGrossProfitAmount.toBigAmountString("###.#"))}万元"
            findViewById<TextView>(R.id.tvReceiptTarget).text = "目标: ${(targetMonthlyOutput?.targetReceiptAmount.toBigAmountString("###.#"))}万元"
            // Progress fractions are multiplied by 100 and truncated to Int, so 0.456 sets 45, and
            // a null progress sets 0.
            findViewById<ProgressBar>(R.id.pbDeal).setProgress(((targetMonthlyOutput?.purchaseOrderProgress ?: 0.0) * 100).toInt())
            findViewById<ProgressBar>(R.id.pbIncome).setProgress(((targetMonthlyOutput?.receivableProgress ?: 0.0) * 100).toInt())
            findViewById<ProgressBar>(R.id.pbGrossProfit).setProgress(((targetMonthlyOutput?.grossProfitProgress ?: 0.0) * 100).toInt())
            findViewById<ProgressBar>(R.id.pbReceipt).setProgress(((targetMonthlyOutput?.receiptProgress ?: 0.0) * 100).toInt())
        }
    }

    override fun showOperationalData(date: Long, operationalDataOutput: OperationalDataOutput?) {

        // Period counts use toPositiveString; the four money fields below go through
        // convertAmountToText without a unit.
        findViewById<TextView>(R.id.tvMonthRecordNum).asNumberFont().text = operationalDataOutput?.referralCount.toPositiveString()
        findViewById<TextView>(R.id.tvMonthGuideNum).asNumberFont().text = operationalDataOutput?.guideCount.toPositiveString()
        findViewById<TextView>(R.id.tvMonthBookNumber).asNumberFont().text = operationalDataOutput?.bookNum.toPositiveString()
        findViewById<TextView>(R.id.tvMonthSubscribeNumber).asNumberFont().text = operationalDataOutput?.purchaseCount.toPositiveString()

        findViewById<TextView>(R.id.tvOpRecordShop).asNumberFont().text = operationalDataOutput?.referralMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvOpGuideShop).asNumberFont().text = operationalDataOutput?.guideMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvOpPurchaseShop).asNumberFont().text = operationalDataOutput?.purchaseMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvOpBookShop).asNumberFont().text = operationalDataOutput?.bookingMerchantCount.toPositiveString()

        val receivable = convertAmountToText(operationalDataOutput?.receivableTotal)
        findViewById<TextView>(R.id.tvMonthReceiveAmount).asNumberFont().text = receivable

        val commission = convertAmountToText(operationalDataOutput?.confirmTotal)
        findViewById<TextView>(R.id.tvMonthConfirmAmount).asNumberFont().text = commission

        val gross = convertAmountToText(operationalDataOutput?.grossProfit)
        findViewById<TextView>(R.id.tvGrossProfitAmount).asNumberFont().text = gross

        val receipt = convertAmountToText(operationalDataOutput?.receiptTotal)
        findViewById<TextView>(R.id.tvMonthReceiptAmount).asNumberFont().text = receipt
    }

    override fun showBusinessTrend(referralNumTrends: MutableList<ReferralNumTrend>?,
                                   guideNumTrends: MutableList<GuideNumTrend>?,
                                   purchaseNumTrends: MutableList<PurchaseNumTrend>?) {

        // The tab order here must match nodeList and lineResIds: index 0 is referrals in blue, 1
        // is guides in orange, 2 is purchases in green.
        val tvTrends = arrayOf(findViewById<TextView>(R.id.tvTrendRecord), findViewById<TextView>(R.id.tvTrendGuide), findViewById<TextView>(R.id.tvTrendDeal))

        // Each list is sorted in place by time so every chart line runs in time order; null lists
        // stay null.
        referralNumTrends?.sortBy { it.time }
        guideNumTrends?.sortBy { it.time }
        purchaseNumTrends?.sortBy { it.time }

        // A null source list gives a null entry, which is passed to the chart as it is.
        val nodeList = arrayOf(
            referralNumTrends?.mapTo(ArrayList()) { TrendChartHelper.TrendNode(it.time, it.referralNum) },
            guideNumTrends?.mapTo(ArrayList()) { TrendChartHelper.TrendNode(it.time, it.guideNum) },
            purchaseNumTrends?.mapTo(ArrayList()) { TrendChartHelper.TrendNode(it.time, it.purchaseNum) }
        )

        val lineResIds = arrayOf(R.color.cm_chart_blue, R.color.cm_chart_orange, R.color.cm_chart_green)

        // Each call replaces the listeners, so a click always charts the lists from the latest
        // response, and only the clicked tab stays selected.
        tvTrends.forEach { tv ->
            tv.setOnClickListener {
                tvTrends.forEach { it.isSelected = false }
                tv.isSelected = true

                // The chart update is skipped when the trend container is not in the layout.
                if (findViewById<View>(R.id.svBusinessTrend) != null) {
                    val lineIndex = tvTrends.indexOf(tv)
                    chartHelper.updateChart(nodeList[lineIndex], getResColor(lineResIds[lineIndex]))
                }
            }
        }

        // A simulated click makes the guide line the chart shown by default whenever new trend
        // data arrives.
        findViewById<TextView>(R.id.tvTrendGuide).performClick()
    }

    override fun updateMyHouseResourceSuccess(houseResourceNum: String) {
        // Shows the new count, then closes the confirm dialog tagged "changeMyResource" if it is
        // still attached. dismissAllowingStateLoss avoids the state-loss exception if the activity
        // has already saved its state.
        findViewById<TextView>(R.id.tvOnSaleHouseResource).asNumberFont().text = houseResourceNum
        (supportFragmentManager.findFragmentByTag("changeMyResource") as? ConfirmDialog)?.apply {
            dismissAllowingStateLoss()
        }
    }

    override fun updateAllHouseResourceSuccess(houseResourceNum: String?) {
        // Same flow as the method above, for the project-wide count and the "changeHouseResource"
        // dialog.
        findViewById<TextView>(R.id.tvProjectHouseResource).asNumberFont().text = houseResourceNum
        (supportFragmentManager.findFragmentByTag("changeHouseResource") as? ConfirmDialog)?.apply {
            dismissAllowingStateLoss()
        }
    }

    override fun showCommissionInfo(commissionStr: String?) {
        // Null or empty commission text shows a prompt to set up a commission plan.
        findViewById<TextView>(R.id.tvCommissionRule).text = if (commissionStr.isNullOrEmpty()) "无佣金方案，请设置" else commissionStr
    }

    override fun showProjectRebateInfo(projectRebatePolicy: ProjectRebatePolicy?) {
        // The rebate row shows only when rebateStatus is 1; otherwise it is hidden and the method
        // returns before setting text or a listener.
        if(projectRebatePolicy == null || projectRebatePolicy.rebateStatus != 1) {
            findViewById<LinearLayout>(R.id.ll_project_rebate).isVisible(false)
            return
        }
        findViewById<LinearLayout>(R.id.ll_project_rebate).isVisible(true)
        findViewById<TextView>(R.id.tv_rebate_content).text = projectRebatePolicy.rebateContent
        findViewById<LinearLayout>(R.id.ll_project_rebate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The rebate info URL is read from config on each click, with no placeholder
                // substitution.
                var url = UserSpManager.getInstance(activity).getDdxfConfig("projectRebateInfoUrl")
                ARouter.getInstance().build("/common/page/webview")
                    .withString("url", url)
                    .navigation()
            }
        })
    }

    /**
     * Builds five titled sections in a fixed order and pads each through fillItemBySpanCount.
     * Sizes vary with the flags: order handling has 5 items and needs no padding; project
     * operations has 5, or 6 with handover, padded to 10 in that case; acquisition has 3 or 4,
     * padded to 5; project info has 6 to 8 depending on two permissions, padded to 10; data has 3,
     * padded to 5.
     */
    private fun initOptItems(output: ProjectInfo,
                                   unRecordNum: Int?,
                                   unGuideNum: Int?,
                                   isShowHandoverButton: Boolean?): List<ProjectDetailItem> {

        val itemList = ArrayList<ProjectDetailItem>()
        // 订单处理
        val item = ProjectDetailItem()
        val dealRoomList = ArrayList<MoreItem>()
        // Pending referral and guide counts become badge numbers, defaulting to 0. Income
        // management carries the response's count of rejected receivable confirmations, which
        // refreshIncomeRejectNum later lowers.
        dealRoomList.add(MoreItem(R.drawable.pro_ic_record, "报备处理", ITEM_RECORD, unRecordNum ?: 0))
        dealRoomList.add(MoreItem(R.drawable.pro_ic_guide, "带看确认", ITEM_GUIDE, unGuideNum ?: 0))
        dealRoomList.add(MoreItem(R.drawable.ic_book_purchase, "认购认筹", ITEM_ORDER_PURCHASE))
        dealRoomList.add(MoreItem(R.drawable.ic_income_managerment, "收入管理", ITEM_INCOME_MANAGER,output.receivableConfirmRejectNum))
        dealRoomList.add(MoreItem(R.drawable.cm_ic_factoring_manager, "商户结佣", ITEM_FACTORING))
        item.title = "订单处理"
        item.items = fillItemBySpanCount(dealRoomList)
        itemList.add(item)

        // 项目运营
        val item2 = ProjectDetailItem()
        val shopList = ArrayList<MoreItem>()
        shopList.add(MoreItem(R.drawable.icon_shanghu, "项目运营", ITEM_MECHANT_OPERATE))
        shopList.add(MoreItem(R.drawable.ic_merchant_map, "商户地图", ITEM_MERCHANT_MAP))
        shopList.add(MoreItem(R.drawable.cm_icon_yingxiaozhongxin, "营销中心", ITEM_SALES_CENTER))
        shopList.add(MoreItem(R.drawable.pro_ic_payback_warn, "回款预警", ITEM_RECEIPT_WARNING))
        // The handover entry appears only when the icon data explicitly says true; null hides it.
        if (isShowHandoverButton == true) {
            shopList.add(MoreItem(R.mipmap.job_switch, "工作交接", ITEM_JOB_SWITCH))
        }
        shopList.add(MoreItem(R.drawable.pro_ic_customer, "客户运营", ITEM_CUSTOMER))
        item2.title = "项目运营"
        item2.items = fillItemBySpanCount(shopList)
        itemList.add(item2)

        // 我要获客
        val item3 = ProjectDetailItem()
        val propertyList = ArrayList<MoreItem>()
        propertyList.add(MoreItem(R.drawable.pro_ic_house_circle, "楼圈动态", ITEM_HOUSE_CIRCLE))
        // The video entry depends on a permission that is checked again at every rebuild.
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_VIDEO)) {
            propertyList.add(MoreItem(R.drawable.pro_ic_house_video, "楼盘视频", ITEM_HOUSE_VIDEO))
        }
        propertyList.add(MoreItem(R.drawable.pro_ic_live, "现场直播", ITEM_LIVE))
        propertyList.add(MoreItem(R.drawable.ic_poster_manage, "海报管理", ITEM_PROJECT_POSTER))
        item3.title = "我要获客"
        item3.items = fillItemBySpanCount(propertyList)
        itemList.add(item3)

        // 项目信息
        val item5 = ProjectDetailItem()
        val propertyList3 = ArrayList<MoreItem>()
        propertyList3.add(MoreItem(R.drawable.pro_ic_plan, "推广方案", ITEM_PLAN))
        propertyList3.add(MoreItem(R.drawable.pro_ic_package, "结算规则", ITEM_PACKAGE))
        propertyList3.add(MoreItem(R.drawable.icon_sell_point, "拓客卖点", ITEM_SELL_POINT))
        // House and floor-plan management entries each need their own permission, so this section
        // ranges from 6 to 8 items.
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_HOUSE_MANAGE)) {
            propertyList3.add(MoreItem(R.drawable.pro_ic_house_manage, "房源管理", ITEM_HOUSE_MANAGE))
        }
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_APARTMENT_MANAGE)) {
            propertyList3.add(MoreItem(R.drawable.pro_ic_flat_manage, "户型管理", ITEM_FLAT_MANAGE))
        }
        propertyList3.add(MoreItem(R.drawable.icon_faq, "项目问答", ITEM_FAQ))
        propertyList3.add(MoreItem(R.drawable.ic_vr_video, "VR视频", ITEM_VR_VIDEO))
        propertyList3.add(MoreItem(R.drawable.icon_visit_note, "看房笔记", ITEM_VISIT_NOTE))
        item5.title = "项目信息"
        item5.items = fillItemBySpanCount(propertyList3)
        itemList.add(item5)

        // 项目数据
        val item6 = ProjectDetailItem()
        val dataList = ArrayList<MoreItem>()
        dataList.add(MoreItem(R.drawable.pro_ic_data, "项目数据", ITEM_DATA))
        dataList.add(MoreItem(R.drawable.pro_ic_sale_journal, "销售日报", ITEM_JOURNAL))
        dataList.add(MoreItem(R.drawable.cm_ic_operation_plan, "项目经营", ITEM_OPERATION_PLAN))
        item6.title = "项目数据"
        item6.items = fillItemBySpanCount(dataList)
        itemList.add(item6)
        return itemList
    }

    //点击更多icon
    private fun onClickOptItemEvent(item: MoreItem?) {
        // A null item or a tag that is not an Int maps to -1, which matches no branch, so such
        // taps do nothing.
        when (item?.itemTag as? Int ?: -1) {
            ITEM_RECORD -> {//待报备
                    onEvent("ProjectDetail_handleReport")
                    // Report handling opens the record list filtered by the RECORD status and
                    // passes both the house and the branch.
                    ARouter.getInstance().build("/customer/page/record_list").withInt("type", CustomerStatus.RECORD.status)
                            .withSerializable("house", mHouse)
                            .withSerializable("branch", mBranch).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_processingReport_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_GUIDE -> {//待带看
                    onEvent("ProjectDetail_confirmVisit")
                    // Guide confirmation opens the guide list filtered by the GUIDE status, with
                    // only the house passed.
                    ARouter.getInstance().build("/customer/page/guide_list").withInt("type", CustomerStatus.GUIDE.status)
                            .withSerializable("house", mHouse).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_takeAway_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_CUSTOMER -> {//客户
                    onEvent("ProjectDetail_CRM")
                    ARouter.getInstance().build("/customer/page/customer_list")//客户列表
                            .withSerializable("house", mHouse)
                            .withSerializable("branch", mBranch).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_customerOperations_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_ORDER_BOOK -> {//认筹
                onEvent("ProjectDetail_deposit")
                ARouter.getInstance().build("/order/page/book_list").withSerializable("house", mHouse).navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_subscription_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_ORDER_DEAL -> {//认购
                    onEvent("ProjectDetail_subscription")
                    ARouter.getInstance().build("/order/page/purchase_list").withSerializable("house", mHouse).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_subscription_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_PLAN -> {//营销方案
                onEvent("ProjectDetail_program")
                // Where this goes depends on the cached plan list; see toPlanActivity.
                toPlanActivity()
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_promotionProgram_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_PACKAGE -> {//结佣规则
                onEvent("ProjectDetail_viewCombo")
                // The settlement package list is opened through its own static entry, with the
                // current house.
                SettlementPackageListActivity.toHere(activity, mHouse)
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_settlementRules_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_HOUSE_CIRCLE -> {//楼盘圈
                    onEvent("ProjectDetail_viewDynamic")
                    ProjectBuildingRingListActivity.toHere(activity, mHouse)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_buildingCircle_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_LIVE -> {
                    onEvent("ProjectDetail_viewLive")
                    ProjectLiveListActivity.toHere(this,mHouse)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_liveBroadcast_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_DATA -> {//项目数据
                    onEvent("ProjectDetail_data")
                    // The project data page gets the house and branch and is told the project
                    // cannot be changed there.
                    ARouter.getInstance().build("/common/page/data_project_detail")
                            .withSerializable("house", mHouse)
                            .withSerializable("branch", mBranch)
                            .withBoolean("canChangeProject", false)
                            .navigation(this)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectData_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_JOURNAL -> {//销售日报
                    ARouter.getInstance().build("/project/page/sale_journal").withSerializable("house", mHouse).navigation(this)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_salesDaily_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_OPERATION_PLAN -> {
                ARouter.getInstance().build("/project/page/project_manager").withSerializable("house", mHouse).navigation(activity!!)
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectManagement_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_JOB_SWITCH -> {//员工调岗
                ARouter.getInstance().build("/customer/page/job_switch")
                        .withInt("projectId", mProjectId).navigation(getActivity())
            }
            ITEM_MECHANT_OPERATE -> {
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectOperation_click", "houseId", "${mHouse.projectId}")
                toMerchantOperation(0)
            }
            //实勘视频
            ITEM_HOUSE_VIDEO -> {
                // Increments a stored visit counter for the house video list before opening it
                // with the project id, estate id and name.
                UserSpManager.getInstance(this).intoHouseVideoTimes = UserSpManager.getInstance(this).intoHouseVideoTimes + 1
                ARouter.getInstance().build("/project/page/house_video_list").withInt("projectId", mProjectId)
                        .withInt("estateId", mHouse.houseId).withString("houseName", mHouse.houseName).navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_realEstateVideo_click", "houseId", "${mHouse.projectId}")
            }
            //户型管理 原生项目id
            ITEM_FLAT_MANAGE -> {
                // The floor-plan page is a Flutter route that receives the project id from mHouse.
                Hydrofoil.getInstance().open(activity!!, "flutter://flat_list",
                        mapOf("projectId" to mHouse.projectId))
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_houseTypeManagement_click", "houseId", "${mHouse.projectId}")
            }
            //房源管理
            ITEM_HOUSE_MANAGE -> {
                ARouter.getInstance().build("/project/page/house_manage")
                        .withInt("estateId", mProjectId)
                        .navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_housingManagement_click", "houseId", "${mHouse.projectId}")
            }
            //营销中心
            ITEM_SALES_CENTER -> {
                ARouter.getInstance().build("/project/sales_center")
                        .withInt("projectId", mProjectId)
                        .navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_MarketingCenter_click", "houseId", "${mHouse.projectId}")
            }
            //我的收益
            ITEM_INCOME_MANAGER -> {
                onEvent("ProjectDetail_incomeManager")
                // Clears the stored new-income flag, then opens the Flutter income page with the
                // project, estate, name and branch ids.
                getSpManager().newIncome = false
                Hydrofoil.getInstance().open(activity!!, "flutter://income_manager",
                        mapOf("projectId" to mHouse.projectId,
                                "estateId" to mHouse.houseId,
                                "estateName" to mHouse.houseName,
                                "branchId" to mHouse.branchId))
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_income_click", "houseId", "${mHouse.projectId}")

            }
            //保理佣金
            ITEM_FACTORING -> {
                Hydrofoil.getInstance().open(activity!!, "flutter://agent_commission",
                        mapOf("projectId" to mHouse.projectId))
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_commission2_click", "houseId", "${mHouse.projectId}")
            }
            //项目问答
            ITEM_FAQ -> {
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectQA_click", "houseId", "${mHouse.projectId}")
                // The FAQ page receives the project and estate ids as Long values, together with
                // the house name.
                ARouter.getInstance().build("/project/page/project_faq_list")
                        .withLong("projectId", mProjectId.toLong())
                        .withString("projectName", mHouse.houseName)
                        .withLong("estateId", mHouse.houseId.toLong())
                        .navigation()
            }
            //卖点管理
            ITEM_SELL_POINT->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_sellingPoints_click", "houseId", "${mHouse.projectId}")
                ARouter.getInstance().build("/project/page/house_character")
                        .withInt("projectId", mHouse.projectId)
                        .withString("houseName", mHouse.houseName)
                        .navigation()
            }
            //回款预警
            ITEM_RECEIPT_WARNING->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_alarm_click", "houseId", "${mHouse.projectId}")
                // type is 2 when the house supports factoring (byte value 1) and 1 otherwise; from
                // is always 1.
                ARouter.getInstance().build("/project/page/project_payback_warning")
                        .withLong("projectId", mHouse.projectId.toLong())
                        .withInt("type", if(mHouse.isSupportFactoring == 1.toByte()){
                            2
                        }else{
                            1
                        })
                        .withInt("from",1)
                        .navigation(activity!!)
            }
            ITEM_VR_VIDEO->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_VRVideo_click", "houseId", "${mHouse.projectId}")
                toVRList()
            }
            ITEM_VISIT_NOTE->{
                // The reading-note Flutter page gets the same four values as the income page.
                Hydrofoil.getInstance().open(activity!!, "flutter://reading_note",
                    mapOf("projectId" to mHouse.projectId,
                        "estateId" to mHouse.houseId,
                        "estateName" to mHouse.houseName,
                        "branchId" to mHouse.branchId))
                StatisticUtil.onEventParams(getActivity(), "项目详情页_看房笔记", "houseId", "${mHouse.projectId}")
            }
            ITEM_ORDER_PURCHASE->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_subscription_click", "houseId", "${mHouse.projectId}")
                ARouter.getInstance().build("/order/page/purchase_book").withSerializable("house", mHouse).navigation(activity!!,LostNavigationCallback())
            }
            ITEM_PROJECT_POSTER->{
                // 项目拓客海报
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_posterManagement_click", "houseId", "${mHouse.projectId}")
                // The poster shortcut reuses the share info query that the share button also
                // sends.
                mPresenter.queryShareInfo(this, mProjectId)
            }
            ITEM_MERCHANT_MAP ->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_MerchantMap_click", "houseId", "${mHouse.projectId}")
                // The branch id comes from mHouse, which showBasicProjectInfo filled from mBranch.
                var orgModel = OrgModel()
                orgModel.orgId = mHouse.branchId.toLong()
                // Both fine and coarse location permissions are requested. The merchant map opens
                // only from onGranted, with the branch, project and city values.
                Acp.getInstance(getActivity()).request(AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(), object : AcpListener {
                    override fun onGranted() {
                        ARouter.getInstance().build("/agent/page/new_agent_shop_map")
                                .withLong("orgId",orgModel.orgId)
                                .withLong("projectId", mHouse.projectId.toLong())
                                .withInt("cityId", mHouse.cityId)
                                .withString("cityName", mHouse.cityName)
                                .navigation()
                    }

                    override fun onDenied(permissions: MutableList<String>) {

                    }
                })
            }

        }
    }

    // 商家运营
    private  fun toMerchantOperation(tab: Int) {
        // Nothing opens when the operationDashboardUrl config is empty. Otherwise the estate id,
        // project id, name, life cycle and level are appended as query parameters, and the web
        // view opens with viewPagerScroll set to true.
        val merchantOperationPageUrl = UserSpManager.getInstance(activity).getDdxfConfig("operationDashboardUrl")
        if (merchantOperationPageUrl.isNullOrEmpty()) {
            return
        }
        val url = "$merchantOperationPageUrl?estateId=${mHouse.houseId}&projectId=${mHouse.projectId}&projectName=${mHouse.houseName}" +
                "&projectLifeCycle=${mHouse.projectLifeCycle}&projectLevel=${mHouse.projectLevel}"
        ARouter.getInstance().build("/common/page/webview")
                .withString("url", url)
                .withBoolean("viewPagerScroll", true)
                .navigation()
    }

    // 营销方案
    private fun toPlanActivity() {
        // A null or empty list opens the add page; exactly one plan opens its detail page with
        // title, id, status, default flag and coupon support; more plans open the list page. For
        // example, a list of three goes to the list page.
        if (mPlanList.isNullOrEmpty()) {
            ARouter.getInstance().build("/project/page/plan_add").withInt("projectId", mProjectId).navigation()
        } else if (mPlanList!!.size == 1) {
            val info = mPlanList!![0]
            ARouter.getInstance().build("/project/page/plan_detail")
                    .withInt("projectId", mProjectId)
                    .withString("marketTitle", info.marketTitle)
                    .withLong("marketId", info.marketId)
                    .withInt("marketStatus", info.marketStatus)
                    .withBoolean("isDefault", info.isDefault)
                    .withBoolean("supportCouponConfig", supportCouponConfig)
                    .navigation()
        } else {
            ARouter.getInstance().build("/project/page/plan_list")
                    .withInt("projectId", mHouse.projectId)
                    .withBoolean("supportCouponConfig", supportCouponConfig)
                    .navigation(this)
        }
    }

    // 处理跨度
    private fun fillItemBySpanCount(itemList: MutableList<MoreItem>): MutableList<MoreItem> {
        // For example, 6 items give mod 1, so 4 blanks are added for a total of 10, while 5 items
        // give mod 0 and return unchanged. The list passed in is modified in place and returned.
        val mod = itemList.size % SPAN_COUNT
        if (mod == 0) return itemList
        val fillCount = SPAN_COUNT - mod
        for (index in 0 until fillCount) {
            itemList.add(MoreItem(-1))
        }
        return itemList
    }

    /**
     * Builds one tag chip for llTags: wrap-content size, a 5dp right margin, 2dp side padding and
     * centred 10sp text. The colour and background have defaults that callers can override.
     */
    private fun createLabelView(text: String, @ColorRes colorResId: Int = R.color.cm_text_10, @DrawableRes bgResId: Int = R.drawable.cm_rect_blue_2r): View {
        val labelView = TextView(this)
        val labelParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        labelParams.setMargins(0, 0, AndroidUtils.dip2px(this, 5f), 0)
        labelView.setPadding(AndroidUtils.dip2px(this, 2f), 0, AndroidUtils.dip2px(this, 2f), 0)
        labelView.layoutParams = labelParams
        labelView.gravity = Gravity.CENTER
        labelView.text = text
        labelView.textSize = 10f
        labelView.setTextColor(ContextCompat.getColor(this, colorResId))
        labelView.setBackgroundResource(bgResId)
        return labelView
    }

    // 金额除以 1000000，小数部分用小字号显示
    private fun convertAmountToText(amount: Long?, unit: String = ""): CharSequence? {
        // A null amount shows "--".
        if (amount == null) return "--"

        // The amount is turned into a string and divided by the string "1000000" through the div
        // extension. A null quotient makes the index -1 and is returned as null.
        val preference = amount.toString().div("1000000")
        val result = preference?.indexOf(".") ?: -1
        // When the quotient has a decimal point, everything from the point to the end, unit
        // included, is drawn at 12sp. For example "12.5" with unit "万" keeps "12" at the view's
        // size and draws ".5万" smaller. Without a point, the quotient is returned as it is and no
        // unit is added.
        if (result >= 0) {
            val spannableString = SpannableStringBuilder(preference + unit)
            val start = result
            val end = spannableString.length
            spannableString.setSpan(AbsoluteSizeSpan(AndroidUtils.sp2px(activity, 12f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return preference
    }

    private fun initOpTimeView() {
        // Tags 1 and 3 are the period types later sent to getMonthOperationalData: 1 for day, 3
        // for month.
        findViewById<TextView>(R.id.tvOpDay).tag = 1
        findViewById<TextView>(R.id.tvOpMonth).tag = 3

        // The reset selects month with offset 0, disables the forward arrow and shows the current
        // month. It sends no request itself.
        mOpTimeSpan = 0
        findViewById<TextView>(R.id.tvOpMonth).isSelected = true
        findViewById<TextView>(R.id.tvOpDay).isSelected = false
        findViewById<ImageView>(R.id.ivTimeRight).isEnabled = false
        mOpTime = System.currentTimeMillis()
        findViewById<TextView>(R.id.tvOpTime).text = mOpTime.toDateString("yyyy.MM")
    }

    private fun initOpClickListener() {
        // 设置时间控制按钮点击事件
        arrayOpView = arrayOf<View>(findViewById<TextView>(R.id.tvOpDay), findViewById<TextView>(R.id.tvOpMonth))
        arrayOpView?.forEach { opView ->
            if (opView == findViewById<TextView>(R.id.tvOpDay)) {
                // 运营数据-日
                StatisticUtil.onEvent(activity, "1012_projectDetails_operationalDataDay_click")
            } else {
                // 运营数据-月
                StatisticUtil.onEvent(activity, "1012_projectDetails_operationalDataMonth_click")
            }
            // Choosing day or month selects only that toggle and goes back to the current period
            // before reloading.
            opView.setOnClickListener {
                // 切换日/月时选中当前项并重置时间跨度
                arrayOpView?.forEach { other -> other.isSelected = other == opView }
                mOpTimeSpan = 0
                updateOpTimeView()
            }
        }
        // The arrows move the offset by one day or month in the selected unit. The forward arrow
        // works only while the offset is negative, so the view never passes the current period.
        findViewById<ImageView>(R.id.ivTimeRight).setOnClickListener {
            mOpTimeSpan += 1
            updateOpTimeView()
        }
        findViewById<ImageView>(R.id.ivTimeLeft).setOnClickListener {
            mOpTimeSpan -= 1
            updateOpTimeView()
        }
    }

    // 更新运营时间视图
    fun updateOpTimeView() {
        findViewById<ImageView>(R.id.ivTimeRight).isEnabled = mOpTimeSpan < 0
        // The period type is the tag of the first selected toggle. If none is selected or its tag
        // is not an Int, the label keeps its text and no request is sent.
        var type: Any? = arrayOpView?.firstOrNull {
            it.isSelected
        }?.tag
        if (type is Int) {
            if (type == 1) {
                // Day view: DateUtils turns the day offset into a timestamp, which is shown as a
                // full date.
                val time = DateUtils.getCalendar2Long(mOpTimeSpan)
                findViewById<TextView>(R.id.tvOpTime).text = time.toDateString()
                mOpTime = time
            } else if (type == 3) {
                // Month view: DateUtils resolves the month offset to a month timestamp, which is
                // shown as yyyy.MM.
                val time = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(mOpTimeSpan)).time
                findViewById<TextView>(R.id.tvOpTime).text = time.toDateString("yyyy.MM")
                mOpTime = time
            }
            // The request carries the new timestamp together with the type tag, so the presenter
            // knows whether it is a day or a month.
            mPresenter.getMonthOperationalData(mProjectId, mOpTime, type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeLocation(event: ProjectLatLngEvent) {
        // Only events for this project change the cached estate coordinates; no view is redrawn
        // here.
        if (event.projectId == mProjectId.toLong()) {
            houseEstateBasic?.salesOfficeMapLat = event.latitude
            houseEstateBasic?.salesOfficeMapLng = event.longitude
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIncomeRejectNum(event: HandleIncomeRejectEvent) {
        if (mProjectId.toLong() == event.projectId) {
            var incomeRejectItem: MoreItem? = null
            for (item in mAdapter.data) {
                if (!item.items.isNullOrEmpty()) {
                    // Looks through every section and keeps the first income management shortcut
                    // it finds; later matches are ignored.
                    incomeRejectItem = incomeRejectItem ?: item.items.firstOrNull { moreItem ->
                        moreItem.itemTag == ITEM_INCOME_MANAGER
                    }
                }
            }
            if (incomeRejectItem != null) {
                // Each event lowers the badge by one and redraws the whole list.
                incomeRejectItem.msgNum--
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProject(event: RefreshProjectEvent) {
        // Reloads only the project detail, which rebuilds the header and the shortcut sections.
        mPresenter.getProjectDetail(mProjectId, mProjectId)
    }

    override fun showProjectCount(respone: ProjectHouseholdStockInfo) {
        // Counts are joined onto an empty string to become text. When StringUtils.isNull reports
        // the update time missing, the label is cleared.
        findViewById<TextView>(R.id.tvProjectAllHouseResource).text = "" + respone.estateHouseholdTotalNum
        findViewById<TextView>(R.id.tvProjectHouseResource).text = "" + respone.estateHouseholdInstockNum
        findViewById<TextView>(R.id.tvOnSaleHouseResource).text = "" + respone.projectHouseholdInstockNum
        if (StringUtils.isNull(respone.updateTime)) {
            findViewById<TextView>(R.id.tvCargoUpdateTime).text = ""
        } else {
            findViewById<TextView>(R.id.tvCargoUpdateTime).text = respone.updateTime
        }
    }

    override fun getValidWechatGroup4ProjectFail(msg: String?) {
        showToast(msg)
    }

    override fun getValidWechatGroup4ProjectSuccess(group: WechatGroup) {
        // With a group id, the dialog opens on the first response (mWechat still null), or on any
        // response while isDefaultRequest is false. Without an id, the project WeChat page opens
        // instead. The response is cached in both cases.
        if (group.wechatGroupId != null) {
            if (mWechat == null || !isDefaultRequest) {
                group.projectId = mProjectId.toLong()
                val weixin = WeiXinGroupDialog()
                weixin.group = group
                weixin.show(supportFragmentManager, "weixin_group")
            }
        } else {
            ARouter.getInstance().build("/project/page/project_weixin")
                    .withLong("projectId", mProjectId.toLong())
                    .navigation(activity)
        }
        this.mWechat = group
    }

    override fun getProjectSopWeekInfo(infoList: List<ProjectSopWeekInfo>?) {
        // A null or empty week list hides the SOP card and shows the history entry, which opens
        // the SOP detail page.
        if (infoList.isNullOrEmpty()) {
            isVisible(findViewById(R.id.ll_sop), false)

            isVisible(findViewById(R.id.separator_sop_history), true)
            isVisible(findViewById(R.id.rl_sop_history), true)
            findViewById<RelativeLayout>(R.id.rl_sop_history).setOnClickListener {
                toProjectSopInfo()
            }
        } else {
            isVisible(findViewById(R.id.separator_sop_history), false)
            isVisible(findViewById(R.id.rl_sop_history), false)

            // Only the last week in the list is shown.
            val sopWeekInfo = infoList!![infoList.size - 1]
            isVisible(findViewById(R.id.ll_sop), true)
            if (sopWeekInfo.taskUnFinishNum > 0) {
                // With unfinished tasks, the count is shown with the week score in red through
                // HTML; otherwise a completion message is shown.
                findViewById<TextView>(R.id.tv_sop_content).text = Html.fromHtml("${sopWeekInfo.taskUnFinishNum}项任务未完成" + "<font color='#FF3B30'>-${sopWeekInfo.weekScore}分</font>")
            } else {
                findViewById<TextView>(R.id.tv_sop_content).text = "本月任务已完成，真棒！"
            }
            mSopAdapter?.setNewData(initSopItemList(sopWeekInfo))
            mSopAdapter?.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.ll_sop).setOnClickListener {
                // Tapping the card sends an analytics event with the project id, then opens the
                // same SOP detail page as the history entry.
                StatisticUtil.onEventParams(activity, "1012_projectDetails_SOPCard_click",
                        "houseId", mHouse.projectId.toString())
                toProjectSopInfo()
            }
        }
    }

    /**
     * Each SOP block adds a tile only when its DTO and its required value both exist. A missing
     * actual value gives a "--" tile counted as met. Rates and counts are met when actual ≥
     * required, confirmation times when actual ≤ required.
     */
    private fun initSopItemList(info: ProjectSopWeekInfo): MutableList<SopItemData> {
        val mList = ArrayList<SopItemData>()

        //报备SOP集合
        if (info.referralSopDto != null) {
            //报备确认率
            if (info.referralSopDto.requiredReferralConfirmRate != null) {
                if (info.referralSopDto.referralConfirmRate != null) {
                    // The rate becomes a percentage by multiplying by 100; the formatted string is
                    // parsed back to Float and formatted again before "%" is appended.
                    mList.add(SopItemData(
                            "${((info.referralSopDto.referralConfirmRate.times(100)).toAmountDynamicString().toFloat()).toAmountDynamicString()}%",
                            "报备确认率",
                            info.referralSopDto.referralConfirmRate >= info.referralSopDto.requiredReferralConfirmRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "报备确认率", true, "", false))
                }
            }
            //报备确认时长
            if (info.referralSopDto.requiredReferralConfirmTime != null) {
                if (info.referralSopDto.referralConfirmTime != null) {
                    // Referral confirmation time is shown in minutes; guide confirmation time
                    // further down is in hours.
                    mList.add(SopItemData(
                            info.referralSopDto.referralConfirmTime.toAmountDynamicString().toString(),
                            "报备确认时长",
                            info.referralSopDto.referralConfirmTime <= info.referralSopDto.requiredReferralConfirmTime,
                            "分钟", false))
                } else {
                    mList.add(SopItemData("--", "报备确认时长", true, "", false))
                }
            }
        }

        //带看SOP集合
        if (info.guideSopDto != null) {
            //带看确认率
            if (info.guideSopDto.requiredGuideConfirmRate != null) {
                if (info.guideSopDto.guideConfirmRate != null) {
                    mList.add(SopItemData(
                            "${((info.guideSopDto.guideConfirmRate.times(100)).toAmountDynamicString().toFloat()).toAmountDynamicString()}%",
                            "带看确认率",
                            info.guideSopDto.guideConfirmRate >= info.guideSopDto.requiredGuideConfirmRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "带看确认率", true, "", false))
                }
            }
            //带看确认时长
            if (info.guideSopDto.requiredGuideConfirmTime != null) {
                if (info.guideSopDto.guideConfirmTime != null) {
                    mList.add(SopItemData(
                            info.guideSopDto.guideConfirmTime.toAmountDynamicString().toString(),
                            "带看确认时长",
                            info.guideSopDto.guideConfirmTime <= info.guideSopDto.requiredGuideConfirmTime,
                            "小时", false))
                } else {
                    mList.add(SopItemData("--", "带看确认时长", true, "", false))
                }
            }
        }

        //动态发布数量
        if (info.dynamicSopDto != null) {
            if (info.dynamicSopDto.requiredDynamicPublishNum != null) {
                if (info.dynamicSopDto.dynamicPublishNum != null) {
                    // Shown as done/required, for example 3/5, and met once done reaches required.
                    mList.add(SopItemData(
                            "${info.dynamicSopDto.dynamicPublishNum}/${info.dynamicSopDto.requiredDynamicPublishNum}",
                            "动态发布",
                            info.dynamicSopDto.dynamicPublishNum >= info.dynamicSopDto.requiredDynamicPublishNum,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "动态发布", true, "", false))
                }
            }
        }

        //IM回复率
        if (info.imSopDto != null) {
            if (info.imSopDto.requiredImReplyRate != null) {
                if (info.imSopDto.imReplyRate != null) {
                    // IM reply and merchant follow-up rates are multiplied by 100 and formatted
                    // once before "%" is appended.
                    mList.add(SopItemData(
                            "${(info.imSopDto.imReplyRate.times(100)).toAmountDynamicString()}%",
                            "IM回复率",
                            info.imSopDto.imReplyRate >= info.imSopDto.requiredImReplyRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "IM回复率", true, "", false))
                }
            }
        }

        //商户回访率
        if (info.agentFollowSopDto != null) {
            if (info.agentFollowSopDto.requiredFollowAgentRate != null) {
                if (info.agentFollowSopDto.followAgentRate != null) {
                    mList.add(SopItemData(
                            "${(info.agentFollowSopDto.followAgentRate.times(100)).toAmountDynamicString()}%",
                            "商户回访率",
                            info.agentFollowSopDto.followAgentRate >= info.agentFollowSopDto.requiredFollowAgentRate,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "商户回访率", true, "", false))
                }
            }
        }

        //项目基本信息完善
        if (info.projectInfoSopDto != null) {
            if (info.projectInfoSopDto.requiredProjectInfoFinishNum != null) {
                if (info.projectInfoSopDto.projectInfoFinishNum != null) {
                    mList.add(SopItemData(
                            "${info.projectInfoSopDto.projectInfoFinishNum}/${info.projectInfoSopDto.requiredProjectInfoFinishNum}",
                            "项目基本信息",
                            info.projectInfoSopDto.projectInfoFinishNum >= info.projectInfoSopDto.requiredProjectInfoFinishNum,
                            "", false))
                } else {
                    mList.add(SopItemData("--", "项目基本信息", true, "", false))
                }
            }
        }

        //潜客启动
        if (info.potentialAgentStartDto != null) {
            // Potential starts test only the required value. If it is present, the tile shows
            // actual/required; if it is absent but the DTO exists, a "--" tile counted as met is
            // added.
            if (info.potentialAgentStartDto.requiredPotentialToActiveNum != null) {
                mList.add(SopItemData(
                        "${info.potentialAgentStartDto.potentialToActiveNum}/${info.potentialAgentStartDto.requiredPotentialToActiveNum}",
                        "潜客启动",
                        info.potentialAgentStartDto.potentialToActiveNum >= info.potentialAgentStartDto.requiredPotentialToActiveNum,
                        "", false))
            } else {
                mList.add(SopItemData("--", "潜客启动", true, "", false))
            }
        }

        // 补齐占位项，使条目数凑满一行或两行
        if (mList.size < 4) {
            // For example, 0 tiles become 4 placeholders and 3 tiles become 4, while 6 tiles get 2
            // placeholders for 8. Exactly 4 tiles, or 8 and more, are left unchanged.
            for (i in 1..(4 - mList.size)) {
                mList.add(SopItemData("--", "--", false, "", true))
            }
        } else if (mList.size > 4 && mList.size < 8) {
            for (i in 1..(8 - mList.size)) {
                mList.add(SopItemData("--", "--", false, "", true))
            }
        }
        return mList

    }

    private fun toProjectSopInfo() {
        // Replaces the ":estateId" and ":projectId" placeholders in the configured SOP URL with
        // values from mHouse, then opens the web view and logs the estate id.
        var url = UserSpManager.getInstance(activity).getDdxfConfig("projectSopDetailUrl")
        if (url.contains(":estateId")) {
            url = url.replace(":estateId", mHouse.houseId.toString())
        }
        if (url.contains(":projectId")) {
            url = url.replace(":projectId", mHouse.projectId.toString())
        }

        ARouter.getInstance().build("/common/page/webview").withString("url", url).navigation()
        StatisticUtil.onEventParams(activity, "项目详情页_sop任务点击", "houseId", mHouse.houseId.toString())
    }

    private fun toVRList() {
        var url = UserSpManager.getInstance(activity).getDdxfConfig("projectVrListUrl")
        if (url.contains(":estateId")) {
            url = url.replace(":estateId", mHouse.houseId.toString())
        }
        if (url.contains(":projectId")) {
            url = url.replace(":projectId", mHouse.projectId.toString())
        }

        // The estate name is appended as a query string after the placeholder substitution.
        ARouter.getInstance().build("/common/page/webview").withString("url", "$url?estateName=${mHouse.houseName}").navigation()
    }

    /**
     * Applies the finish state, value, title and unit to one SopDataView.
     */
    private fun updateSopData(sopDataView: SopDataView, sopData: String, sopTitle: String, isFinish: Boolean,
                              unit: String) {
        sopDataView.setTaskFinish(isFinish)
        sopDataView.setSopData(sopData)
        sopDataView.setSopTitle(sopTitle)
        sopDataView.setSopDataUnit(unit)
    }

    override fun isEventBusEnable(): Boolean {
        // Returns true so that the base activity treats this screen as an event bus subscriber for
        // the @Subscribe handlers above.
        return true
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
    }
}
