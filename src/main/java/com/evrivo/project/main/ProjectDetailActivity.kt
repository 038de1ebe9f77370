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

@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Int = 0

    private val mAdapter = ProjectDetailItemAdapter(R.layout.item_project_detail_adapter)

    private var mSopAdapter: ProjectSopItemAdapter? = null

    /**
     * Column count the constant offers; the SOP grid below uses 4 columns directly.
     */
    private val SPAN_COUNT = 5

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

    private var mPlanPresenter: PlanPresenter? = null

    private var arrayOpView: Array<View>? = null

    private var mPlanList: List<ProjectMarketInfo>? = null

    private lateinit var chartHelper: TrendChartHelper

    private lateinit var houseEstateBasic: HouseEstateBasic

    private var mWechat: WechatGroup? = null

    private var mBranch: OrgModel? = null

    private lateinit var mHouse: House

    private var supportCouponConfig = false

    override fun getViewById() = R.layout.pro_activity_project_detail

    /**
     * The starting operation time is when the activity object was created.
     */
    private var mOpTime = System.currentTimeMillis()
    private var mOpTimeSpan = 0

    /**
     * Defaults to true until something marks a later request as non-default.
     */
    var isDefaultRequest = true

    /**
     * Retry action for the loading view: shows the spinner again and repeats the full refresh.
     */
    private val mReloadAction = Runnable {
        mLoadingHelper?.showLoading()
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5Refresh(event: H5SaveRefresh) {
        // Only the stock figures are reloaded after an H5 save; the rest of the page keeps its
        // data.
        mPresenter.getProjectHouseholdStock(mProjectId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: PlanRefresh) {
        // Relies on initPlan() having set mPlanPresenter; an event delivered before initViews
        // would throw here.
        mPlanPresenter!!.marketList(mProjectId)
    }

    override fun initExtras() {
        super.initExtras()
        // Injection has to run before the extras are read so mProjectId holds the routed value
        // that the House extra may then replace.
        ARouter.getInstance().inject(this)
        mBranch = getExtras("branch", OrgModel())
        mHouse = getExtras("house", House())
        // A House extra with a positive projectId overrides the routed "projectId"; with the
        // default House() the routed value stays.
        if (mHouse.projectId > 0) {
            mProjectId = mHouse.projectId
        }
    }

    override fun initViews() {
        super.initViews()

        // Quantity edits made on the Flutter side come back through this event and reload only the
        // household stock, not the whole page.
        Hydrofoil.getInstance().addEventListener("onRefreshQuantityInfo") { _, _ -> mPresenter.getProjectHouseholdStock(mProjectId) }

        StatisticUtil.onEventParams(getActivity(), "项目详情页", "houseId", "$mProjectId")
        // Must run before onRefresh() at the end of this method, which may use the plan presenter.
        initPlan()
        // Created before the first showLoading() call below; until then mLoadingHelper may be
        // null, hence the safe calls.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        // Falls back to a fixed title when the House extra carries no name.
        mTitleBar.setTitleText(mHouse.houseName ?: "项目详情")
        findViewById<RecyclerView>(R.id.rvOptBtn).layoutManager = LinearLayoutManager(getActivity())
        findViewById<RecyclerView>(R.id.rvOptBtn).adapter = mAdapter
        mAdapter.setOnItemSelectListener { item ->
            onClickOptItemEvent(item)
        }

        findViewById<RecyclerView>(R.id.rvSopItem).layoutManager = GridLayoutManager(this, 4)
        mSopAdapter = ProjectSopItemAdapter(R.layout.item_project_sop)
        findViewById<RecyclerView>(R.id.rvSopItem).adapter = mSopAdapter
        findViewById<ImageView>(R.id.tv_wexin).setOnClickListener { }

        findViewById<TextView>(R.id.tvCargoVolume).setOnClickListener {
            CommonDialogUtils.showTipDialog(getActivity(),  "当前货量","货量信息需手动填写，请及时获取项目货量信息并进行更新" , "cargoVolume")
        }


        // Without the house-manage permission both the edit entry and its divider line are hidden,
        // so the layout shows no dangling separator.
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

        initOpTimeView()

        initOpClickListener()


        findViewById<TextView>(R.id.tvSwitchTargetMonth).apply {
            // Shows the current month, for example "2024.05" for a timestamp in May 2024.
            text = System.currentTimeMillis().toDateString("yyyy.MM")
        }
        findViewById<TextView>(R.id.tvSwitchTargetMonth).setOnClickListener {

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
            // Only these five fields are copied into a fresh House for the settlement rules page;
            // any other data on mHouse is left out.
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

        // Has to be set before onRefresh() below, because chartHelper is lateinit and would throw
        // if read first.
        chartHelper = TrendChartHelper(findViewById(R.id.chartTrend))

        // The first load shows the full-page loading view; later pull-to-refresh calls go through
        // the swipe layout instead.
        mLoadingHelper?.showLoading()
        onRefresh()
    }
}
