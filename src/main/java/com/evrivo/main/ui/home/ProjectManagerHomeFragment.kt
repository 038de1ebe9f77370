/*
 * Builds the project-manager home screen. It has a toolbar over a scrolling list of projects, and
 * a large header view holding shortcut buttons, two banners, a message flipper, a monthly SOP
 * score and a function grid. Requests go out through mPresenter, and the results come back through
 * the IPMHomeContract.View callbacks, which fill the header and the list adapter. Shared state
 * ties the parts together: selectMap carries the filter, sort and period parameters into every
 * project-list request, and isRefreshHome throttles index reloads triggered by events. initExtras,
 * then initViews, must run before initViewsValue, because every callback reads headerView,
 * mOptionItemList and functionList.
 */
package com.evrivo.main.ui.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import callback.LostNavigationCallback

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.entity.BannerReferralInfo
import com.evrivo.main.entity.PmHomeFunction
import com.evrivo.main.entity.UserSopMonthInfo
import com.evrivo.main.event.ChangeHomeVersionEvent
import com.evrivo.main.event.UnReadNumEvent
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IPMHomeContract
import com.evrivo.main.logic.home.PMHomePresenter
import com.evrivo.main.ui.home.adapter.BannerReferralAdapter
import com.evrivo.main.ui.home.adapter.PmHomeFunctionAdapter
import com.evrivo.main.ui.home.adapter.ProjectAdapter
import com.evrivo.main.ui.home.adapter.WhiteGridItemAdapter
import com.evrivo.main.ui.tim.adapter.AutoScrollViewPagerAdapter
import com.evrivo.main.view.SopProgressView
import com.quavanor.mobile.adapter.BannerImageAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.GuideSpManager
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.entities.BannerInfo
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.event.NewPushEvent
import com.quavanor.mobile.event.ReceiveOrderSuccessEvent
import com.quavanor.mobile.event.RefreshHomeEvent
import com.quavanor.mobile.event.RefreshProjectEvent
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.mobile.pop.selectview.SelectDataUtil
import com.quavanor.mobile.pop.selectview.SelectMoreDialog
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.RecycleViewUtils
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toHouse
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.widget.BaseLoadMoreView
import com.quavanor.mobile.widget.CircleImageView
import com.quavanor.mobile.widget.CustomBannerIndicator
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.GuideDialogFragment
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.output.index.IndexOutput
import com.quavanor.nh.ddxf.option.output.index.NewIndexOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage
import com.elroro.hydrofoil.Hydrofoil
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 项目管理首页
 */
