/*
 * Branch-manager home screen: a profile toolbar, a scrolling list of metric cards and a tab strip
 * that jumps to each card. Its content comes from the presenter. initViewsValue builds the list
 * with two header views and starts loading. The presenter then calls back into the show methods,
 * and onFail or onComplete end the loading state. One scroll listener ties the parts together: on
 * every scroll it sets the toolbar mask alpha, shows or hides the sticky copy of the tab strip,
 * and picks the selected tab. The header views must exist before any presenter callback arrives,
 * because the show methods write into them.
 */
package com.evrivo.main.ui.home

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.displayImage
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.BMHomePresenter
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IBMHomeContract
import com.quavanor.mobile.event.TabEvent
import com.evrivo.main.ui.home.adapter.CardDataAdapter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.RecycleViewUtils
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.CircleImageView
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage
import com.gyf.barlibrary.ImmersionBar

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BranchManagerHomeFragment : BaseFrameFragment<BMHomePresenter, HomeModel>(), IBMHomeContract.View, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Card list adapter. Its two header views share one header row at adapter position 0, so card
     * i is at adapter position i + 1, and tab indices match card indices.
     */
    private lateinit var mAdapter: CardDataAdapter
    private lateinit var mHeaderView: View
    private lateinit var mCardTitleHeaderView: View
    private var mLoadingHelper: LoadingHelper? = null
    /**
     * Supplies only the RGB of the toolbar masks; onOffsetChanged replaces its alpha on every
     * scroll.
     */
    private var mMaskColor: Int = 0
    /**
     * Set by the UpdateAvatarEvent subscriber and cleared in onResume, so the avatar reloads once
     * when the screen comes back, however many events arrived meanwhile.
     */
    private var updateAvatar = false
    /**
     * Supplies the accumulated scrollY read by the scroll listener. It is assigned only after the
     * listener is registered, so a scroll before that assignment would hit an uninitialised
     * lateinit.
     */
    private lateinit var recycleViewUtils: RecycleViewUtils

    override fun getViewById(): Int {
        return R.layout.main_fragment_branch_manager_home
    }

    override fun initViews() {
        super.initViews()
        mMaskColor = resources.getColor(R.color.cm_blue_108EE9)
        view!!.findViewById<CircleImageView>(R.id.ivAvatar).displayImage(spManager.imageUrl, R.drawable.cm_ic_default_avatar)
        view!!.findViewById<TextView>(R.id.tvUserName).text = spManager.userName
        val roleResponse = ConfigData.getInstance().userRoleInfo
        // Role line joins three nullable parts with spaces, and each null becomes empty text. For
        // example, maxRoleName "Manager" with a null cityScope and carrierShortName "ABC" gives
        // "Manager  ABC" with a double space.
        view!!.findViewById<TextView>(R.id.tvUserRole).text = "${roleResponse?.maxRoleName ?: ""} ${roleResponse?.cityScope ?: ""} ${roleResponse?.carrierShortName ?: ""}"
        view!!.findViewById<TextView>(R.id.tvUserRole).alpha = 0.9f

        // A pull calls onRefresh, which asks the presenter to refresh; onComplete or
        // stopRefreshLoading turns the spinner off again.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(47, 223, 189))

        initOnClickListener()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(view!!.findViewById<View>(R.id.toolbar)).init()
    }

    override fun immersionBarEnabled(): Boolean = true

    private fun initOnClickListener(){
        // Avatar, name and role all post the same TabEvent(3) on the default EventBus.
        view!!.findViewById<CircleImageView>(R.id.ivAvatar).setOnClickListener { EventBus.getDefault().post(TabEvent(3)) }

        view!!.findViewById<TextView>(R.id.tvUserRole).setOnClickListener { EventBus.getDefault().post(TabEvent(3)) }

        view!!.findViewById<TextView>(R.id.tvUserName).setOnClickListener { EventBus.getDefault().post(TabEvent(3)) }

        // Both scan icons open the same route.
        view!!.findViewById<ImageView>(R.id.ivScan).setOnClickListener { ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity) }
        view!!.findViewById<ImageView>(R.id.ivScan2).setOnClickListener { ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity) }

        // Each icon's PermissionEnum is kept in its tag and read back on click. A view with a
        // missing or different tag gives null, which redirectPage turns into the no-permission
        // toast.
        view!!.findViewById<ImageView>(R.id.ivHeaderProject).tag = PermissionEnum.HOME_MY_PROJECT
        view!!.findViewById<ImageView>(R.id.ivHeaderAgentShop).tag = PermissionEnum.HOME_AGENT_MAP
        view!!.findViewById<ImageView>(R.id.ivHeaderData).tag = PermissionEnum.HOME_DATA_CENTER
        view!!.findViewById<ImageView>(R.id.ivHeaderPlan).tag = PermissionEnum.HOME_BUSINESS_PLAN
        arrayOf(view!!.findViewById<ImageView>(R.id.ivHeaderProject), view!!.findViewById<ImageView>(R.id.ivHeaderAgentShop),
                view!!.findViewById<ImageView>(R.id.ivHeaderData), view!!.findViewById<ImageView>(R.id.ivHeaderPlan)).forEach {
            it.setOnClickListener { redirectPage(it.tag as? PermissionEnum) }
        }

        // activity!! throws if the fragment is no longer attached when the icon is tapped.
        view!!.findViewById<ImageView>(R.id.ivHeaderMore).setOnClickListener { MoreItemActivity.toHere(activity!!) }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        view!!.findViewById<RecyclerView>(R.id.rvCardData).layoutManager = LinearLayoutManager(activity)
        mAdapter = CardDataAdapter()
        view!!.findViewById<RecyclerView>(R.id.rvCardData).adapter = mAdapter
        // Only a tap on a card's tvDataTitle with a non-empty tip opens a dialog, which renders
        // the tip as HTML under the card's name.
        view!!.findViewById<RecyclerView>(R.id.rvCardData).addOnItemTouchListener(
                object : OnItemChildClickListener() {
                    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        val cardOutput = adapter?.getItem(position) as? DataMetrticCardOutput
                        if (cardOutput != null) {
                            if (view?.id == R.id.tvDataTitle && cardOutput.tip.notEmpty()) {
                                CommonDialogUtils.showTipDialog(
                                        activity,
                                        cardOutput.cardName,
                                        Html.fromHtml(cardOutput.tip ?: ""),
                                        "dataTitle"
                                )
                            }
                        }
                    }
                }
        )

        view!!.findViewById<RecyclerView>(R.id.rvCardData).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // total is 95dp in pixels; onOffsetChanged switches the toolbars at a third of it.
                onOffsetChanged(AndroidUtils.dip2px(activity, 95f), recycleViewUtils.scrollY)

                // first is an adapter position, so 0 means the header row is still at least partly
                // on screen.
                val first = (view!!.findViewById<RecyclerView>(R.id.rvCardData).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val firstItem = recyclerView?.layoutManager?.findViewByPosition(first)

                // Sticky strip appears once the header row's bottom rises above 68dp, or whenever
                // the header row has scrolled away. At density 2 the threshold is 136px, so a
                // bottom of 130px shows it.
                val showStickTitle = if(first <= 0) (firstItem?.bottom ?: 0) < dip2px(activity, 68f) else true
                view!!.findViewById<RecyclerView>(R.id.rvStickTitle).isVisible(showStickTitle)
                view!!.findViewById<View>(R.id.viewTitleBg2).isVisible(showStickTitle)

                // Picks the tab to select. If the top item's bottom is within 100dp, the card
                // below it is mostly visible, so tab first is chosen; otherwise the card at
                // position first is chosen, which is tab first - 1. At density 2 with first = 2, a
                // bottom of 300px selects tab 1 and a bottom of 150px selects tab 2.
                val selectPos = if((firstItem?.bottom ?: 0) <= dip2px(activity, 100f)) {
                    first
                } else {
                    if(first > 0) first - 1 else 0
                }
                val scrollY = recycleViewUtils.scrollY
                // Month label turns white with a white arrow after 70dp of scroll, and goes back
                // to dark text under that.
                if(scrollY > dip2px(activity, 70f)) {
                    mHeaderView.findViewById<TextView>(R.id.tvTopMonth).setTextColor(activity.getResColor(R.color.white))
                    mHeaderView.findViewById<TextView>(R.id.tvTopMonth).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white, 0)
                } else {
                    mHeaderView.findViewById<TextView>(R.id.tvTopMonth).setTextColor(activity.getResColor(R.color.cm_text_01))
                    mHeaderView.findViewById<TextView>(R.id.tvTopMonth).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cm_ic_arrow_down_black, 0)
                }

                // While the header row is on top, the tab-strip background gets top padding of
                // 200dp minus the header bottom, floored at 0. At density 2 a bottom of 300px
                // gives 100px. Otherwise the padding is a fixed 64dp.
                val bgPaddingTop = if(first == 0) {
                    Math.max(dip2px(activity, 200f) - (firstItem?.bottom ?: 0), 0)
                } else {
                    dip2px(activity, 64f)
                }
                mCardTitleHeaderView.findViewById<LinearLayout>(R.id.llCardTitleBg).setPadding(0, bgPaddingTop, 0, 0)

                if(first == 0 && (firstItem?.bottom ?: 0) < dip2px(activity, 172f)) {
                    // isWhite is flipped and the strip rebound only when the state actually
                    // changes, so ordinary scrolling does not rebind the tabs on every event.
                    if ((mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite != true) {
                        (mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite = true
                        mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter?.notifyDataSetChanged()
                    }
                } else {
                    if ((mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite == true) {
                        (mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite = false
                        mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter?.notifyDataSetChanged()
                    }
                }

                // Sticky strip is rebound only when the computed selection differs from the
                // current one.
                if((view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)?.selectPos
                        != selectPos) {
                    (view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)?.selectPos = selectPos
                    view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter?.notifyDataSetChanged()
                }
            }
        })
        recycleViewUtils = RecycleViewUtils(view!!.findViewById<RecyclerView>(R.id.rvCardData))

        // Inflated with no parent and then handed to the adapter as a header; initHeaderView must
        // run before the show methods use it.
        mHeaderView = activity.layoutInflater.inflate(R.layout.main_bm_rv_header, null, false)
        initHeaderView()
        mAdapter.addHeaderView(mHeaderView)

        mCardTitleHeaderView = activity.layoutInflater.inflate(R.layout.main_bm_rv_header_card_tab, null, false)
        mAdapter.addHeaderView(mCardTitleHeaderView)

        // Retry from the error view repeats the same steps as the first load: show loading, then
        // loadPage.
        mLoadingHelper = LoadingHelper(childFragmentManager, R.id.loadingView, Runnable {
            mLoadingHelper?.showLoading()
            mPresenter.loadPage()
        })
        mLoadingHelper?.showLoading()
        mPresenter.loadPage()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the avatar from stored preferences only after an UpdateAvatarEvent has been
        // received.
        if(updateAvatar) {
            view!!.findViewById<CircleImageView>(R.id.ivAvatar).displayImage(spManager.imageUrl, R.drawable.cm_ic_default_avatar)
            updateAvatar = false
        }
    }

    /**
     * Swipe refresh goes through refreshPage rather than loadPage; showRefreshLoading and
     * stopRefreshLoading control the spinner for it.
     */
    override fun onRefresh() {
        mPresenter.refreshPage()
    }

    override fun showBranchDataTip(tip: String?) {
    }

    override fun showTopData(cardOutput: DataMetrticCardOutput) {
        // Progress bars alternate orange and blue by block index: 0 is orange, 1 blue, 2 orange.
        val progressDrawArray = arrayOf(R.drawable.bg_progressbar_orange_gradient, R.drawable.bg_progressbar_blue_gradient)
        mHeaderView.findViewById<TextView>(R.id.tvTopMonth).text = "" + cardOutput.timeDimension.toDateString("yyyy.MM")
        // Rows are rebuilt from scratch on each call, one row per metric block, so choosing a new
        // month does not stack old rows.
        mHeaderView.findViewById<LinearLayout>(R.id.llTopData).removeAllViews()
        cardOutput.dataMetricBlocks.forEachIndexed { index, dataMetricACardOutput ->
            val itemView = activity.layoutInflater.inflate(R.layout.main_item_top_data, mHeaderView.findViewById<LinearLayout>(R.id.llTopData),false)
            mHeaderView.findViewById<LinearLayout>(R.id.llTopData).addView(itemView)
            val dataTitleViews = arrayListOf(itemView.findViewById<TextView>(R.id.tvDataTitle1), itemView.findViewById<TextView>(R.id.tvDataTitle2), itemView.findViewById<TextView>(R.id.tvDataTitle3))
            val dataAmountViews = arrayListOf(itemView.findViewById<TextView>(R.id.tvDataAmount1), itemView.findViewById<TextView>(R.id.tvDataAmount2), itemView.findViewById<TextView>(R.id.tvDataAmount3))
            val dataUnitViews = arrayListOf(itemView.findViewById<TextView>(R.id.tvDataUnit1), itemView.findViewById<TextView>(R.id.tvDataUnit2), itemView.findViewById<TextView>(R.id.tvDataUnit3))
            // At most three metrics fill a row, because the row has three slots and extra metrics
            // are ignored. With fewer metrics, the unused slots keep the text from the layout, and
            // null metrics or fields show empty text.
            dataMetricACardOutput.metrics.forEachIndexed { i, dataMetricOutput ->
                if(i < 3) {
                    dataTitleViews[i].text = dataMetricOutput?.name ?: ""
                    dataAmountViews[i].text = dataMetricOutput?.value ?: ""
                    dataUnitViews[i].text = dataMetricOutput?.unit ?: ""
                }
            }
            itemView.findViewById<ProgressBar>(R.id.progressBar).progressDrawable = ContextCompat.getDrawable(activity, progressDrawArray[index % 2])
            // Bar target is the first metric whose percent is above 0, multiplied by 100,
            // truncated and capped at 100. For example, 0.456 gives 45, 1.3 gives 100, and no
            // positive percent gives 0.
            val progress2 = Math.min((dataMetricACardOutput.metrics.firstOrNull{ data -> data?.percent?.let { it > 0 } == true }?.percent?.times(100))?.toInt() ?: 0, 100)
            val animation = ObjectAnimator.ofInt(itemView.findViewById<ProgressBar>(R.id.progressBar), "progress", 0, progress2)
            // Animation takes 15ms per point, so 45 runs for 675ms and 0 finishes at once.
            animation.duration = (15L * progress2)
            animation.interpolator = AccelerateInterpolator()
            animation.start()
        }
    }

    override fun showMonthCardData(cardOutput: DataMetrticCardOutput) {
        // Finds the card with the same cardType and replaces it in place. When no card matches,
        // pos is -1, the range check fails and nothing changes.
        val pos = mAdapter.data?.indexOfFirst { it.cardType == cardOutput.cardType }
        if((pos?:-1) < view!!.findViewById<RecyclerView>(R.id.rvCardData).adapter.itemCount && pos ?: -1 >= 0) {
            (view!!.findViewById<RecyclerView>(R.id.rvCardData).adapter as? CardDataAdapter)?.data?.set(pos ?: -1, cardOutput)
            (view!!.findViewById<RecyclerView>(R.id.rvCardData).adapter as? CardDataAdapter)?.notifyDataSetChanged()
        }
    }

    override fun showAllCardData(cardOutputs: List<DataMetrticCardOutput>) {
        // One tab title per card, in card order. Names may be null, and a tab's index equals its
        // card's index in the data list.
        val tabArray: ArrayList<String?> = cardOutputs.flatMapTo(arrayListOf()){ arrayListOf(it.cardTypeName) }
        // Span count equals the number of tabs so they all sit in one row. It is floored at 1
        // because GridLayoutManager rejects a span count below 1 when the list is empty.
        val layoutManager = GridLayoutManager(activity, Math.max(tabArray.size, 1))
        layoutManager.isSmoothScrollbarEnabled = false
        mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).layoutManager = layoutManager
        mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).adapter = CardDataTitleAdapter(tabArray)
        mCardTitleHeaderView.findViewById<RecyclerView>(R.id.rvCardTitle).addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })

        val layoutManager2 = GridLayoutManager(activity, Math.max(tabArray.size, 1))
        layoutManager2.isSmoothScrollbarEnabled = false
        view!!.findViewById<RecyclerView>(R.id.rvStickTitle).layoutManager = layoutManager2
        (CardDataTitleAdapter(tabArray).apply { isWhite = true }).apply {
            view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter = this
        }
        view!!.findViewById<RecyclerView>(R.id.rvStickTitle).addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })

        // Replaces the card data; the two header views stay in place.
        mAdapter.setNewData(cardOutputs)
    }

    override fun showBeAuditOrders(orderOutput: WorkOrderOutput?) {
        // Shows "--" when the output or its pending-audit count is null.
        mHeaderView.findViewById<TextView>(R.id.tvCanAudit).asNumberFont().text = orderOutput?.toBeAuditCount?.toString() ?: "--"
        showMessageList(orderOutput?.commonMessages ?: emptyList())
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        // Replaces the page with the error view, whose retry runs the reload runnable built in
        // initViewsValue.
        mLoadingHelper?.showLaderr(rspMsg)
    }

    override fun onComplete() {
        super.onComplete()
        // Ends both the page loading view and the swipe spinner, whichever of the two was started.
        mLoadingHelper?.hide()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }

    override fun showPageLoading() {
        mLoadingHelper?.showLoading()
    }

    override fun showRefreshLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).measure(0, 0)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
    }

    override fun stopRefreshLoading() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
    }

    override fun isEventBusEnable() = true

    /**
     * Delivered on the main thread; it only sets the flag, and the avatar reload waits for
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        updateAvatar = true
    }

    private fun initHeaderView(){
        // Shows the current month until showTopData or the month picker sets it.
        mHeaderView.findViewById<TextView>(R.id.tvTopMonth).text = "" + Date().time.toDateString("yyyy.MM")

        // Header tabs use the same tag-to-permission pattern as the toolbar icons.
        mHeaderView.findViewById<TextView>(R.id.tvTabProject).tag = PermissionEnum.HOME_MY_PROJECT
        mHeaderView.findViewById<TextView>(R.id.tvTabAgentShop).tag = PermissionEnum.HOME_AGENT_MAP
        mHeaderView.findViewById<TextView>(R.id.tvTabBusinessPlan).tag = PermissionEnum.HOME_BUSINESS_PLAN
        mHeaderView.findViewById<TextView>(R.id.tvTabData).tag = PermissionEnum.HOME_DATA_CENTER
        arrayOf(mHeaderView.findViewById<TextView>(R.id.tvTabProject), mHeaderView.findViewById<TextView>(R.id.tvTabAgentShop),
                mHeaderView.findViewById<TextView>(R.id.tvTabBusinessPlan), mHeaderView.findViewById<TextView>(R.id.tvTabData))
                .forEach {
                    it.setOnClickListener { redirectPage(it.tag as? PermissionEnum) }
                }
        mHeaderView.findViewById<TextView>(R.id.tvTabMore).setOnClickListener { MoreItemActivity.toHere(activity!!) }

        mHeaderView.findViewById<LinearLayout>(R.id.llMessage).setOnClickListener {
            ARouter.getInstance().build("/process/page/process_review_list").navigation(activity)
        }

        mHeaderView.findViewById<TextView>(R.id.tvTopMonth).setOnClickListener { chooseDataMonth() }
    }

    private fun showMessageList(commonMessageList: List<CommonMessage>) {
        // Messages go two per flipper page, which gives (n + 1) / 2 pages. For example, 5 messages
        // give 3 pages, and the last page hides its second slot. An empty list shows the empty
        // text instead.
        if (commonMessageList.notEmpty()) {
            mHeaderView.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(false)
            mHeaderView.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(true)
            // Old pages are removed first so that repeated loads do not append duplicates.
            mHeaderView.findViewById<ViewFlipper>(R.id.vfMessage).removeAllViews()
            (0 until (commonMessageList.size + 1) / 2).forEach { i ->
                val rootView: View = LayoutInflater.from(activity).inflate(R.layout.main_bm_vf_item_msg, null)
                rootView.findViewById<TextView>(R.id.tvMessage1).text = commonMessageList[i * 2].content
                rootView.findViewById<TextView>(R.id.tvTime1).text = parseDate(commonMessageList[i * 2].createTime)

                if (i * 2 + 1 < commonMessageList.size) {
                    rootView.findViewById<TextView>(R.id.tvMessage2).text = commonMessageList[i * 2 + 1].content
                    rootView.findViewById<TextView>(R.id.tvTime2).text = parseDate(
                            commonMessageList[i * 2 + 1].createTime
                    )
                } else {
                    rootView.findViewById<LinearLayout>(R.id.llMessage2).isVisible(false)
                }
                mHeaderView.findViewById<ViewFlipper>(R.id.vfMessage).addView(rootView)
            }
        } else {
            mHeaderView.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(true)
            mHeaderView.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(false)
        }
    }

    private fun chooseDataMonth(){
        // On selection the label changes at once and two presenter requests go out for that month:
        // top data and all cards.
        CommonDialogUtils.initTimePickDialog(context, TimePickerView.OnTimeSelectListener { date, _ ->
                    mHeaderView.findViewById<TextView>(R.id.tvTopMonth).text = "" + date.time.toDateString("yyyy.MM")
                    showProgressMsg("正在加载...")
                    mPresenter.getTopData(date.time)
                    mPresenter.getAllCardData(date.time)
                })
                .setType(Type.YEAR_MONTH)
                .setTitleText("选择月份")
                .setRange(2018, Calendar.getInstance().get(Calendar.YEAR))
                .setRangDate(null, Calendar.getInstance())
                .setDate(DateUtils.getDateToCalendar(Date()))
                .build()
                .apply{ show() }
    }

    private fun parseDate(createTime: Long): String {
        // Age is in minutes, rounded up, so 90 seconds ago counts as 2 minutes. A createTime in
        // the future gives a value of 0 or less and falls into the first branch.
        val minuteDiff = Math.ceil((System.currentTimeMillis().toDouble() - createTime) / 60000)
        return when {
            minuteDiff < 1 -> "刚刚"
            minuteDiff < 60 -> {
                minuteDiff.toInt().toString() + "分钟前"
            }
            // From 60 to 1440 minutes the age shows as whole hours, rounded down: 150 minutes
            // gives 2, and exactly 1440 gives 24. From there up to 43200 minutes (30 days) it
            // shows whole days, and anything older gets the fixed one-month label.
            minuteDiff <= 1440 -> {
                "" + Math.floor(minuteDiff / 60).toInt() + "小时前"
            }
            minuteDiff <= 43200 -> {
                "" + Math.floor(minuteDiff / 1440).toInt() + "天前"
            }
            else -> "1个月前"
        }
    }

    /**
     * Fades the toolbar masks in mMaskColor as the list scrolls. The alpha is taken directly from
     * the scroll offset in pixels, capped at 255. For example, an offset of 50 gives flToolMask
     * alpha 50 and the expanded mask alpha 100. The collapsed mask uses (200 - offset) * 2, floored at 0.
     */
    private fun onOffsetChanged(total: Int, verticalOffset: Int) {
        val absOffset = Math.abs(verticalOffset)
        val absOffset1 = if (200 - absOffset < 0) 0 else 200 - absOffset
        val color2 = Color.argb(Math.min(absOffset, 255), Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor))
        val color3 = Color.argb(Math.min(absOffset * 2, 255), Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor))
        val color4 = Color.argb(absOffset1 * 2, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor))
        // Expanded toolbar shows up to a third of total and the collapsed one beyond it. At
        // density 2, total is 190px, so the switch comes after 63px of scroll.
        if(absOffset <= total / 3) {
            view!!.findViewById<FrameLayout>(R.id.tl_expand).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.tl_collapse).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.flExpandMask)?.setBackgroundColor(color3)
        } else {
            view!!.findViewById<FrameLayout>(R.id.tl_expand).visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.tl_collapse).visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flCollapseMask)?.setBackgroundColor(color4)
        }
        // The header's own mask is updated in both branches, whichever toolbar is showing.
        mHeaderView.findViewById<FrameLayout>(R.id.flToolMask).setBackgroundColor(color2)
    }

    /**
     * pos is a tab index. Adding 1 skips the header row, and the 64dp offset matches the fixed
     * padding the tab-strip background takes once the header row is gone.
     */
    private fun moveToPosition(pos: Int) {
        val layoutManager = view!!.findViewById<RecyclerView>(R.id.rvCardData).layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(pos + 1, dip2px(activity,64f))

        // The tapped tab is selected after a 150ms delay so that it comes after the scroll
        // listener runs for the jump, and the listener's computed selection does not override the
        // tap.
        Handler().postDelayed({
            (view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)?.selectPos = pos
            view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter?.notifyDataSetChanged()
        }, 150)

    }

    /**
     * Permission-based navigation is left to ARouterUtils; a null enum, such as a view with a
     * missing tag, gives the no-permission toast instead.
     */
    internal fun redirectPage(permissionEnum: PermissionEnum?) {
        if (permissionEnum != null) {
            ARouterUtils.redirectPageByPermission(activity, permissionEnum)
        } else {
            showToast(getString(R.string.main_no_permisson))
        }
    }
}
