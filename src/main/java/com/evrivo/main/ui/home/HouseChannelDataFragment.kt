/*
 * Shows channel statistics for one house and branch: store and agent totals plus a regional
 * distribution list, for one of three event types picked by tabs. Tab clicks, pull-to-refresh,
 * date changes, project changes and event-bus messages all lead to refreshDataByType. It either
 * renders a cached ChannelDataOutput from dataMap or starts the refresh animation and asks the
 * presenter after a delay. Replies arrive through showChannelData, which caches and renders them,
 * or onFail, while onComplete ends the animation. dataMap is cleared whenever the house, branch or
 * date range changes, so cached results never outlive their filters.
 */
package com.evrivo.main.ui.home

import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.callback.OnProjectChangeListener
import com.evrivo.main.logic.home.HouseChannelPresenter
import com.evrivo.main.logic.home.HouseDataModel
import com.evrivo.main.logic.home.IHouseChannelContract
import com.evrivo.main.ui.home.adapter.ChannelDataAdapter
import com.quavanor.mobile.entities.PageEnum
import com.quavanor.mobile.event.UpdateHouseId
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.BottomLineLayout
import com.quavanor.mobile.widget.TimeChooseLayout
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.input.report.StoreInput
import com.quavanor.nh.ddxf.option.output.report.ChannelDataOutput
import com.quavanor.nh.ddxf.option.output.report.ChannelDistribution
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, the date picker's listener, the pull-to-refresh listener and the
 * project-change listener for the channel data screen.
 */