class ProjectManagerHomeFragment : BaseFrameFragment<PMHomePresenter, HomeModel>(),
    IPMHomeContract.View, BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Column count for the function grid built in initFunctionList. With the ten entries from
     * initFunctionItems, the grid shows two rows of five.
     */
    private val SPAN_COUNT = 5 //九宫格每行个数
    /**
     * These action codes are dispatched by onClickOptItemEvent. They are also stored as itemTag in
     * the grid items from initOptItems, and the grid click handler reads them back as Int.
     */
    private val ITEM_SCAN = 1 //扫码
    private val ITEM_RECORD = 2 //录入报备
    private val ITEM_GUIDE = 3 //录入带看
    /**
     * ITEM_ORDER_BOOK and ITEM_ORDER_DEAL are not added by initOptItems. They are reachable only
     * from the flHeaderBook and flHeaderSubscribe buttons.
     */
    private val ITEM_ORDER_BOOK = 4 //录入预约
    private val ITEM_ORDER_DEAL = 5 //录入认购
    private val ITEM_PURCHASE_BOOK = 6 // 进入预约中心
    /**
     * Query parameters for every project-list request. initExtras seeds the data type and sort
     * order, and the sort and period dialogs overwrite single keys. showOptionDialog replaces the
     * whole map but carries those two keys over.
     */
    private var selectMap: MutableMap<String, String> = HashMap()
    /**
     * Inflated in initViews and added as the list adapter's header. Nearly every presenter
     * callback looks views up inside it, so no callback may run before initViews.
     */
    private lateinit var headerView: View
    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that constructs
     * the fragment. It is used only for the delayed index reload in refreshHome.
     */
    private var mHandler = Handler()
    private lateinit var mProjectAdapter: ProjectAdapter
    /**
     * The last selection from the filter dialog. It is handed back to the dialog so the dialog
     * reopens with the same choices, and it stays null until the user confirms a filter once.
     */
    private var selectOptions: Map<String, List<String>>? = null
    private var mReferralAdapter: AutoScrollViewPagerAdapter? = null
    /**
     * Set by the UpdateAvatarEvent subscriber and consumed in onResume, so the avatar image is
     * reloaded once when the screen comes back.
     */
    private var updateAvatar = false
    /**
     * True while an index-data request started by onRefresh or refreshHome is outstanding.
     * getNewIndexDataSuccess and getNewIndexDataFailed clear it, and refreshHome ignores events
     * while it is set.
     */
    private var isRefreshHome = false
    /**
     * Tracks the accumulated vertical scroll of rvProject. Its scrollY feeds onOffsetChanged from
     * the scroll listener.
     */
    private lateinit var recycleViewUtils: RecycleViewUtils
    /**
     * The adapter below holds this same list instance. getBannerInfo refills it in place and then
     * notifies, and the banner click handler indexes it by position. Kotlin runs property
     * initializers in declaration order, so the list exists before the adapter is built.
     */
    private var bannerList: java.util.ArrayList<BannerInfo> = arrayListOf()
    private val mBannerImageAdapter: BannerImageAdapter =
        BannerImageAdapter(bannerList)
    /**
     * Both choose dialogs are created lazily on first open and then reused. Their listener and
     * selected value therefore persist across openings.
     */
    private var mChooseDataPeriodDialog: ChooseItemDialog? = null
    private var mChooseSortItemDialog: ChooseItemDialog? = null
    private val avatarClickListener = View.OnClickListener { }
    private val roleClickListener = View.OnClickListener { }
    private val userNameClickListener = View.OnClickListener { }

    /**
     * Seeds the default parameters before any request. Both values are "3", matching the value 3
     * that showChooseDataPeriodDialog and showSortDialog preselect.
     */
    override fun initExtras() {
        super.initExtras()
        selectMap.put(PARAM_DATA_TYPE, "3")
        selectMap.put(PARAM_SORT_TYPE, "3")
    }

    override fun getViewById(): Int {
        return R.layout.main_fragment_pm_home
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return R.color.colorPrimary
    }
    protected override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()
        // The mask color must be set before the scroll listener registered below can call
        // onOffsetChanged, which splits it into RGB channels.
        mMaskColor = resources.getColor(R.color.cm_blue_108EE9)
        // Inflating against the RecyclerView's parent gives the header root proper layout params.
        // Passing attachToRoot false leaves the attaching to mProjectAdapter.addHeaderView.
        headerView =
            requireActivity().layoutInflater.inflate( R.layout.pm_home_header, requireView().findViewById<RecyclerView>(R.id.rvProject)
                    .parent as ViewGroup, false)
        GlideUtils.displayImage(activity,
            requireView().findViewById(R.id.ivAvatar),
            spManager.imageUrl,
            R.drawable.cm_ic_default_avatar)
        requireView().findViewById<TextView>(R.id.tvUserName).text =
            spManager.userName
        // Only the first organisation is shown. When the list is empty, orgName is "", so the role
        // line becomes the role name followed by a single space.
        val orgName: String =
            if (notEmpty(ConfigData.getInstance().orgModelList)) {
                ConfigData.getInstance().orgModelList[0].orgName
            } else ""

        requireView().findViewById<TextView>(R.id.tvUserRole).text =
            ConfigData.getInstance().maxRoleName + " " + orgName

        requireView().findViewById<CircleImageView>(R.id.ivAvatar)
            .setOnClickListener(avatarClickListener)
        requireView().findViewById<TextView>(R.id.tvUserRole)
            .setOnClickListener(roleClickListener)
        requireView().findViewById<TextView>(R.id.tvUserName)
            .setOnClickListener(userNameClickListener)

        // Each top-bar shortcut maps to one ITEM code and goes through onClickOptItemEvent, the
        // same path the option grid uses.
        requireView().findViewById<FrameLayout>(R.id.flHeaderScan)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickOptItemEvent(ITEM_SCAN)
                }
            })
        requireView().findViewById<FrameLayout>(R.id.flHeaderRecord)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickOptItemEvent(ITEM_RECORD)
                }
            })
        requireView().findViewById<FrameLayout>(R.id.flHeaderGuide)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickOptItemEvent(ITEM_GUIDE)
                }
            })
        requireView().findViewById<FrameLayout>(R.id.flHeaderBook)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickOptItemEvent(ITEM_ORDER_BOOK)
                }
            })
        requireView().findViewById<FrameLayout>(R.id.flHeaderSubscribe)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickOptItemEvent(ITEM_ORDER_DEAL)
                }
            })

        requireView().findViewById<FrameLayout>(R.id.flHeaderPurchaseBook)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onClickOptItemEvent(ITEM_PURCHASE_BOOK)
                }
            })
        // Pull-to-refresh calls this fragment's onRefresh, which reloads every section at once.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            .setColorSchemeColors(Color.rgb(47, 223, 189))
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.setSmoothScrollbarEnabled(true)
        linearLayoutManager.setAutoMeasureEnabled(true)
        requireView().findViewById<RecyclerView>(R.id.rvProject).setLayoutManager(linearLayoutManager)
        // Nested scrolling is disabled on the list. The header, which lives inside the list as its
        // first row, scrolls together with the projects.
        requireView().findViewById<RecyclerView>(R.id.rvProject).isNestedScrollingEnabled = false
        mProjectAdapter = ProjectAdapter()
        mProjectAdapter.setLoadMoreView(BaseLoadMoreView())
        // When the list nears its end, the adapter calls onLoadMoreRequested, which requests the
        // next page with isFirst false.
        mProjectAdapter.setOnLoadMoreListener(this,
            requireView().findViewById(R.id.rvProject))
        requireView().findViewById<RecyclerView>(R.id.rvProject).adapter = mProjectAdapter
        // adapterClickListener is declared further down, but all property initializers run during
        // construction, before initViews, so it is already assigned here.
        requireView().findViewById<RecyclerView>(R.id.rvProject)
            .addOnItemTouchListener(adapterClickListener)
        recycleViewUtils = RecycleViewUtils(requireView().findViewById(R.id.rvProject))
        // The header is added as the adapter's header view, so it is laid out above the projects.
        mProjectAdapter.addHeaderView(headerView)
        // Switching back to the old home layout is done only by posting
        // ChangeHomeVersionEvent(false) for some other subscriber to handle.
        requireView().findViewById<TextView>(R.id.tvBackVersion)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onEvent("index_oldversion")
                    EventBus.getDefault().post(ChangeHomeVersionEvent(false))
                }
            })

        // A four-column grid that shows the items built by initOptItems. Their order matters,
        // because getNewIndexDataSuccess writes badge counts into positions 1 and 2.
        rvOptBtnAdapter = WhiteGridItemAdapter()
        headerView.findViewById<RecyclerView>(R.id.rvOptBtn)
            .setLayoutManager(GridLayoutManager(headerView.context, 4))
        headerView.findViewById<RecyclerView>(R.id.rvOptBtn).setAdapter(rvOptBtnAdapter)
        headerView.findViewById<RecyclerView>(R.id.rvOptBtn)
            .addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // If the item is missing or its tag is not an Int, the code becomes -1. No
                    // branch in onClickOptItemEvent matches -1, so the tap does nothing.
                    val item: MoreItem? = (adapter as? WhiteGridItemAdapter)?.getItem(position)
                    val itemType: Int = item?.itemTag as? Int ?: -1
                    onClickOptItemEvent(itemType)
                }
            })
        // mOptionItemList must be filled here before getNewIndexDataSuccess indexes into it.
        // Otherwise mOptionItemList[1] would throw on an empty list.
        mOptionItemList = initOptItems()
        rvOptBtnAdapter.setNewData(mOptionItemList)
        // The header message strip and the fivMessage icon both open the notice list. Only the
        // icon also hides redPointNotify.
        headerView.findViewById<LinearLayout>(R.id.llMessage)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onEvent("index_enterMessage")
                    StatisticUtil.onEvent(activity, "多多新房首页_通知点击")
                    ARouter.getInstance()
                        .build("/common/page/notice_list_tab")
                        .navigation()
                }
            })
        headerView.findViewById<FrameLayout>(R.id.flProjectListTitle)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onEvent("index_viewAllProject")
                    redirectToAllProjectList()
                }
            })
        headerView.findViewById<LinearLayout>(R.id.llNoProject)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    redirectToAllProjectList()
                }
            })
        // Each of the three filter controls opens a dialog. Confirming any dialog updates
        // selectMap and reloads the list from the first page.
        headerView.findViewById<LinearLayout>(R.id.flFilterOption)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showOptionDialog()
                }
            })
        headerView.findViewById<LinearLayout>(R.id.flFilterDataPeriod)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showChooseDataPeriodDialog()
                }
            })

        headerView.findViewById<LinearLayout>(R.id.flFilterSort)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showSortDialog()
                }
            })

        headerView.findViewById<RelativeLayout>(R.id.rlReviewCount)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ARouter.getInstance().build("/process/page/process_list").navigation()
                    StatisticUtil.onEvent(activity, "多多新房首页_待审核点击")
                }
            })

        requireView().findViewById<FontIconView>(R.id.fivMessage)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onEvent("index_enterMessage")
                    StatisticUtil.onEvent(activity, "多多新房首页_通知点击")
                    ARouter.getInstance()
                        .build("/common/page/notice_list_tab")
                        .navigation()
                    isVisible(requireView().findViewById(R.id.redPointNotify), false)
                }
            })
        requireView().findViewById<FontIconView>(R.id.fivSearch)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ARouter.getInstance().build("/common/page/global_search").navigation()
                    StatisticUtil.onEvent(activity, "1012_homePage_search_click")
                }
            })
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .setAdapter(mBannerImageAdapter)
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .setIndicator(
                CustomBannerIndicator(
                    activity
                )
            )
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .setBannerRound(AndroidUtils.dip2px(activity, 4f).toFloat())
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .setIndicatorGravity(1)
        // Auto-loop interval in milliseconds. Both banners show rounded corners of 4 dp converted
        // to pixels.
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .setLoopTime(5000) //设置轮播时间
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .setOnBannerListener(object : OnBannerListener<BannerInfo> {
                // The item is taken from bannerList by position instead of the data argument. The
                // position must therefore match the list that getBannerInfo last loaded.
                override fun OnBannerClick(data: BannerInfo?, position: Int) { //根据点击的position获取相应的item数据
                    val info = bannerList.get(position)
                    StatisticUtil.onEvent(activity, "1012_homePage_banner_click")
                    ARouter.getInstance().build("/project/page/templates")
                        .withInt("shareType", 1)
                        .withString("templateList", info.redirectUrl)
                        .withInt("bannerId", info.id)
                        .navigation()
                }
            })
        headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {}
                // Pull-to-refresh stays disabled while the banner is being dragged or is settling,
                // and is re-enabled when the page scroll state returns to idle (0). This keeps a
                // horizontal swipe from also starting a refresh.
                override fun onPageScrollStateChanged(state: Int) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                        .isEnabled = state == 0
                }
            })
        // The referral banner uses the adapter built over referralGuideList. Auto-looping is
        // switched off after each load in getReferralBannerInfo and newPushEvent.
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral)
            .setAdapter(mBannerReferralAdapter)
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral)
            .setIndicator(
                CustomBannerIndicator(
                    activity
                )
            )
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral)
            .setBannerRound(AndroidUtils.dip2px(activity, 4f).toFloat())
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral)
            .setIndicatorGravity(1)
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                        .isEnabled = state == 0
                }
            })
        // On every scroll step, the toolbar masks are recomputed from the total scroll distance.
        // The threshold span is 100 dp converted to pixels.
        requireView().findViewById<RecyclerView>(R.id.rvProject)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    onOffsetChanged(AndroidUtils.dip2px(activity, 100f),
                        recycleViewUtils.scrollY)
                }
            })
        // initFunctionList looks up rvFunction inside headerView, so it has to run after the
        // header is inflated.
        initFunctionList()
    }

    override fun initViewsValue() {
        super.initViewsValue()

        // The progress message appears only when the flag that showGuideDialog sets to true is
        // already true. onComplete closes the message.
        if (GuideSpManager.getInstance(activity).isPmHomeSopGuideShow) {
            showProgressMsg("正在初始化数据...")
        }
        // The first load reuses the pull-to-refresh path, so the initial load and later refreshes
        // issue the same set of requests.
        onRefresh()
    }

    /**
     * The avatar is reloaded only after an UpdateAvatarEvent. The unread count is requested on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (updateAvatar) {
            GlideUtils.displayImage(activity,
                requireView().findViewById(R.id.ivAvatar),
                spManager.imageUrl,
                R.drawable.cm_ic_default_avatar)
            updateAvatar = false
        }
        mPresenter.getUnReadNum()
    }

    /**
     * Outstanding presenter requests are cancelled before the full set is reissued. isRefreshHome
     * is raised right after the index request, so refreshHome events are ignored until that
     * request answers.
     */
    override fun onRefresh() {
        mPresenter.cancelAll()
        mPresenter.newGetIndexData()
        isRefreshHome = true
        mPresenter.getPMOnlineProjectList(selectMap, true)
        mPresenter.getUnReadNum()
        mPresenter.getUserSopMonthInfo()
        mPresenter.getBannerInfo(1)
        mPresenter.getReferralBannerInfo()
    }


    /**
     * 项目列表条目及子控件的点击处理
     */
    private val adapterClickListener: OnItemChildClickListener =
        object : OnItemChildClickListener() {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                onEvent("index_viewProject")
                // If the item is not a ProjectListEntity, house stays null and nothing opens. The
                // analytics call still runs, and house?.projectId.toString() yields the text
                // "null" in that case.
                val entity: ProjectListEntity? = adapter?.getItem(position) as? ProjectListEntity
                val house: House? = if (entity != null) toHouse(entity) else null
                if (house != null) {
                    ARouter.getInstance().build("/project/page/project_detail").withSerializable("house", house).navigation(context)
                }
                StatisticUtil.onEventParams(activity, "1012_homePage_projectList_click", "houseId", house?.projectId.toString())
            }

            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The method returns early when the tapped position does not hold a
                // ProjectListEntity. The House from toHouse is then shared by the branches below.
                val entity: ProjectListEntity = adapter?.getItem(position) as? ProjectListEntity ?: return
                val house: House = toHouse(entity)
                when (view?.id) {
                    R.id.tvLive -> {
                        onEvent("index_viewLive")
                        ARouter.getInstance().build("/project/page/live_list").withSerializable("house", house).navigation(context)
                    }
                    R.id.tvEnterPurchase -> {
                        ARouter.getInstance()
                            .build("/order/page/entry_subscribe")
                            .withSerializable("house", house)
                            .navigation(context)
                    }
                    R.id.tvHouseCircle -> {
                        onEvent("index_viewDynamic")
                        ARouter.getInstance().build("/project/page/house_circle").withSerializable("house", house).navigation(context)
                        StatisticUtil.onEventParams(activity, "1012_homePage_projectDynamic_click", "houseId", house.projectId.toString())
                    }
                    R.id.tvSaleJournal -> {
                        ARouter.getInstance().build("/project/page/sale_journal").withSerializable("house", house).navigation(context)
                        StatisticUtil.onEventParams(activity, "1012_homePage_salesDaily_click", house.projectId.toString())
                    }
                    // This branch builds its own House and OrgModel instead of using toHouse. The
                    // house fields are filled only when estateInfo is present, while the branch is
                    // always filled from the entity.
                    R.id.tvProjectData -> {
                        val house = House()
                        val branch = OrgModel()

                        if (entity.estateInfo != null) {
                            house.houseId = entity.estateInfo.estateId
                            house.houseName = entity.estateInfo.estateName
                            house.projectId = entity.projectId.toInt()
                            house.branchId = entity.branchId
                        }
                        branch.orgId = entity.branchId
                        branch.orgName = entity.branchName
                        ARouter.getInstance().build("/common/page/data_project_detail")
                            .withSerializable("house", house)
                            .withSerializable("branch", branch)
                            .withBoolean(HouseDetailActivity.EXTRA_CAN_SWITCH, false)
                            .navigation()
                        StatisticUtil.onEventParams(activity, "1012_homePage_projectData_click", "houseId", house.projectId.toString())
                    }
                    // The share content is fetched through the presenter with shareSource "1".
                    // Nothing is opened here directly.
                    R.id.tvPushEstate -> {
                        val extension: MutableMap<String, Any> = java.util.HashMap<String, Any>()
                        extension["shareSource"] = "1"
                        mPresenter.queryShareInfoByAct(entity.projectId.toInt(), extension)
                        StatisticUtil.onEventParams(activity, "1012_homePage_promotionProject_click", "houseId", house.projectId.toString())
                    }
                    // Builds a minimal House for the settlement-rules page, which opens on tab 2.
                    // The estate fields stay unset when estateInfo is null.
                    R.id.rlCommission -> {
                        val house = House()
                        house.projectId = entity.projectId.toInt()
                        house.branchName = entity.branchName
                        if (entity.estateInfo != null) {
                            house.houseId = entity.estateInfo.estateId
                            house.cityName = entity.estateInfo.cityName
                            house.houseName = entity.estateInfo.estateName
                        }
                        ARouter.getInstance().build("/project/page/settlement_rules")
                            .withSerializable("house", house)
                            .withInt("tab", 2)
                            .navigation()
                        StatisticUtil.onEventParams(activity, "1012_homePage_commissionRules_click", "houseId", entity.projectId.toString())
                    }
                    // The configured template has :estateId and :projectId placeholders. For
                    // example, "…?e=:estateId&p=:projectId" with estateId 12 and projectId 34
                    // becomes "…?e=12&p=34". If estateInfo is null, ":estateId" is left as is. If
                    // the config is empty, nothing opens, but the analytics event is still sent.
                    R.id.rlSopInfo -> {
                        val sopProjectUrl: String? = UserSpManager.getInstance(activity).getDdxfConfig("projectSopDetailUrl")
                        if (!sopProjectUrl.isNullOrEmpty()) {
                            var realUrl: String =
                                if (sopProjectUrl.contains(":estateId") && entity.estateInfo != null) sopProjectUrl.replace(":estateId", entity.estateInfo.estateId.toString()) else sopProjectUrl
                            realUrl = if (realUrl.contains(":projectId")) realUrl.replace(":projectId", entity.projectId.toString()) else realUrl

                            ARouter.getInstance()
                                .build("/common/page/webview")
                                .withString("url", realUrl)
                                .navigation()
                        }
                        StatisticUtil.onEventParams(activity, "1012_homePage_viewTasks_click", "houseId", house.projectId.toString())
                    }
                }
            }
        }

    override fun showOperationalData(date: Long, monthData: OperationalDataOutput?) {

    }

    override fun showTargetMonthlyData(date: Long, data: TargetMonthlyOutput?) {

    }

    /**
     * The count is forwarded as an event for other screens. Long.toInt keeps only the low 32 bits,
     * so values beyond Int range would wrap.
     */
    override fun getUnReadNum(unReadNum: Long) {
        val unReadNumEvent: UnReadNumEvent = UnReadNumEvent()
        unReadNumEvent.number = unReadNum.toInt()
        EventBus.getDefault().post(unReadNumEvent)
    }

    override fun getUnReadWorkOrderNum(unReadNum: Long) {

    }

    /**
     * Decides between the expanded and collapsed toolbars by comparing scroll distance with a
     * third of total. Suppose total is 300 px. At scrollY 60, the expanded bar shows with mask
     * alpha 120. At scrollY 150, the collapsed bar shows, h = 50, and the collapse alpha is 100.
     * The header's flToolMask always takes topToolbarColor.
     */
    private fun onOffsetChanged(total: Int, verticalOffset: Int) {
        val scrollable = Math.abs(verticalOffset)
        val h = 200 - scrollable
        val alpha = if (h < 0) 0 else h

        // The top mask alpha equals the raw scroll distance, capped at 255. For example, scrollY
        // 50 gives alpha 50 here and 100 in expandColor.
        val topToolbarColor = Color.argb(
            Math.min(scrollable, 255),
            Color.red(mMaskColor),
            Color.green(mMaskColor),
            Color.blue(mMaskColor)
        )
        val expandColor = Color.argb(
            Math.min(scrollable * 2, 255),
            Color.red(mMaskColor),
            Color.green(mMaskColor),
            Color.blue(mMaskColor)
        )
        val collapseColor = Color.argb(
            alpha * 2,
            Color.red(mMaskColor),
            Color.green(mMaskColor),
            Color.blue(mMaskColor)
        )
        if (scrollable <= total / 3) {
            requireView().findViewById<FrameLayout>(R.id.tl_expand).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.tl_collapse).visibility = View.GONE
            // The masks are optional in the layout. ?.let skips the color when the view is absent,
            // while tl_expand and tl_collapse must exist.
            requireView().findViewById<FrameLayout>(R.id.flExpandMask)?.let {
                it.setBackgroundColor(expandColor)
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.tl_expand).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.tl_collapse).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.flCollapseMask)?.let {
                it.setBackgroundColor(collapseColor)
            }
        }
        headerView.findViewById<FrameLayout>(R.id.flToolMask).setBackgroundColor(topToolbarColor)
    }

    override fun showOnlineProjectList(
        projectDetailOutputList: MutableList<ProjectDetailOutput>?,
        isFirst: Boolean,
    ) {

    }

    /**
     * Packs messages two per ViewFlipper page. For example, five messages make three pages, and
     * the last page hides its second row. A null or empty list leaves the existing pages
     * untouched.
     */
    override fun getMessageList(pushMsgList: MutableList<CommonMessage>?) {
        if (notEmpty(pushMsgList)) {
            headerView.findViewById<ViewFlipper>(R.id.vfMessage).removeAllViews()
            // (size + 1) / 2 is the page count rounded up. The check inside the loop guards the
            // odd last message.
            for (i in 0 until ((pushMsgList!!.size + 1) / 2)) {
                val view = LayoutInflater.from(activity).inflate(R.layout.main_vf_item_msg, null)
                view.findViewById<TextView>(R.id.tvMessage1).text = pushMsgList[i * 2].content
                view.findViewById<TextView>(R.id.tvTime1).text =
                    parseDate(pushMsgList[i * 2].createTime)
                if (i * 2 + 1 < pushMsgList.size) {
                    view.findViewById<TextView>(R.id.tvMessage2).text =
                        pushMsgList[i * 2 + 1].content
                    view.findViewById<TextView>(R.id.tvTime2).text =
                        parseDate(pushMsgList[i * 2 + 1].createTime)
                } else {
                    isVisible(view.findViewById<LinearLayout>(R.id.llMessage2), false)
                }
                headerView.findViewById<ViewFlipper>(R.id.vfMessage).addView(view)
            }
        }
    }

    /**
     * On failure, the whole message entry in the header is hidden rather than left stale.
     */
    override fun getMessageListFail() {
        isVisible(headerView.findViewById(R.id.llMessage), false)
    }

    override fun onLoadMoreRequested() {
        mPresenter.getPMOnlineProjectList(selectMap, false)
    }

    /**
     * Any result hides the empty placeholder. isFirst replaces the list and otherwise appends a
     * page. The swipe spinner is stopped elsewhere, by onComplete or the completion callbacks
     * below.
     */
    override fun showPMOnlineProjectList(
        projectDetailOutputList: MutableList<ProjectListEntity>?,
        isFirst: Boolean,
    ) {
        isVisible(headerView.findViewById(R.id.llNoProject), false)
        if (isFirst) {
            mProjectAdapter.setNewData(projectDetailOutputList)
        } else {
            mProjectAdapter.addData(projectDetailOutputList)
        }

        mProjectAdapter.loadMoreComplete()
    }

    /**
     * loadMoreFail lets the adapter show its retry footer after a failed page.
     */
    override fun showOnlineProjectListFail() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
        mProjectAdapter.loadMoreComplete()
        mProjectAdapter.loadMoreFail()
    }

    /**
     * An empty result clears the rows and shows llNoProject, which links to the full project list.
     */
    override fun emptyOnlineProjectList() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
        mProjectAdapter.loadMoreComplete()
        mProjectAdapter.setNewData(ArrayList())
        isVisible(headerView.findViewById(R.id.llNoProject), true)
    }

    /**
     * loadMoreEnd tells the adapter there are no further pages, so onLoadMoreRequested stops
     * firing.
     */
    override fun showOnlineProjectListComplete() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
        mProjectAdapter.loadMoreComplete()
        mProjectAdapter.loadMoreEnd()
    }

    /**
     * This list is shared by reference with mBannerReferralAdapter. getReferralBannerInfo replaces
     * its contents, and newPushEvent prepends to it.
     */
    private var referralGuideList: ArrayList<BannerReferralInfo> = ArrayList<BannerReferralInfo>()
    private val mBannerReferralAdapter = BannerReferralAdapter(referralGuideList)

    /**
     * The old rows are removed and notified before the visibility decision, so an empty response
     * also clears the adapter. With data, the banner moves to position 1 and is stopped with
     * auto-loop off, so it stays still until a new push arrives.
     */
    override fun getReferralBannerInfo(list: List<BannerReferralInfo>?) {
        val oldSize = referralGuideList.size
        referralGuideList.clear()
        mBannerReferralAdapter.notifyItemRangeRemoved(0, oldSize)
        if (isNullOrEmpty(list)) {
            isVisible(headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral), false)
            return
        }
        isVisible(headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral), true)
        referralGuideList.addAll(list!!)
        mBannerReferralAdapter.notifyDataSetChanged()
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).setCurrentItem(1)
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).stop()
        headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).isAutoLoop(false)
    }


    /**
     * Ends the swipe spinner and closes any progress message shown by initViewsValue or by the
     * filter dialogs.
     */
    override fun onComplete() {
        super.onComplete()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
        closeProgressDialog()
    }

    /**
     * After a project is pinned, the list is reloaded from the first page with the current
     * selectMap.
     */
    override fun setTopProjectSuccess() {
        showProgressMsg("刷新项目列表")
        mPresenter.getOnlineProjectList(selectMap, true)
    }

    private var mOptionItemList: MutableList<MoreItem> = ArrayList()
    private lateinit var rvOptBtnAdapter: WhiteGridItemAdapter

    override fun getIndexDataSuccess(output: IndexOutput?) {}

    /**
     * The badge positions depend on insertion order. Items 1 and 2 of mOptionItemList are the
     * record and guide entries from initOptItems, and functionList[4] is the fifth entry from
     * initFunctionItems, the approval list. Reordering either builder would move these counts.
     */
    override fun getNewIndexDataSuccess(output: NewIndexOutput) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)

        isRefreshHome = false
        mOptionItemList[1].msgNum = output.toBeHandleReferralNum
        mOptionItemList[2].msgNum = output.toBeHandleGuideNum
        initTopRedPoint(requireView().findViewById(R.id.tv_report_red_point), output.toBeHandleReferralNum)
        initTopRedPoint(requireView().findViewById(R.id.tv_guide_red_point), output.toBeHandleGuideNum)
        rvOptBtnAdapter.notifyDataSetChanged()
        functionList[4].msgCount=output.totalAuditCount
        mFunctionAdapter.notifyDataSetChanged()
        headerView.findViewById<TextView>(R.id.tvReviewCount)
            .asNumberFont().setText(toPositiveString(output.totalAuditCount))
        // The same response also fills the message flipper, so there is no separate message
        // request.
        getMessageList(output.commonMessageList)
    }

    /**
     * Clearing the flag on failure lets the next RefreshHomeEvent schedule a reload again.
     */
    override fun getNewIndexDataFailed(code: Int, msg: String?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
        isRefreshHome = false
    }

    /**
     * Hidden for counts of 0 or less. For example, 5 shows "5" on the circle background, 42 shows
     * "42" on the pill background, and 150 shows "99+" on the pill.
     */
    private fun initTopRedPoint(tvPoint: TextView, number: Int) {
        isVisible(tvPoint, number > 0)
        if (number > 99) {
            tvPoint.setText("99+")
        } else {
            tvPoint.setText(number.toString())
        }
        if (number >= 10) {
            tvPoint.setBackgroundResource(R.drawable.bg_red_point_s)
        } else {
            tvPoint.setBackgroundResource(R.drawable.bg_red_point_s_circle)
        }
    }


    /**
     * Returns exactly four items, in the order scan, record, guide, purchase book.
     * getNewIndexDataSuccess relies on this order.
     */
    private fun initOptItems(): MutableList<MoreItem> {
        val userAuthVo: MutableList<MoreItem> = ArrayList()
        userAuthVo.add(MoreItem(R.drawable.icon_scan, getString(R.string.main_menu_item_scan), ITEM_SCAN))
        userAuthVo.add(MoreItem(R.drawable.icon_process_report, getString(R.string.main_menu_item_handle_record), ITEM_RECORD))
        userAuthVo.add(MoreItem(R.drawable.icon_confirm_guide, getString(R.string.main_menu_item_guide), ITEM_GUIDE))
        userAuthVo.add(MoreItem(R.drawable.icon_purchase_book, getString(R.string.main_menu_item_purchase_book), ITEM_PURCHASE_BOOK))
        return userAuthVo
    }

    /**
     * The scan action first asks for CAMERA permission and opens the scanner only when it is
     * granted. A denial does nothing, and the analytics event is logged either way. Other codes
     * navigate directly, and unknown codes fall through with no effect.
     */
    private fun onClickOptItemEvent(itemType: Int) {
        if (itemType == ITEM_SCAN) {
            onEvent("index_Qr_scan")
            Acp.getInstance(activity).request(
                AcpOptions.Builder().setPermissions("android.permission.CAMERA").build(),
                object : AcpListener {
                    override fun onGranted() {
                        ARouter.getInstance()
                            .build("/customer/page/scan_qr")
                            .navigation(activity)
                    }

                    override fun onDenied(permissions: List<String>) {
                    }
                })
            StatisticUtil.onEvent(activity, "1012_homePage_scan_click")
        } else if (itemType == ITEM_RECORD) {
            onEvent("index_handleReport")
            ARouter.getInstance()
                .build("/customer/page/record_list")
                .withInt("type", CustomerStatus.RECORD.status)
                .navigation(activity)
            StatisticUtil.onEvent(activity, "1012_homePage_processingReport_click")
        } else if (itemType == ITEM_GUIDE) {
            onEvent("index_confirmVisit")
            ARouter.getInstance()
                .build("/customer/page/guide_list")
                .withInt("type", CustomerStatus.GUIDE.status)
                .navigation(activity)
            StatisticUtil.onEvent(activity, "1012_homePage_takeAway_click")
        } else if (itemType == ITEM_ORDER_BOOK) {
            onEvent("index_createAppointment")
            showConfirmBookDialog()
            StatisticUtil.onEvent(activity, "多多新房首页_顶部导航_录入预约点击")
        } else if (itemType == ITEM_ORDER_DEAL) {
            onEvent("index_createSubscription")
            ARouter.getInstance()
                .build("/order/page/entry_subscribe")
                .navigation(activity)
            StatisticUtil.onEvent(activity, "多多新房首页_顶部导航_录入认购点击")
        } else if (itemType == ITEM_PURCHASE_BOOK) {
            // The purchase-book page is opened through ARouterUtils with the application context
            // rather than the activity.
            ARouterUtils.redirectUrl(requireActivity().applicationContext, "/order/page/purchase_book")
            StatisticUtil.onEvent(activity, "1012_homePage_subscription_click")
        }
    }

    private fun showConfirmBookDialog() {
        ARouter.getInstance().build("/order/page/entry_book").withBoolean("isFromHome", true).navigation(activity)
    }


    /**
     * The age is rounded up to whole minutes. For example, 90 s becomes 2 minutes, and 59.5
     * minutes becomes 60 and then shows as 1 hour. Exactly 1440 minutes still counts in hours
     * (24), 1441 gives 1 day, and anything past 43200 shows the one-month text. A timestamp of now
     * or in the future gives fewer than 1 minute.
     */
    private fun parseDate(date: Long): String {
        val minuteTs: Long = 60000 //毫秒
        val now = System.currentTimeMillis()
        val minutes = Math.ceil((now.toDouble() - date) / minuteTs)
        val sinceStr: String
        sinceStr = if (minutes < 1) {
            "刚刚"
        } else if (minutes < 60) {
            minutes.toInt().toString() + "分钟前"
        } else if (minutes <= 60 * 24) {
            (Math.floor(minutes / 60).toInt()).toString() + "小时前"
        } else if (minutes <= 60 * 24 * 30) {
            (Math.floor(minutes / (60 * 24)).toInt()).toString() + "天前"
        } else {
            "1个月前"
        }
        return sinceStr
    }

    /**
     * A new dialog is built on every open, seeded with the last selectOptions. The label shows how
     * many option groups are selected, for example two groups give a count of 2. getSelectMap
     * builds a fresh map, so the saved sort and data type are copied back, and a data type removed
     * earlier stays removed.
     */
    private fun showOptionDialog() {
        SelectMoreDialog.Builder()
            .setOptions(SelectDataUtil.getProjectOptions())
            .setSelectOptions(selectOptions)
            .showSelectNum(true)
            .setOnSelectListener(object : SelectMoreDialog.OnSelectListener {
                override fun OnSelect(selectOptions: Map<String, List<String>>) {
                    this@ProjectManagerHomeFragment.selectOptions = selectOptions
                    headerView.findViewById<TextView>(R.id.tvFilterOption).setText(if (!selectOptions.isEmpty()) "筛选(" + selectOptions.size + ")" else "筛选")
                    val sortOrderType: String? = selectMap.get(PARAM_SORT_TYPE)
                    val dataType: String? = selectMap.get(PARAM_DATA_TYPE)
                    selectMap = SelectDataUtil.getSelectMap(this@ProjectManagerHomeFragment.selectOptions)
                    if (sortOrderType != null) {
                        selectMap.put(PARAM_SORT_TYPE, sortOrderType)
                    }
                    if (dataType != null) {
                        selectMap.put(PARAM_DATA_TYPE, dataType)
                    }
                    showProgressMsg("刷新项目列表")
                    mPresenter.getOnlineProjectList(selectMap, true)
                }
            }).create().show(getChildFragmentManager(), "option_dialog")
    }

    /**
     * Created once and reused. The preselected 3 matches the default sortOrder from initExtras. A
     * choice writes its value into selectMap and reloads the first page.
     */
    private fun showSortDialog() {
        if (mChooseSortItemDialog == null) {
            mChooseSortItemDialog = ChooseItemDialog()
            mChooseSortItemDialog!!.setTitle("排序")
            mChooseSortItemDialog!!.setKeyValues(arrayListOf(
                KeyValue("认购量", 1),
                KeyValue("带看量", 2),
                KeyValue("报备量", 3),
                KeyValue("上线时间", 4)))
            mChooseSortItemDialog!!.setSelectValue(3)
            mChooseSortItemDialog!!.setOnItemClickListener(object :
                ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    headerView.findViewById<TextView>(R.id.tvFilterSort).setText(keyValue.key)
                    selectMap.put(PARAM_SORT_TYPE, keyValue.value.toString())
                    showProgressMsg("刷新项目列表")
                    mPresenter.getOnlineProjectList(selectMap, true)
                }
            })
        }
        mChooseSortItemDialog!!.show(childFragmentManager, "choose_sort")
    }

    /**
     * A positive value is stored as the data type, so choosing value 1 stores "1". The -1 option
     * removes the key entirely, so the request is sent without a data type.
     */
    private fun showChooseDataPeriodDialog() {
        if (mChooseDataPeriodDialog == null) {
            mChooseDataPeriodDialog = ChooseItemDialog()
            mChooseDataPeriodDialog!!.setTitle("数据周期")
            mChooseDataPeriodDialog!!.setKeyValues(arrayListOf(
                KeyValue("日数据", 1),
                KeyValue("月数据", 3),
                KeyValue("全量数据", -1)))
            mChooseDataPeriodDialog!!.setSelectValue(3)
            mChooseDataPeriodDialog!!.setOnItemClickListener(object :
                ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    headerView.findViewById<TextView>(R.id.tvFilterDataPeriod).setText(keyValue.key)
                    if (keyValue.value > 0) {
                        selectMap.put(PARAM_DATA_TYPE, keyValue.value.toString())
                    } else {
                        selectMap.remove(PARAM_DATA_TYPE)
                    }
                    showProgressMsg("刷新项目列表")
                    mPresenter.getOnlineProjectList(selectMap, true)
                }
            })
        }
        mChooseDataPeriodDialog!!.show(childFragmentManager, "choose_data")
    }

    private fun redirectToAllProjectList() {
        ARouter.getInstance().build("/common/page/project_list_status")
            .navigation(activity)
    }

    /**
     * With exactly one organisation, the branch picker is skipped and that organisation goes
     * straight to house_list_by_branch. Otherwise, including when orgModelList is null, the branch
     * list opens with house_list_by_branch as its redirect and path passed as "2nd_url".
     */
    fun redirectUrlByProject(
        context: Context,
        path: String,
        url: String,
        title: String,
        titles: String,
        canScroll: Boolean,
    ) {
        if (ConfigData.getInstance().orgModelList != null && ConfigData.getInstance().orgModelList.size == 1) {
            ARouter.getInstance()
                .build("/common/page/house_list_by_branch")
                .withSerializable("branch", ConfigData.getInstance().orgModelList[0] as Serializable?)
                .withString("redirect_url", path)
                .withString("url", url)
                .withString("title", title)
                .withString("urls", url)
                .withString("titles", titles)
                .withBoolean("viewPagerScroll", canScroll)
                .navigation(context, LostNavigationCallback())
        } else {
            ARouter.getInstance()
                .build("/common/page/app_branch_list")
                .withString("redirect_url", "/common/page/house_list_by_branch")
                .withString("2nd_url", path)
                .withString("url", url)
                .withString("title", title)
                .withString("urls", url)
                .withString("titles", titles)
                .withBoolean("autoData", true)
                .withBoolean("viewPagerScroll", canScroll)
                .navigation(context, LostNavigationCallback())
        }
    }

    /**
     * Visibility follows the response. An empty response hides the banner but keeps the old
     * bannerList, while data replaces the list in place and restarts looping.
     */
    override fun getBannerInfo(resp: MutableList<BannerInfo>?) {
        isVisible(headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner), !isNullOrEmpty(resp))

        if (!isNullOrEmpty(resp)) {
            bannerList.clear()
            bannerList.addAll(resp!!)
            mBannerImageAdapter.notifyDataSetChanged()
            headerView.findViewById<Banner<BannerInfo, BannerImageAdapter>>(R.id.banner).start()
        }
    }

    /**
     * Filled once by initFunctionItems. Index 4 receives the audit badge in
     * getNewIndexDataSuccess.
     */
    private var functionList: ArrayList<PmHomeFunction> = arrayListOf()
    private lateinit var mFunctionAdapter: PmHomeFunctionAdapter
    /**
     * Stays 0 until initViews sets it. onOffsetChanged reads its RGB channels for all three masks.
     */
    private var mMaskColor: Int = 0

    /**
     * Builds a five-column grid in the header and hands it functionList after initFunctionItems
     * has populated it.
     */
    private fun initFunctionList() {
        mFunctionAdapter = PmHomeFunctionAdapter()
        val layoutManager =
            GridLayoutManager(activity, SPAN_COUNT)
        layoutManager.setSmoothScrollbarEnabled(false)
        headerView.findViewById<RecyclerView>(R.id.rvFunction).layoutManager = layoutManager
        headerView.findViewById<RecyclerView>(R.id.rvFunction).adapter = mFunctionAdapter
        initFunctionItems()
        mFunctionAdapter.setNewData(functionList)
    }

    /**
     * Adds ten entries in display order. Most entries carry a route path plus a RouteCallback that
     * logs analytics. The red-envelope entry has an empty path and a processCallback that opens a
     * Flutter page through Hydrofoil.
     */
    private fun initFunctionItems() {
        functionList.add(PmHomeFunction(R.drawable.icon_project_list,
            "我的项目",
            "/common/page/project_list_status?branchId",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_myProject_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_operate_data,
            "数据中心",
            "/common/page/app_data_center_tab",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_dataCenter_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_merchant_operation,
            "楼圈",
            "/project/page/building_ring",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_buildingCircle_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_merchant_map,
            "商户地图",
            "/agent/page/new_agent_shop_map?branchId&checkPermission",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_merchantMap_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_my_review,
            "我的审批",
            "/process/page/process_list",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, " 1012_homePage_myApproval_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_redenvelop,
            "红包推广",
            "",
             processCallback = object : PmHomeFunction.ProcessCallback{
                 override fun processBySelf() {
                     Hydrofoil.getInstance().open(requireActivity(),"flutter://envelop_promotion", null)
                 }
             }))
        functionList.add(PmHomeFunction(R.drawable.icon_coupon,
            "优惠奖券",
            "/project/page/project_coupon?branchId",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_lottery_click")
                }
            }))

        functionList.add(PmHomeFunction(R.drawable.icon_merchant_commission,
            "商户结佣",
            "/project/page/merchant_commission?branchId",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_commission_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_income_manage,
            "收入管理",
            "/project/page/income_manage_list?branchId",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_income_click")
                }
            }))
        functionList.add(PmHomeFunction(R.drawable.icon_more_function,
            "更多",
            "/common/page/project_manager_module_more",
            callback = object : PmHomeFunction.RouteCallback {
                override fun onRoute() {
                    StatisticUtil.onEvent(activity, "1012_homePage_more_click")
                }
            }))

    }

    /**
     * Hides the SOP block when info is null or has no weekly scores. Otherwise the month score is
     * animated, and the message depends on the current week's record: unfinished tasks show a red
     * penalty, zero unfinished shows a finished message, and a null record shows a pending
     * message.
     */
    @SuppressLint("SetTextI18n")
    override fun getUserSopMonthInfo(info: UserSopMonthInfo?) {
        if (info == null || isNullOrEmpty(info.userWeekSopScoreList)) {
            isVisible(headerView.findViewById(R.id.rlSop), false)
            return
        }
        isVisible(headerView.findViewById(R.id.rlSop), true)
        updateSopView(info.userMonthSopScore)
        info.currentUserWeekSopScore?.let {
            if (info.currentUserWeekSopScore.taskUnFinishNum > 0) {
                headerView.findViewById<TextView>(R.id.tvSopContent).text = Html.fromHtml("本月还有${info.currentUserWeekSopScore.taskUnFinishNum}项任务未完成<font color='#FF3B30'>-${info.currentUserWeekSopScore.userWeekSopScore}分</font>，加油哦！")
            } else {
                headerView.findViewById<TextView>(R.id.tvSopContent).text = "本月任务已完成，真棒！"
            }
        } ?: let {
            headerView.findViewById<TextView>(R.id.tvSopContent).text = "本月数据暂未统计，待明日更新~"
        }

        // The listener is rebound on each call. It reads the dashboard URL from config at tap
        // time, not at bind time.
        headerView.findViewById<RelativeLayout>(R.id.rlSop).setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_homePage_monthSop_click")
            val url = UserSpManager.getInstance(activity).getDdxfConfig("userSopDashboardUrl")
            ARouter.getInstance().build("/common/page/webview").withString("url", url).navigation()
            StatisticUtil.onEvent(activity, "多多新房首页_sop任务点击")
        }
    }

    /**
     * Scores of 55 or less use orange and higher scores use blue, so 55 is orange and 56 is blue.
     * The second color is the same hue at 0x66 alpha. The bar animates from 0 to the score over
     * 1000 ms.
     */
    private fun updateSopView(sopScore: Int) {
        if (sopScore <= 55) {
            headerView.findViewById<SopProgressView>(R.id.sopView).setProgressColor(0xFFFF943E.toInt())
            headerView.findViewById<SopProgressView>(R.id.sopView).setSecondProgressColor(0x66FF943E)
        } else {
            headerView.findViewById<SopProgressView>(R.id.sopView).setProgressColor(0xFF1890FF.toInt())
            headerView.findViewById<SopProgressView>(R.id.sopView).setSecondProgressColor(0x661890FF)
        }
        val valueAnim = ValueAnimator.ofInt(0, sopScore)
        valueAnim.duration = 1000
        valueAnim.addUpdateListener { animator: ValueAnimator ->
            headerView.findViewById<SopProgressView>(R.id.sopView).setValue(animator.animatedValue as Int)
        }
        valueAnim.start()
    }

    /**
     * Returns early when the fragment is not visible. The guide images are added only while the
     * stored flag is false, and the flag is set right after showing, so the dialog appears once.
     */
    private fun showGuideDialog() {
        if (!isVisible) return

        val img16v9List: ArrayList<Int> = arrayListOf()
        val img18v9List: ArrayList<Int> = arrayListOf()

        if (!GuideSpManager.getInstance(activity).isPmHomeSopGuideShow) {
            img16v9List.add(R.drawable.guide16v9_pm_home_sop)
            img18v9List.add(R.drawable.guide18v9_pm_home_sop)
        }

        if (img16v9List.size == 0 || img18v9List.size == 0) return

        val guideDialog = GuideDialogFragment.Builder().setData(img16v9List, img18v9List).create()
        guideDialog.show(fragmentManager!!, "guideDialog")

        GuideSpManager.getInstance(activity).setPmHomeSopGuide(true)
    }

    /**
     * 更新头像
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        // Only flags the change here. onResume performs the reload, so it also happens if the
        // event arrives while the screen is in the background.
        updateAvatar = true
    }


    /**
     * 新版本首页刷新
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHome(event: RefreshHomeEvent) {
        // While a reload is outstanding, the event is ignored. Otherwise the index data is
        // requested after a 300 ms delay and the flag is raised.
        if (!isRefreshHome) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    mPresenter.newGetIndexData()
                    isRefreshHome = true
                }
            }, 300)
        }
    }

    /**
     * 接单成功后刷新未读数
     *
     * @param event 接单成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshWorkOrderNumEvent(event: ReceiveOrderSuccessEvent) {
        // Refreshes the unread count. The result is rebroadcast through getUnReadNum.
        mPresenter.getUnReadNum()
    }

    /**
     * 刷新项目列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProject(event: RefreshProjectEvent) {
        // Reloads the project list from the first page with the current selectMap. The header
        // sections are not touched.
        mPresenter.getPMOnlineProjectList(selectMap, true)
    }

    /**
     * 刷新报备带看轮播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshReferral(event: ReportRefreshEvent) {
        // Replaces the referral banner with fresh server data through getReferralBannerInfo.
        mPresenter.getReferralBannerInfo()
    }

    /**
     * 新推送消息，更新报备带看轮播
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newPushEvent(event: NewPushEvent) {
        // The notification dot is always shown. Only push types 2 and 4 add a banner item: type 2
        // becomes item type 1 with referralId, and type 4 becomes item type 2 with guideId. At 10
        // items the last one is dropped before the new one goes to the front. The start, move to
        // position 1, stop and loop-off sequence leaves the banner still.
        isVisible(requireView().findViewById(R.id.redPointNotify), true)
        event.payLoad?.let {
            if ((it.pushType == 2) || (it.pushType == 4)) {
                if (referralGuideList.size >= 10) {
                    referralGuideList.removeAt(referralGuideList.size - 1)
                }
                var info = BannerReferralInfo()
                info.createTime = it.createTime
                info.type = if (it.pushType == 2) 1 else 2
                info.text = it.undoJobText
                info.id = if (it.pushType == 2) event.payLoad!!.referralId else event.payLoad!!.guideId
                info.needReferralSeq = event.payLoad!!.isNeedReferralSeq
                referralGuideList.add(0, info)
                mBannerReferralAdapter.notifyDataSetChanged()
                headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).isAutoLoop(true)
                headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).start()
                headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).setCurrentItem(1)
                headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).stop()
                headerView.findViewById<Banner<BannerReferralInfo, BannerReferralAdapter>>(R.id.bannerReferral).isAutoLoop(false)
            }
        }
    }

    /**
     * The keys that selectMap uses for the data period and the sort order.
     */
    companion object {
        private const val PARAM_DATA_TYPE = "dataType"
        private const val PARAM_SORT_TYPE = "sortOrder"
    }
}
