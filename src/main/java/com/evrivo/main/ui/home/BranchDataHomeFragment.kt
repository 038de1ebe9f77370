/*
 * Shows a home screen of branch and department data: a header with avatar, role, shortcut tabs, a
 * month chooser, top metric blocks with animated progress bars and a rotating message strip,
 * followed by a list of metric cards. The fragment is the view side of a presenter. initViewsValue
 * builds the list, adapter and header, then calls refreshPage. The presenter answers through
 * showTopData, showDetailCardData or showBranchCardData, showBeAuditOrders, onFail and onComplete.
 * indexType picks one of two list modes: tabbed cards with a sticky tab row, or branch blocks that
 * open a branch page. A scroll listener drives toolbar masks, the sticky row and the tab
 * selection.
 */
package com.evrivo.main.ui.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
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
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.BranchHomePresenter
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IBranchHomeContract
import com.evrivo.main.ui.home.adapter.BranchCardDataAdapter
import com.evrivo.main.ui.home.adapter.CardDataAdapter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.SaveScreenEvent
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.pop.DownPopupWindow
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RecycleViewUtils
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.MonthChooseLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.report.DataMetricMajorCardBlock
import com.quavanor.nh.ddxf.option.output.report.DataMetrticCardOutput
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.main_fragment_branch_manager_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.ceil
import kotlin.math.floor

/**
 * 分公司及部门数据首页
 */