class HouseChannelDataFragment : BaseFrameFragment<HouseChannelPresenter, HouseDataModel>(), IHouseChannelContract.View, TimeChooseLayout.IDayChooseEvent,
        OnRefreshListener, OnProjectChangeListener {

    private var mAdapter: ChannelDataAdapter? = null
    /**
     * Keeps the current date range, house and branch; each request copies its times into a fresh
     * ReportCommonInput rather than sending this object.
     */
    private var commonInput = ReportCommonInput()

    /**
     * Lets the adapter be redrawn once, on the first time the fragment becomes visible.
     */
    private var isFirst = true
    private var mHouseId: Int = 0
    private var mBranchId: Long = 0

    /**
     * Current tab's event type; the initial 1 equals RECORD_TYPE, matching the record tab selected
     * in initViews.
     */
    private var mType = 1

    override fun getViewById(): Int {
        return R.layout.fragment_house_channel_data
    }

    override fun initExtras() {
        super.initExtras()

        // Missing arguments fall back to 0 for both ids.
        mHouseId = arguments?.getInt("houseId", 0) ?: 0
        mBranchId = arguments?.getLong("branchId", 0) ?: 0

        commonInput.houseId = mHouseId
        // Start and end are both "now" until the date picker reports a real range.
        commonInput.startTime = System.currentTimeMillis()
        commonInput.endTime = System.currentTimeMillis()
        commonInput.branchId= mBranchId
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<TimeChooseLayout>(R.id.dayChooseLayout).setActivity(activity!!)
        requireView().findViewById<TimeChooseLayout>(R.id.dayChooseLayout).setDayChooseEvent(this)
        requireView().findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        requireView().findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).setEnableLoadMore(false)

        // The shadow shows only when the content can still scroll up, meaning it has moved away
        // from the top.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requireView().findViewById<TextView>(R.id.shadowView).isVisible(view?.canScrollVertically(-1) == true)
            }
        })


        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        mAdapter = ChannelDataAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Each tab's tag holds its event type so onTabChange can select the right tab by comparing
        // tags.
        requireView().findViewById<TextView>(R.id.tabRecord).setTag(RECORD_TYPE)
        requireView().findViewById<TextView>(R.id.tabGuide).setTag(GUIDE_TYPE)
        requireView().findViewById<TextView>(R.id.tabDeal).setTag(DEAL_TYPE)

        requireView().findViewById<TextView>(R.id.tabRecord).setOnClickListener({ onTabChange(RECORD_TYPE) })
        requireView().findViewById<TextView>(R.id.tabGuide).setOnClickListener({ onTabChange(GUIDE_TYPE) })
        requireView().findViewById<TextView>(R.id.tabDeal).setOnClickListener({ onTabChange(DEAL_TYPE) })

        requireView().findViewById<TextView>(R.id.tabRecord).isSelected = true

        requireView().findViewById<TextView>(R.id.tvMore).isVisible(false)
        requireView().findViewById<View>(R.id.divider).isVisible(false)
        // An adapter holding exactly 30 rows counts as collapsed, so a click shows the full list;
        // otherwise it collapses back to the first 30. With 45 rows the list goes from 30 to 45
        // and the label switches to CLOSE.
        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            if (mAdapter?.itemCount == DEFAULT_ADAPTER_COUNT) {
                mAdapter?.setNewData(data)
                requireView().findViewById<TextView>(R.id.tvMore).text = CLOSE
                requireView().findViewById<TextView>(R.id.tvMore).isSelected = true
            } else {
                mAdapter?.setNewData(data.subList(0, DEFAULT_ADAPTER_COUNT))
                requireView().findViewById<TextView>(R.id.tvMore).text = OPEN
                requireView().findViewById<TextView>(R.id.tvMore).isSelected = false
            }
        }
        // A row tap opens the store list filtered by the current tab's type, the row's city and
        // district, the chosen range, branch and house.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object :
                OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val distribution = adapter?.getItem(position) as ChannelDistribution?
                if (distribution != null) {
                    val input = StoreInput()
                    input.eventType = mType
                    input.cityId = distribution.cityId
                    input.districtId = distribution.districtId
                    input.startTime = commonInput.startTime
                    input.endTime = commonInput.endTime
                    input.branchId = mBranchId
                    input.houseId = mHouseId
                    StoreListActivity.toHere(activity!!, input)
                }
            }
        })

    }

    /**
     * Posting defers autoRefresh to the UI queue so it runs after the refresh layout has been laid
     * out.
     */
    private fun setRefreshStyle() {
        requireView().findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).post(object : Runnable {
            override fun run() {
                requireView().findViewById<FddSmartRefreshLayout>(R.id.swipeLayout)?.autoRefresh()
            }
        })
    }

    /**
     * Resets the cache and ids, then passes the day type and index to the date picker; no request
     * is made here.
     */
    override fun initConfig(orgModel: OrgModel, house: House, dayType: Int, dateIndex: Int) {
        dataMap.clear()
        mHouseId = house.houseId
        mBranchId = orgModel.orgId
        commonInput.branchId = orgModel.orgId
        commonInput.houseId = house.houseId
        requireView().findViewById<TimeChooseLayout>(R.id.dayChooseLayout).setTime(dayType, dateIndex)
    }

    /**
     * Cached outputs belong to the previous house and branch, so they are dropped before the
     * current tab is fetched again.
     */
    override fun onChange(orgModel: OrgModel, house: House) {
        dataMap.clear()
        mHouseId = house.houseId
        mBranchId = orgModel.orgId
        commonInput.branchId = orgModel.orgId
        commonInput.houseId = house.houseId
        refreshDataByType(mType)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshDataByType(mType)
    }

    override fun onComplete() {
        super.onComplete()
        requireView().findViewById<FddSmartRefreshLayout>(R.id.swipeLayout)?.finishRefresh()
    }

    /**
     * On failure the current tab is redrawn from its cached output, or from a newly constructed
     * one, so the labels still match the selected tab.
     */
    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        var output = dataMap[mType]
        if (output == null) {
            output = ChannelDataOutput()
        }
        refreshData(mType, output)
    }

    override fun initViewsValue() {
        super.initViewsValue()
    }

    /**
     * Scrolls back to the top, stores the new type, highlights the matching tab and then loads its
     * data.
     */
    private fun onTabChange(type: Int) {
        requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
        mType = type
        for (view in arrayOf(requireView().findViewById<TextView>(R.id.tabRecord), requireView().findViewById<TextView>(R.id.tabGuide), requireView().findViewById<TextView>(R.id.tabDeal))) {
            // The tag is a boxed Int, and == calls equals, so a tag of 10 matches GUIDE_TYPE.
            view.isSelected = view.tag == type
        }
        refreshDataByType(type)
    }

    /**
     * A cache hit renders at once and calls onComplete to stop any running refresh animation. A
     * miss starts the animation and sends the request 1500 ms later.
     */
    private fun refreshDataByType(type: Int) {
        val output = dataMap[type]
        if (output != null) {
            refreshData(type, output)
            onComplete()
        } else {
            requireView().findViewById<FddSmartRefreshLayout>(R.id.swipeLayout)?.autoRefresh()

            // mHouseId, mBranchId and the times are read when the runnable runs, not when it is
            // posted. A reply may therefore come back for a tab the user has since left.
            mHandler.postDelayed({
                val input = ReportCommonInput()
                input.eventType = type
                input.startTime = commonInput.startTime
                input.endTime = commonInput.endTime
                input.houseId = mHouseId
                input.branchId = mBranchId
                mPresenter.showChannelData(input)
            }, 1500)

        }
    }

    /**
     * Cached outputs keyed by event type, holding at most one entry for each of RECORD_TYPE,
     * GUIDE_TYPE and DEAL_TYPE.
     */
    private val dataMap = HashMap<Int, ChannelDataOutput>()

    /**
     * Sets the type-prefixed labels and the totals, copies the distribution list into data and
     * rebuilds the list.
     */
    private fun refreshData(type: Int, output: ChannelDataOutput) {
        if (requireView().findViewById<TextView>(R.id.tvDataTitle) == null) {
            return
        }

        // Any type other than the three constants gets an empty prefix.
        val prefix = when {
            type == RECORD_TYPE -> "报备"
            type == GUIDE_TYPE -> "带看"
            type == DEAL_TYPE -> "成交"
            else -> ""
        }
        requireView().findViewById<TextView>(R.id.tvDataTitle).text = "${prefix}经纪人区域分布"
        requireView().findViewById<TextView>(R.id.tvAgentNumLabel).text = "${prefix}经纪人"
        requireView().findViewById<TextView>(R.id.tvStoreNumLabel).text = "${prefix}门店"

        requireView().findViewById<TextView>(R.id.tvStoreNum).text = output.shopTotal.toString()
        requireView().findViewById<TextView>(R.id.tvAgentNum).text = output.agentTotal.toString()

        // A null distribution list becomes an empty one, which hides llAgentDistribution in
        // refreshListData.
        data = if (output.channelDistributions != null) output.channelDistributions as ArrayList<ChannelDistribution> else ArrayList()

        refreshListData()

        // While visible, the bottom bar is shown only when no part of bottomTmpView is on screen,
        // as reported by getLocalVisibleRect. The 300 ms delay lets the new content lay out first.
        if (userVisibleHint) {
            // The bottom bar is shown only while the placeholder view is out of sight
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    val globalRectLL = Rect()
                    if (view?.findViewById<NestedScrollView>(R.id.scrollView) != null) {
                        requireView().findViewById<NestedScrollView>(R.id.scrollView).getHitRect(globalRectLL)
                        val rect = Rect()
                        requireView().findViewById<BottomLineLayout>(R.id.bottomView).getHitRect(rect)
                        requireView().findViewById<BottomLineLayout>(R.id.bottomView).isVisible(!requireView().findViewById<View>(R.id.bottomTmpView).getLocalVisibleRect(globalRectLL))
                    }
                }
            }, 300)
        }
    }

    /**
     * Each time the fragment becomes visible, the same delayed bottom-bar check runs. Only the
     * first time also redraws the adapter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isFirst) {
            isFirst = false
            mAdapter?.notifyDataSetChanged()
        }
        if (isVisibleToUser) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (view == null) return
                    val globalRectLL = Rect()
                    requireView().findViewById<NestedScrollView>(R.id.scrollView).getHitRect(globalRectLL)
                    val rect = Rect()
                    requireView().findViewById<BottomLineLayout>(R.id.bottomView).getHitRect(rect)
                    requireView().findViewById<BottomLineLayout>(R.id.bottomView).isVisible(!requireView().findViewById<View>(R.id.bottomTmpView).getLocalVisibleRect(globalRectLL))
                }
            }, 300)
        }
    }

    /**
     * Event type codes, used as request eventType values, dataMap keys and tab tags.
     */
    private val RECORD_TYPE = 1
    private val GUIDE_TYPE = 10
    private val DEAL_TYPE = 20
    /**
     * A new range invalidates the results cached for every type, so the whole cache is cleared
     * before the current tab is reloaded.
     */
    override fun setDayChooseEventRefresh(output: TimeChooseLayout.DateChooseOutput) {
        commonInput.startTime = output.startTime
        commonInput.endTime = output.endTime
        dataMap.clear()
        refreshDataByType(mType)
    }

    /**
     * Replies are always cached, but drawn only if their type is still selected. For example, a
     * guide reply arriving after a switch to the deal tab is stored under key 10 and not drawn.
     */
    override fun showChannelData(type: Int, output: ChannelDataOutput) {
        if (mType == type && requireView().findViewById<RecyclerView>(R.id.recyclerView) != null)  {
            refreshData(type, output)
        }
        dataMap[type] = output
    }

    /**
     * With 30 rows or fewer, the full list shows and the toggle and divider are hidden. With 31 or
     * more, the first 30 show and the toggle is reset to OPEN and unselected.
     */
    private fun refreshListData() {
        mAdapter?.setNewData(data)
        requireView().findViewById<LinearLayout>(R.id.llAgentDistribution).isVisible(data.size > 0)
        if (data.size <= DEFAULT_ADAPTER_COUNT) {
            mAdapter?.setNewData(data)
            requireView().findViewById<TextView>(R.id.tvMore).isVisible(false)
            requireView().findViewById<View>(R.id.divider).isVisible(false)
        } else {
            mAdapter?.setNewData(data.subList(0, DEFAULT_ADAPTER_COUNT))
            requireView().findViewById<TextView>(R.id.tvMore).text = OPEN
            requireView().findViewById<TextView>(R.id.tvMore).isSelected = false
            requireView().findViewById<TextView>(R.id.tvMore).isVisible(true)
            requireView().findViewById<View>(R.id.divider).isVisible(true)
        }
    }

    /**
     * Row count shown while collapsed, and the number the toggle compares against to detect the
     * collapsed state.
     */
    private val DEFAULT_ADAPTER_COUNT = 30
    private val OPEN = "展开全部"
    private val CLOSE = "收起全部"
    /**
     * Full distribution list for the current tab; the adapter may hold only a sublist of it.
     */
    private var data = ArrayList<ChannelDistribution>()


    /**
     * Registers the fragment on the event bus so updateHouseId receives messages.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Runs on the main thread and acts only on messages for the home house data page. It replaces
     * the house and project but keeps the branch, then clears the cache and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHouseId(updateHouseId: UpdateHouseId) {
        if (updateHouseId.pageEnum == PageEnum.HOME_HOUSE_DATA.index) {
            dataMap.clear()
            mHouseId = updateHouseId.house.houseId
            commonInput.projectId = updateHouseId.house.projectId
            commonInput.houseId = mHouseId
            refreshDataByType(mType)
        }
    }
}
