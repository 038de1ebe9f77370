/*
 * Builds the home screen: a five-column grid of feature entries, a row of shortcut panels and a
 * list of pending work messages, with each entry enabled or dimmed by the user's permission list
 * in ConfigData. initViews tags the shortcut views with their PermissionEnum first, then
 * updatePermissionView reads those tags to set alpha, visibility and the grid data. Every click
 * goes through checkItemAvailable and then redirectPage, which picks a route from the query
 * parameters of the enum's action URL. EventBus handlers reload the work list, red dots, shops or
 * permission views when other screens post events, and isUserVisible decides whether a work
 * refresh runs now or waits.
 */
package com.evrivo.main.ui.home

import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callback.LostNavigationCallback

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.event.ChangeHomeVersionEvent
import com.evrivo.main.event.LoadBranchEvent
import com.evrivo.main.event.LoadPermissionEvent
import com.evrivo.main.event.UpdatePermissionEvent
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.IWorkListContract
import com.evrivo.main.logic.home.WorkListModel
import com.evrivo.main.logic.home.WorkListPresenter
import com.quavanor.mobile.adapter.MoreItemAdapter
import com.evrivo.main.ui.home.adapter.TodoAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.event.MessageRedRefresh
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class NewHomeFragment : BaseFrameFragment<WorkListPresenter, WorkListModel>(), IWorkListContract.View, View.OnClickListener {

    private lateinit var mAdapter: MoreItemAdapter

    private lateinit var mProcessAdapter: TodoAdapter

    /**
     * Column count of the feature grid, and the multiple that fillItemBySpanCount pads the item
     * list up to.
     */
    private val SPAN_COUNT = 5

    private var needRefresh = true

    /**
     * Set true in onResume and false in onPause; receiveAduitEvent only schedules a reload while
     * this is true.
     */
    private var isUserVisible = true

    override fun getViewById() = R.layout.main_fragment_home

    override fun initViews() {
        super.initViews()
        // Same order as the files' own setup: tags must be set before updatePermissionView reads
        // them, and mAdapter must exist before it calls setNewData.
        ConfigData.getInstance().orgModelList
        mAdapter = MoreItemAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager = GridLayoutManager(context, SPAN_COUNT)
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        initOnClickListener()
        // Grid taps are handled by position, so padding cells also reach onClickItemEvent and are
        // rejected there.
        requireView().findViewById<RecyclerView>(R.id.rvList).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onClickItemEvent(position)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rvProcess).layoutManager = LinearLayoutManager(context)
        mProcessAdapter = TodoAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvProcess).adapter = mProcessAdapter
        // Tapping the empty-list text asks the presenter to load the work messages again.
        requireView().findViewById<TextView>(R.id.tvNoWork).setOnClickListener {
            mPresenter.getWorkMessageList()
        }
        // Posts ChangeHomeVersionEvent(true); this text is only visible when the user's indexType
        // is 1.
        requireView().findViewById<TextView>(R.id.tvNewVersion).setOnClickListener {
            EventBus.getDefault().post(ChangeHomeVersionEvent(true))
        }
        // Runs after initOnClickListener, because the alpha and visibility checks depend on the
        // tags it assigns.
        updatePermissionView()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        setMenuStatus()
        setMessageRed()
        // First load of the work list; onResume also loads it, so both calls can run when the
        // screen first opens.
        mPresenter.getWorkMessageList()
    }

    override fun onResume() {
        super.onResume()
        isUserVisible = true
        // A resume always reloads the list, so any refresh postponed while paused is covered by
        // this call.
        needRefresh = false
        mPresenter.getWorkMessageList()
    }

    override fun onPause() {
        super.onPause()
        isUserVisible = false
    }


    override fun showWorkMessageList(messageList: MutableList<CommonMessage>?) {
        // A null or empty list shows tvNoWork and hides rvProcess; otherwise the adapter gets the
        // new data and the views swap.
        if (messageList.notEmpty()) {
            mProcessAdapter.setNewData(messageList)
            requireView().findViewById<TextView>(R.id.tvNoWork).isVisible(false)
            requireView().findViewById<RecyclerView>(R.id.rvProcess).isVisible(true)
        } else {
            requireView().findViewById<TextView>(R.id.tvNoWork).isVisible(true)
            requireView().findViewById<RecyclerView>(R.id.rvProcess).isVisible(false)
        }
    }

    /**
     * 更新权限状态
     */
    override fun updatePermissionView() {
        // Shortcut panels stay clickable whatever their permission; unavailable ones are only
        // dimmed to alpha 0.7, and onClick shows the no-permission toast for them.
        arrayOf(
                requireView().findViewById<RelativeLayout>(R.id.rl_guide_makesure),//确认引荐
                requireView().findViewById<RelativeLayout>(R.id.rl_recevie_status),//接待记录
                requireView().findViewById<LinearLayout>(R.id.fl_make_book),//录入成交
                requireView().findViewById<LinearLayout>(R.id.fl_make_subscribe))//录入认购
                .map {
                    it.alpha = if (checkItemAvailable(it.tag)) 1f else 0.7f
                }

        // The work bench row is hidden entirely, not dimmed, when the permission tagged on
        // flWorkBench is missing.
        requireView().findViewById<LinearLayout>(R.id.llWorkBench).isVisible(checkItemAvailable(requireView().findViewById<FrameLayout>(R.id.flWorkBench).tag))
        // The elvis binds tighter than ==, so this is (indexType ?: -1) == 1: a null permission
        // object or null indexType hides the view.
        val showNewVersion = ConfigData.getInstance().userPermission?.indexType ?: -1 == 1
        requireView().findViewById<TextView>(R.id.tvNewVersion).isVisible(showNewVersion)

        // Rebuilds the whole grid so each item's enabled flag matches the current permission list.
        mAdapter.setNewData(getItems())
    }

    private fun onClickItemEvent(position: Int) {
        // A null item or a tag that is not a PermissionEnum makes checkItemAvailable return false,
        // so padding cells end in onNoPermisson.
        val itemTag = mAdapter.getItem(position)?.itemTag
        if (checkItemAvailable(itemTag)) {
            if (itemTag is PermissionEnum) {
                when (itemTag) {
                    PermissionEnum.HOME_PROJECT_OPERATION -> {
                        onEvent("project_click")
                    }
                    PermissionEnum.HOME_BUILDING_RING -> {
                        onEvent("building_click")
                    }
                    PermissionEnum.HOME_CUSTOMER_OPERATION -> {
                        onEvent("client_click")
                    }
                    else -> {
                    }
                }
                // Navigation runs for every permitted enum; only three of them also send a
                // tracking event before it.
                redirectPage(itemTag)
            }
        } else {
            onNoPermisson()
        }
    }

    /**
     * Routes by the query part of the action URL. With no query at all the full URL is passed on;
     * with projectId or branchId only the path is passed. branchId plus checkPermission opens the
     * branch list page, which gets the path and the enum key. A URL with other query parameters
     * but neither projectId nor branchId leads nowhere, and a null or empty action does nothing.
     */
    private fun redirectPage(permissionEnum: PermissionEnum?) {
        val url = permissionEnum?.action
        if (url.notEmpty()) {
            val uri = Uri.parse(url)
            if (uri.queryParameterNames.isEmpty()) {
                ARouterUtils.redirectUrl(activity!!, url!!)
            } else if (uri.getQueryParameter("projectId") != null) {
                ARouterUtils.redirectUrlByProject(activity!!, uri.path)
            } else if (uri.getQueryParameter("branchId") != null) {
                if (uri.getQueryParameter("checkPermission") == null) {
                    ARouterUtils.redirectUrlByBranch(activity!!, uri.path)
                } else {
                    ARouter.getInstance()
                            .build("/common/page/app_branch_list")
                            .withString("redirect_url", uri.path)
                            .withString("permissionUrl", permissionEnum?.key)
                            .navigation(context, LostNavigationCallback())
                }
            }
        }
    }

    /**
     * 功能入口列表，按权限标记是否可用
     */
    private fun getItems(): MutableList<MoreItem> {
        // Order of adds is the grid order; the fourth argument is each item's enabled flag, read
        // once per rebuild.
        val list = mutableListOf<MoreItem>()
        list.add(MoreItem(R.drawable.main_ic_project, getString(R.string.item_project), PermissionEnum.HOME_PROJECT_OPERATION, checkItemAvailable(PermissionEnum.HOME_PROJECT_OPERATION)))
        list.add(MoreItem(R.drawable.main_ic_house_circle, getString(R.string.item_house_circle), PermissionEnum.HOME_BUILDING_RING, checkItemAvailable(PermissionEnum.HOME_BUILDING_RING)))
        list.add(MoreItem(R.drawable.main_ic_agent_shop, "商户地图", PermissionEnum.HOME_AGENT_MAP, checkItemAvailable(PermissionEnum.HOME_AGENT_MAP)))
        list.add(MoreItem(R.drawable.main_ic_cust_operation, getString(R.string.item_customer), PermissionEnum.HOME_CUSTOMER_OPERATION, checkItemAvailable(PermissionEnum.HOME_CUSTOMER_OPERATION)))
        list.add(MoreItem(R.drawable.main_ic_travel, "旅居客户", PermissionEnum.HOME_TRAVEL, checkItemAvailable(PermissionEnum.HOME_TRAVEL)))

        list.add(MoreItem(R.drawable.main_ic_book, getString(R.string.item_order_book), PermissionEnum.HOME_BOOK, checkItemAvailable(PermissionEnum.HOME_BOOK)))
        list.add(MoreItem(R.drawable.main_ic_deal, getString(R.string.item_order_deal), PermissionEnum.HOME_DEAL, checkItemAvailable(PermissionEnum.HOME_DEAL)))

        list.add(MoreItem(R.drawable.main_ic_data, getString(R.string.item_data), PermissionEnum.HOME_DATA_CENTER, checkItemAvailable(PermissionEnum.HOME_DATA_CENTER)))

        list.add(MoreItem(R.drawable.cm_ic_operation_plan, "经营计划", PermissionEnum.HOME_BUSINESS_PLAN, checkItemAvailable(PermissionEnum.HOME_BUSINESS_PLAN)))
        list.add(MoreItem(R.drawable.main_ic_org, getString(R.string.item_org), PermissionEnum.HOME_ORG_STRUCTURE, checkItemAvailable(PermissionEnum.HOME_ORG_STRUCTURE)))
        // Ten items with five columns gives a remainder of 0, so the list is returned without
        // padding.
        return fillItemBySpanCount(list)
    }

    /**
     * 判断是否有权限
     */
    private fun checkItemAvailable(itemType: Any?): Boolean {
        // True only when the tag is a PermissionEnum, the permission list is not null, and the
        // first entry whose resourceName equals the enum's key has hasPermission == 1; any other
        // case returns false.
        if (itemType is PermissionEnum) {
            return ConfigData.getInstance().userPermissionList
                    ?.find { it.resourceName == itemType.key }
                    ?.let {
                        it.hasPermission == 1
                    } ?: false
        }
        return false
    }

    private fun fillItemBySpanCount(itemList: MutableList<MoreItem>): MutableList<MoreItem> {
        // Example: with 7 items, 7 % 5 = 2, so 5 - 2 = 3 empty MoreItem(-1) cells are added to
        // make 10 and fill the last row.
        val count = itemList.size % SPAN_COUNT
        if (count == 0) {
            return itemList
        }
        for (i in 0 until SPAN_COUNT - count) {
            itemList.add(MoreItem(-1))
        }
        return itemList
    }

    private fun initOnClickListener() {
        // These tags carry the PermissionEnum that both onClick and updatePermissionView read, so
        // a view without a tag is always treated as unavailable.
        requireView().findViewById<RelativeLayout>(R.id.rl_recevie_status).tag = PermissionEnum.HOME_HANDLE_RECORD
        requireView().findViewById<RelativeLayout>(R.id.rl_guide_makesure).tag = PermissionEnum.HOME_CONFIRM_GUIDE
        requireView().findViewById<LinearLayout>(R.id.fl_make_book).tag = PermissionEnum.HOME_ENTER_BOOK
        requireView().findViewById<LinearLayout>(R.id.fl_make_subscribe).tag = PermissionEnum.HOME_ENTER_SUBSCRIBE
        requireView().findViewById<FrameLayout>(R.id.flWorkBench).tag = PermissionEnum.HOME_WORK_BRENCH
        // The scan entry has no tag and no permission check; it opens the QR scan page directly.
        requireView().findViewById<LinearLayout>(R.id.fl_scan).setOnClickListener {
            ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_guide_makesure).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_recevie_status).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fl_make_book).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.fl_make_subscribe).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.flWorkBench).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity with fresh findViewById lookups, so the same view
        // instances must stay in the layout.
        if (checkItemAvailable(v?.tag)) {
            if (v == requireView().findViewById<RelativeLayout>(R.id.rl_guide_makesure)) {
                // Opening the guide or receive panel resets its stored count to 0 and hides its
                // red dot at once; setMessageRed would show it again only if the count rises.
                spManager.setReceiveGuideCount(0)
                requireView().findViewById<ImageView>(R.id.iv_guide_red).visibility = View.GONE
            } else if (v == requireView().findViewById<RelativeLayout>(R.id.rl_recevie_status)) {
                spManager.setReceiveRecordCount(0)
                requireView().findViewById<ImageView>(R.id.iv_receive_red).visibility = View.GONE
            }

            // The book panel goes through showConfirmBookDialog, which in turn only redirects by
            // the same tag as the other panels.
            if (v == requireView().findViewById<LinearLayout>(R.id.fl_make_book)) {
                showConfirmBookDialog(v)
            } else {
                redirectPage(v?.tag as? PermissionEnum)
            }
        } else {
            onNoPermisson()
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.colorPrimary
    }

    private fun onNoPermisson() {
        // The toast always shows; a permission reload is requested only when the user's resource
        // list is null or empty.
        toShowToast(getString(R.string.main_no_permisson))
        if (isNullOrEmpty(ConfigData.getInstance().userPermission?.userResourceList)) {
            EventBus.getDefault().post(LoadPermissionEvent())
        }
    }

    private fun setMenuStatus() {
        // Makes all four shortcut panels visible; whether they work is decided later by their tags
        // on click.
        requireView().findViewById<RelativeLayout>(R.id.rl_recevie_status).isVisible(true)
        requireView().findViewById<LinearLayout>(R.id.fl_make_book).isVisible(true)
        requireView().findViewById<LinearLayout>(R.id.fl_make_subscribe).isVisible(true)
        requireView().findViewById<RelativeLayout>(R.id.rl_guide_makesure).isVisible(true)
    }

    private fun showConfirmBookDialog(v: View?) {
        redirectPage(v?.tag as? PermissionEnum)
    }


    private fun setMessageRed() {
        // Each dot shows only while its stored count is above 0.
        requireView().findViewById<ImageView>(R.id.iv_receive_red).isVisible(spManager.receiveRecordCount > 0)
        requireView().findViewById<ImageView>(R.id.iv_guide_red).isVisible(spManager.receiveGuideCount > 0)
    }

    /**
     * 显示消息红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(messageRedRefresh: MessageRedRefresh?) {
        // Re-reads the stored counts whenever a MessageRedRefresh arrives, whatever its payload.
        setMessageRed()
    }

    /**
     * 审批改变刷新待办
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAduitEvent(event: WorkProcessRefreshEvent) {
        // When visible, the reload runs 5000 ms later on a new Handler; when paused, no reload is
        // scheduled here and the next onResume loads the list.
        if (isUserVisible) {
            //延迟5秒后刷新待办
            Handler().postDelayed({
                needRefresh = false
                mPresenter.getWorkMessageList()
            }, 5 * 1000L)
        } else {
            needRefresh = true
        }
    }

    /**
     * 转点全局刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadBranch(event: LoadBranchEvent) {
        // A branch change reloads the shop data through the presenter; the work list and
        // permissions are not touched here.
        mPresenter.getHouseShopList()
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoad(event: UpdatePermissionEvent) {
        // Reapplies permission alpha, visibility and grid items after the permission data changes.
        updatePermissionView()
    }

    override fun immersionBarEnabled(): Boolean = true
    override fun isEventBusEnable(): Boolean = true
}