class BranchDataHomeFragment : BaseFrameFragment<BranchHomePresenter, HomeModel>(), IBranchHomeContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initViewsValue with a retry action that shows loading and refreshes again. It is
     * null until then, so every call goes through ?.
     */
    private var loadingHelper: LoadingHelper? = null
    /**
     * Taken from the user's permission config, or 0 when absent. The value 3 selects the branch
     * block list, and 4 swaps the first shortcut tab to the city company entry.
     */
    private var indexType = 0
    /**
     * True for every indexType except 3. It decides which adapter is used, whether the sticky tab
     * row can appear and whether the card-tab header is built.
     */
    private var showCardTabListView = false
    /**
     * Set by UpdateAvatarEvent and cleared in onResume, so the avatar is reloaded once the page is
     * shown again.
     */
    private var updateAvatar = false

    override fun getViewById(): Int {
        return R.layout.main_fragment_branch_manager_home
    }

    override fun initViews() {
        super.initViews()
        // Both flags are set here because initViewsValue reads showCardTabListView to choose its
        // adapter.
        indexType = ConfigData.getInstance().userPermission?.indexType ?: 0
        showCardTabListView = indexType != 3
        // Only the RGB parts of this colour are used; onOffsetChanged supplies its own alpha for
        // each mask.
        maskColor = resources.getColor(R.color.cm_blue_108EE9)
        // 加载头像
        ivAvatar.displayImage(requireActivity(), spManager.imageUrl, R.drawable.cm_ic_default_avatar)
        tvUserName.text = spManager.userName
        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        // Missing parts become empty strings, so the separating spaces stay. onUserInfoUpdate
        // builds the same text.
        tvUserRole.text = "${userRoleInfo?.maxRoleName ?: ""} ${userRoleInfo?.cityScope ?: ""} ${userRoleInfo?.carrierShortName ?: ""}"
        tvUserRole.alpha = 0.9f
        // Starts visible only in tabbed mode; the scroll listener then shows and hides it together
        // with rvStickTitle.
        viewTitleBg2.isVisible(showCardTabListView)
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        initOnClickListener()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(toolbar)
                .init()
    }

    private fun initOnClickListener() {
        ivAvatar.setOnClickListener { }
        tvUserRole.setOnClickListener { }
        tvUserName.setOnClickListener { }
        // Both scan icons open the same QR scanning route.
        ivScan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity)
            }
        })
        ivScan2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity)
            }
        })
        // Both menu icons open the same save-image popup.
        iconMenu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                savePage()
            }
        })
        iconMenu2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                savePage()
            }
        })
        // The PermissionEnum read from each icon's tag is set in updateTabView, so these clicks
        // only resolve to a page after that has run.
        val ivHeaders = arrayOf<ImageView>(ivHeader1, ivHeader2, ivHeader3, ivHeader4)
        ivHeaders.forEach { ivHeader ->
            ivHeader.setOnClickListener { redirectPage(ivHeader.tag as? PermissionEnum) }
        }
        ivHeaderMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MoreItemActivity.toHere(requireActivity())
            }
        })
    }

    private var maskColor = 0
    /**
     * Assigned in initViewsValue according to the mode. onFail, showDetailCardData and both header
     * setups rely on it being set first.
     */
    private lateinit var adapter: BaseQuickAdapter<*, *>
    /**
     * Supplies the accumulated vertical scroll used by the scroll listener. It is created before
     * any scroll can occur.
     */
    private lateinit var recycleViewUtils: RecycleViewUtils
    override fun initViewsValue() {
        super.initViewsValue()
        rvCardData.layoutManager = LinearLayoutManager(requireActivity())
        if (showCardTabListView) {
            adapter = CardDataAdapter()
            rvCardData.adapter = adapter
            // Only a tap on the card title opens the dialog, and only if the card has a non-empty
            // tip. The tip is rendered as HTML under the card name.
            rvCardData.addOnItemTouchListener(object : OnItemChildClickListener() {
                override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val output = adapter?.getItem(position) as? DataMetrticCardOutput
                    if (output != null && view?.id == R.id.tvDataTitle && notEmpty(output.tip)) {
                        val contentView = requireActivity().layoutInflater.inflate(R.layout.dialog_tip_scroll_tv, null, false)
                        (contentView.findViewById<View>(R.id.tvTitle) as? TextView)?.text = output.cardName
                        (contentView.findViewById<View>(R.id.tvContent) as? TextView)?.text = Html.fromHtml(output.tip ?: "")
                        val dialog = TipDialog.Builder(requireActivity())
                            .setCustomerView(contentView)
                            .setSubmitText("我知道了")
                            .noMargin()
                            .create()
                        val tag = dialog.javaClass.simpleName
                        dialog.show(requireActivity().supportFragmentManager.beginTransaction(), tag)
                    }
                }
            })
        } else {
            adapter = BranchCardDataAdapter()
            rvCardData.adapter = adapter
            // Tapping a whole block opens the branch page for its org. Blocks without an org do
            // nothing.
            rvCardData.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val block = adapter?.getItem(position) as? DataMetricMajorCardBlock
                    if (block?.org != null) {
                        BranchDataActivity.toHere(requireActivity(), block.org)
                    }
                }
            })
        }
        // Runs on every scroll and updates, in order: the toolbar masks, sticky row visibility,
        // month chooser colour, the card-tab header colour and the sticky selection.
        rvCardData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Uses the total scrollY rather than dy, so the masks depend on position, not on
                // speed. The 90dp span sets where the toolbars switch.
                onOffsetChanged(AndroidUtils.dip2px(activity, 90f), recycleViewUtils.scrollY)
                val firstPos = (rvCardData.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val firstVisibleChildView = recyclerView.layoutManager?.findViewByPosition(firstPos)
                // In tabbed mode the row appears once the top item's bottom rises above 54dp, or
                // when the top item is no longer position 0. For example, a bottom at 60dp keeps
                // it hidden and 40dp shows it. With no position found, bottom counts as 0 and the
                // row shows.
                val isShowStickView: Boolean = if (showCardTabListView) {
                    if (firstPos <= 0) {
                        val firstItemBottom = firstVisibleChildView?.bottom ?: 0
                        !(firstItemBottom >= dip2px(requireActivity(), 54f))
                    } else {
                        true
                    }
                } else {
                    false
                }
                rvStickTitle.isVisible(isShowStickView)
                viewTitleBg2.isVisible(isShowStickView)
                // If the first visible view's bottom is at most 100dp, its position is selected.
                // Otherwise the previous position is used, never below 0. For example, firstPos 3
                // with a bottom at 150dp gives 2.
                val scrollPos = if ((firstVisibleChildView?.bottom
                                ?: 0) <= dip2px(requireActivity(), 100f)) {
                    firstPos
                } else {
                    if (firstPos > 0) {
                        firstPos - 1
                    } else {
                        0
                    }
                }
                val scrollDistance = recycleViewUtils.scrollY
                // Past 70dp of scroll the month chooser turns white to read over the mask;
                // otherwise it uses the normal text colour.
                if (scrollDistance > dip2px(requireActivity(), 70f)) {
                    headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setTextColor(requireActivity().getResColor(R.color.white))
                } else {
                    headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setTextColor(requireActivity().getResColor(R.color.cm_text_01))
                }

                // The card-tab header turns white while it is the top item and its bottom is under
                // 155dp. The flag is compared first, so the adapter is rebound only when it
                // actually changes.
                if (showCardTabListView && cardTitleHeaderView != null) {
                    val cardTitleHeader = this@BranchDataHomeFragment.cardTitleHeaderView!!
                    if (firstPos == 0 && (firstVisibleChildView?.bottom
                                    ?: 0) < dip2px(requireActivity(), 155f)) {
                        if ((cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite != true) {
                            (cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite = true
                            cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter?.notifyDataSetChanged()
                        }
                    } else {
                        if ((cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite == true) {
                            (cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter as? CardDataTitleAdapter)?.isWhite = false
                            cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter?.notifyDataSetChanged()
                        }
                    }
                }

                // Rebinds only when the computed selection differs, avoiding a refresh on each
                // scroll event.
                if ((rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos != scrollPos) {
                    (rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos = scrollPos
                    rvStickTitle.adapter?.notifyDataSetChanged()
                }

            }
        })
        // The listener above reads this only when a scroll happens, so creating it after attaching
        // the listener is fine.
        recycleViewUtils = RecycleViewUtils(rvCardData)
        // The header must exist before updateTabView, which fills in the header's tab texts.
        initHeaderView()
        updateTabView()
        // The retry action repeats the first-load sequence: full-page loading, then refreshPage.
        loadingHelper = LoadingHelper(childFragmentManager, R.id.loadingView, Runnable { loadingHelper?.showLoading();mPresenter.refreshPage() })
        // The first load uses the full-page loader. Later pulls through onRefresh only use the
        // swipe spinner.
        loadingHelper?.showLoading()
        mPresenter.refreshPage()

    }

    override fun onResume() {
        super.onResume()
        if (updateAvatar) {
            ivAvatar.displayImage(requireActivity(), spManager.imageUrl, R.drawable.cm_ic_default_avatar)
            updateAvatar = false
        }
    }

    override fun onRefresh() {
        mPresenter.refreshPage()
    }

    override fun showTopData(cardOutput: DataMetrticCardOutput) {
        // Blocks alternate drawables by index: 0 orange, 1 blue, 2 orange.
        @DrawableRes
        val bgIds = arrayOf(R.drawable.bg_progressbar_orange_gradient, R.drawable.bg_progressbar_blue_gradient)
        // The tag holds the timeDimension last shown, so setDate runs only when it changes. onFail
        // uses this tag to roll back a failed month change.
        if (headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).tag != cardOutput.timeDimension) {
            headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setDate(cardOutput.timeDimension)
        }
        headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).tag = cardOutput.timeDimension
        // Rows are rebuilt from scratch on each call, so repeated loads do not stack.
        headerView.findViewById<LinearLayout>(R.id.llTopData).removeAllViews()
        for ((index, block) in cardOutput.dataMetricBlocks.withIndex()) {
            val itemView = requireActivity().layoutInflater.inflate(R.layout.main_item_top_data, headerView.findViewById<LinearLayout>(R.id.llTopData), false)
            headerView.findViewById<LinearLayout>(R.id.llTopData).addView(itemView)
            val tvDataTitleArr = arrayOf<TextView>(itemView.findViewById(R.id.tvDataTitle1), itemView.findViewById(R.id.tvDataTitle2), itemView.findViewById(R.id.tvDataTitle3))
            val tvDataAmountArr = arrayOf<TextView>(itemView.findViewById(R.id.tvDataAmount1), itemView.findViewById(R.id.tvDataAmount2), itemView.findViewById(R.id.tvDataAmount3))
            val tvDataUnitArr = arrayOf<TextView>(itemView.findViewById(R.id.tvDataUnit1), itemView.findViewById(R.id.tvDataUnit2), itemView.findViewById(R.id.tvDataUnit3))
            // Only the first three metrics fit the row and any extra are ignored. With fewer
            // metrics, the unused slots keep their layout text.
            block.metrics.forEachIndexed { i, metric ->
                if (i < 3) {
                    tvDataTitleArr[i].text = metric?.name ?: ""
                    tvDataAmountArr[i].text = metric?.value ?: ""
                    tvDataUnitArr[i].text = metric?.unit ?: ""
                }
            }
            itemView.findViewById<ProgressBar>(R.id.progressBar).progressDrawable = ContextCompat.getDrawable(requireActivity(), bgIds[index % 2])
            // The percent comes from the first metric with a positive value, read as a fraction,
            // scaled by 100 and capped at 100. For example, 0.456 gives 45 and 1.3 gives 100. With
            // no positive metric it is 0.
            val progress = Math.min(((block.metrics.firstOrNull { (it?.percent ?: 0.0) > 0 }?.percent ?: 0.0) * 100).toInt(), 100)
            val progressBarAnim = ObjectAnimator.ofInt(itemView.findViewById<ProgressBar>(R.id.progressBar), "progress", *intArrayOf(0, progress))
            // Animates 15ms per percent point, so 45 takes 675ms and 0 finishes at once.
            progressBarAnim.duration = progress * 15L
            progressBarAnim.interpolator = AccelerateInterpolator()
            progressBarAnim.start()
        }
    }

    private var cardTitleHeaderView: View? = null
    override fun showDetailCardData(cardOutputs: MutableList<DataMetrticCardOutput>) {
        // One tab per card, in card order, so tab index i matches card index i.
        val tabArray = ArrayList(cardOutputs.map { it.cardTypeName })
        // Inflated and added once, after the main header, so it sits at adapter position 1. Later
        // calls reuse it and only reset its tabs.
        if (cardTitleHeaderView == null) {
            cardTitleHeaderView = requireActivity().layoutInflater.inflate(R.layout.main_bm_rv_header_card_tab, null, false)
            adapter.addHeaderView(cardTitleHeaderView)
        }
        val cardTitleHeader = cardTitleHeaderView!!
        // One column per tab, with at least 1 because GridLayoutManager rejects a span count below
        // 1 when the card list is empty.
        val layoutManager = GridLayoutManager(activity, Math.max(tabArray.size, 1))
        layoutManager.isSmoothScrollbarEnabled = false
        cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).layoutManager = layoutManager
        cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).adapter = CardDataTitleAdapter(tabArray)
        // Tapping a tab scrolls the list to the matching card through moveToPosition.
        cardTitleHeader.findViewById<RecyclerView>(R.id.rvCardTitle).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })
        val layoutManager2 = GridLayoutManager(activity, Math.max(tabArray.size, 1))
        layoutManager2.isSmoothScrollbarEnabled = false
        rvStickTitle.layoutManager = layoutManager2
        // The sticky copy always uses the white style because it sits over the coloured title
        // background.
        rvStickTitle.adapter = CardDataTitleAdapter(tabArray).apply { isWhite = true }
        rvStickTitle.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })
        (adapter as? CardDataAdapter)?.setNewData(cardOutputs)
    }

    /**
     * Applies only in branch mode; in tabbed mode the cast fails and the call does nothing.
     */
    override fun showBranchCardData(cardOutputs: MutableList<DataMetricMajorCardBlock>?) {
        (adapter as? BranchCardDataAdapter)?.setNewData(cardOutputs)
    }

    override fun showBeAuditOrders(orderOutput: WorkOrderOutput?) {
        // Shows "--" when either the output or its count is missing.
        headerView.findViewById<TextView>(R.id.tvCanAudit).asNumberFont().text = "${orderOutput?.toBeAuditCount ?: "--"}"
        // A missing message list is treated as empty, which shows the empty-message view.
        showMessageList(orderOutput?.commonMessages ?: emptyList())
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        // If data is already shown, the error is only toasted and the content stays. Otherwise the
        // full-page error view replaces it.
        if (notEmpty(adapter.data)) {
            showToast(rspMsg)
        } else {
            onFailView(rspCode, rspMsg)
        }
        // If the chooser shows a date other than the last loaded one in its tag, it is reset to
        // that tag. For example, picking a new month whose request fails sends the chooser back to
        // the previous month.
        if (headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).tag != headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).getDate()) {
            if (headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).tag is Long)
                headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setDate(headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).tag as Long)
        }
    }

    private fun onFailView(rspCode: Int, rspMsg: String?) {
        // Maps code 1006 to the no-data image, 1002 to the no-network image and any other code to
        // the generic error. A missing message falls back to the default text.
        this.loadingHelper?.showLaderr(when (rspCode) {
            1006 -> {
                R.drawable.ic_empty_no_data
            }
            1002 -> {
                R.drawable.ic_empty_no_net
            }
            else -> {
                R.drawable.ic_empty_error
            }
        }, rspMsg
                ?: "Oops！数据好像迷路了\n点击刷新看看~")
    }

    override fun onComplete() {
        // Clears both the page loader and the swipe spinner, whichever one was showing.
        super.onComplete()
        loadingHelper?.hide()
        swipeLayout.isRefreshing = false
    }

    override fun showPageLoading() {
        loadingHelper?.showLoading()
    }

    override fun showRefreshLoading() {
        // Measures the layout first so the spinner can show even if refreshing starts before the
        // first layout pass.
        swipeLayout.measure(0, 0)
        swipeLayout.isRefreshing = true
    }

    override fun stopRefreshLoading() {
        swipeLayout.isRefreshing = false
    }

    private fun updateTabView() {
        val ivTabArray = arrayOf<ImageView>(ivHeader1, ivHeader2, ivHeader3, ivHeader4)
        // The two sets differ only in the first tab: indexType 4 gets the city company entry, and
        // all other types get the project entry.
        val tabArray = if (indexType == 4) {
            arrayOf(
                    TabItem("城市公司", R.drawable.main_ic_org_white, PermissionEnum.HOME_CITY_BRANCH),
                    TabItem("商户地图", R.drawable.icon_shanghuditu, PermissionEnum.HOME_AGENT_MAP),
                    TabItem("经营计划", R.drawable.main_ic_business_plan_white, PermissionEnum.HOME_BUSINESS_PLAN),
                    TabItem("数据中心", R.drawable.main_ic_data_white, PermissionEnum.HOME_DATA_CENTER)
            )
        } else {
            arrayOf(
                    TabItem("项目在线", R.drawable.main_ic_project_white, PermissionEnum.HOME_MY_PROJECT),
                    TabItem("商户地图", R.drawable.icon_shanghuditu, PermissionEnum.HOME_AGENT_MAP),
                    TabItem("经营计划", R.drawable.main_ic_business_plan_white, PermissionEnum.HOME_BUSINESS_PLAN),
                    TabItem("数据中心", R.drawable.main_ic_data_white, PermissionEnum.HOME_DATA_CENTER)
            )
        }
        // Icons and header texts get the same permission tags by index. Both arrays have four
        // entries, matching the four TabItems.
        ivTabArray.forEachIndexed { index, imageView ->
            imageView.tag = tabArray[index].tabPermission
            imageView.setImageResource(tabArray[index].tabIconRes)
        }
        val tvTabArray = arrayOf(headerView.findViewById<TextView>(R.id.tvTabProject)
                , headerView.findViewById(R.id.tvTabAgentShop)
                , headerView.findViewById(R.id.tvTabBusinessPlan)
                , headerView.findViewById(R.id.tvTabData))
        tvTabArray.forEachIndexed { index, textView ->
            textView.tag = tabArray[index].tabPermission
            textView.text = tabArray[index].tabName
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabArray[index].tabIconRes, 0, 0)
        }
    }

    @SuppressLint("InflateParams")
    private fun initHeaderView() {

        // Inflated without a parent because the adapter attaches it as a header, which is why the
        // lint warning is suppressed.
        headerView = requireActivity().layoutInflater.inflate(R.layout.main_bm_rv_header, null, false)
        val tvTabArray = arrayOf(headerView.findViewById<TextView>(R.id.tvTabProject)
                , headerView.findViewById(R.id.tvTabAgentShop)
                , headerView.findViewById(R.id.tvTabBusinessPlan)
                , headerView.findViewById(R.id.tvTabData))
        // Each header tab routes by the permission tag that updateTabView sets on it.
        tvTabArray.forEach { tabView ->
            tabView.setOnClickListener { redirectPage(tabView.tag as? PermissionEnum) }
        }
        headerView.findViewById<TextView>(R.id.tvTabMore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MoreItemActivity.toHere(requireActivity())
            }

        })

        headerView.findViewById<LinearLayout>(R.id.llMessage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/process/page/process_review_list").navigation(requireActivity())
            }

        })
        // A picked month shows a progress message and asks the presenter for that timestamp's
        // data, not a full refreshPage.
        headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).attachActivity(requireActivity())
        headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).onSelectListener = object : MonthChooseLayout.OnDateChooseListener {
            override fun onSelect(timestamp: Long) {
                showProgressMsg("正在加载...")
                mPresenter.getData(timestamp)
            }
        }
        // Added first, so this header is adapter position 0 and the card-tab header follows it.
        adapter.addHeaderView(headerView)
    }

    /**
     * Assigned in initHeaderView. Every header lookup in this class fails if that has not run yet.
     */
    private lateinit var headerView: View
    private fun showMessageList(commonMessageList: List<CommonMessage>) {
        if (notEmpty(commonMessageList)) {
            headerView.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(false)
            headerView.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(true)
            headerView.findViewById<ViewFlipper>(R.id.vfMessage).removeAllViews()
            // Two messages share each flipper row, rounded up. For example, 5 messages make 3
            // rows, and the last row hides its second slot.
            val rowCount = (commonMessageList.size + 1) / 2
            for (i in 0 until rowCount) {
                val itemView = LayoutInflater.from(activity).inflate(R.layout.main_bm_vf_item_msg, null)
                itemView.findViewById<TextView>(R.id.tvMessage1).text = commonMessageList[i * 2].content
                itemView.findViewById<TextView>(R.id.tvTime1).text = parseDate(commonMessageList[i * 2].createTime)
                if (2 * i + 1 < commonMessageList.size) {
                    itemView.findViewById<TextView>(R.id.tvMessage2).text = commonMessageList[i * 2 + 1].content
                    itemView.findViewById<TextView>(R.id.tvTime2).text = parseDate(commonMessageList[i * 2 + 1].createTime)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.llMessage2).isVisible(false)
                }
                headerView.findViewById<ViewFlipper>(R.id.vfMessage).addView(itemView)
            }
        } else {
            headerView.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(true)
            headerView.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(false)
        }
    }

    private fun parseDate(createTime: Long): String {
        // Elapsed minutes, rounded up. For example, 30s gives 1 (1分钟前), 90 minutes gives 1小时前,
        // 1440 gives 24小时前 and 1441 gives 1天前. Beyond 30 days it shows 1个月前. Only a zero or future
        // gap gives 刚刚.
        val minute = ceil((System.currentTimeMillis() - createTime) / (60 * 1000).toDouble())
        return when {
            minute < 1 -> "刚刚"
            minute < 60 -> "${minute.toInt()}分钟前"
            minute <= 24 * 60 -> "${floor(minute / 60).toInt()}小时前"
            minute <= 30 * 24 * 60 -> "${floor(minute / (24 * 60)).toInt()}天前"
            else -> "1个月前"
        }
    }

    /**
     * The scroll distance is used directly as the mask alpha, capped at 255. The expanded toolbar
     * stays visible until the scroll passes a third of total. With total at 90dp on a 3x screen
     * (270px), the collapsed toolbar takes over after 90px.
     */
    private fun onOffsetChanged(total: Int, verticalOffset: Int) {
        val alpha = Math.abs(verticalOffset)
        // The collapsed toolbar mask fades out as the scroll grows. For example, a scroll of 150
        // gives 50, doubled to 100 below. From 200 onward it is 0, which makes that mask
        // transparent.
        val reverseAlpha = 200 - alpha
        val collapseAlpha = if (reverseAlpha < 0) 0 else reverseAlpha

        val maskColor2 = Color.argb(Math.min(alpha, 255), Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor))
        // The expanded toolbar mask doubles the alpha, so it is opaque from 128px of scroll while
        // the header mask needs 255px.
        val maskColor3 = Color.argb(Math.min(alpha * 2, 255), Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor))
        val maskColor4 = Color.argb(collapseAlpha * 2, Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor))
        if (alpha <= total / 3) {
            tl_expand.visibility = View.VISIBLE
            tl_collapse.visibility = View.GONE
            flExpandMask?.setBackgroundColor(maskColor3)

        } else {
            tl_expand.visibility = View.GONE
            tl_collapse.visibility = View.VISIBLE
            flCollapseMask?.setBackgroundColor(maskColor4)
        }
        headerView.findViewById<FrameLayout>(R.id.flToolMask).setBackgroundColor(maskColor2)
    }

    /**
     * Tab index pos scrolls to adapter position pos + 1 with a 64dp top offset. The sticky
     * selection is set 150ms later, so it is applied after the scroll listener has reacted to the
     * jump.
     */
    private fun moveToPosition(pos: Int) {
        (rvCardData.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos + 1, dip2px(requireActivity(), 64f))
        // Handler() binds to the calling thread's looper, the main thread here, so the delayed
        // rebind runs on the UI thread.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                (rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos = pos
                rvStickTitle.adapter?.notifyDataSetChanged()
            }
        }, 150)
    }

    /**
     * Besides jumping to the top, this resets the month chooser colour and the card-tab header
     * style to their unscrolled look directly.
     */
    fun moveToTop() {
        (rvCardData.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        headerView.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setTextColor(requireActivity().getResColor(R.color.cm_text_01))
        (cardTitleHeaderView?.findViewById<RecyclerView>(R.id.rvCardTitle)?.adapter as? CardDataTitleAdapter)?.isWhite = false
        cardTitleHeaderView?.findViewById<RecyclerView>(R.id.rvCardTitle)?.adapter?.notifyDataSetChanged()
    }

    internal fun redirectPage(permissionEnum: PermissionEnum?) {
        // Access requires an entry whose resourceName equals the enum key with hasPermission equal
        // to 1. A missing list or no match shows the no-permission toast.
        val permission = ConfigData.getInstance().userPermissionList?.firstOrNull { it.resourceName == permissionEnum?.key && it.hasPermission == 1 }
        if (permission != null) {
            ARouterUtils.redirectPageByPermission(requireActivity(), permissionEnum)
        } else {
            showToast(getString(R.string.main_no_permisson))
        }
    }

    /**
     * Describes one shortcut: its label, its icon and the permission used both for routing and for
     * the access check.
     */
    private data class TabItem(val tabName: String, @DrawableRes val tabIconRes: Int, val tabPermission: PermissionEnum)

    /**
     * The popup is anchored under ivScan and raised by 10dp. Its click posts SaveScreenEvent on
     * the default bus, and this fragment has no handler for that event.
     */
    private fun savePage() {
        val popupWindow = DownPopupWindow(requireActivity(), object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventBus.getDefault().post(SaveScreenEvent())
            }

        })
        popupWindow.init("${getString(R.string.icon_img)} 保存图片")
        popupWindow.show(ivScan, 0, -dip2px(requireActivity(), 10f))
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Only sets a flag; the reload happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        updateAvatar = true
    }

    /**
     * Rebuilds the role text from ConfigData and ignores the event's own content. The ?. skips the
     * update when the view is not available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserRoleListOutput) {
        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        tvUserRole?.text = "${userRoleInfo?.maxRoleName ?: ""} ${userRoleInfo?.cityScope ?: ""} ${userRoleInfo?.carrierShortName
                ?: ""}"
    }
}
