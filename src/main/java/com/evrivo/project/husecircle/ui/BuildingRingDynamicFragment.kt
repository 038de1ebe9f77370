/*
 * Shows a paged list of house-circle notification messages, optionally limited to one house.
 * onRefresh resets PAGE_NO to 0 and loadMore advances it, and both build their request in
 * setRequestParam for the presenter. success then replaces or extends mData, the list the adapter
 * shows. With type 1 the house id is seeded from the saved choice in spManager, and
 * refreshBuilding or a BuildingRingRefresh event reloads the list for a house. Tapping a message
 * opens the detail screen with the comment to reply to.
 */
package com.evrivo.project.husecircle.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.husecircle.adapter.PostBuildingRingMessageAdapter
import com.evrivo.project.husecircle.logic.BuildingMessageListModel
import com.evrivo.project.husecircle.logic.BuildingMessageListPresenter
import com.evrivo.project.husecircle.logic.IBuildingMessageListContract
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.BuildingRingRefresh
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.option.output.circle.MessageOutput

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/message_building_ring")
class BuildingRingDynamicFragment : BaseSmartFragment<BuildingMessageListPresenter, BuildingMessageListModel>(), IBuildingMessageListContract.View {
    /**
     * 0 means no house filter: setRequestParam then leaves out houseId and the request covers all
     * houses.
     */
    var loupanId: Int = 0
    /**
     * The same list object is handed to the adapter and is mutated in success.
     */
    private val mData = mutableListOf<MessageOutput>()
    var type: Int = 0

    override fun getViewById(): Int = R.layout.pro_fragment_building_ring_dynamic
    override fun initExtras() {
        super.initExtras()
        // A missing "type" argument reads as 0, so the saved house id is not applied.
        type = arguments?.getInt("type") ?: 0
        StatisticUtil.onEvent(activity, "楼圈通知页")
    }

    override fun initViews() {
        super.initViews()
        if (type == 1) { //全部楼圈
            loupanId = spManager.buildingCircleHouseId
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Clears the no-more-data state left by an earlier last page before reloading from page 0.
        mSwipeRefreshLayout.setNoMoreData(false)
        mBaseQuickAdapter.loadMoreEnd(false)
        PAGE_NO = 0   //恢复加载更多状态
        setRequestParam()
    }

    override fun loadMore() {
        // Stops when fewer items are shown than PAGE_NO full pages would hold. For example, with a
        // page size of 10 and PAGE_NO 2, paging stops only if fewer than 20 items are shown.
        if (mBaseQuickAdapter.itemCount < PAGE_NO * PAGE_SIZE) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            PAGE_NO++
            setRequestParam()
        }
    }

    private fun setRequestParam() {
        val map = HashMap<String, String>()
        if (loupanId > 0) map.put("houseId", loupanId.toString())//全部楼圈不传
        map.put("pageNo", PAGE_NO.toString())
        map.put("pageSize", PAGE_SIZE.toString())
        (mPresenter as BuildingMessageListPresenter).getBuildingMessageList(map, PAGE_NO == 0)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return PostBuildingRingMessageAdapter(mData)
    }

    fun setNotice(count: Int) {
    }

    fun refreshBuilding(loupanId: Int) {
        this.loupanId = loupanId
        // Stores the new house id before reloading, so the reload's request filters by that house.
        onClickBtnReload()
    }

    override fun success(messageOutputs: MutableList<MessageOutput>?, count: Int) {
        // Page 0 replaces the contents and later pages append; either way the adapter is given the
        // same mData list.
        if (PAGE_NO == 0) {
            mData.clear()
            messageOutputs?.let { mData.addAll(it) }
            mBaseQuickAdapter.setNewData(mData)
        } else {
            messageOutputs?.let { mData.addAll(it) }
            mBaseQuickAdapter.setNewData(mData)
        }

        setNotice(count)
        onRefreshComplete()

        // A null or short page means the server has no more, so load-more is ended.
        if (messageOutputs == null || messageOutputs.size < PAGE_SIZE) {
            mBaseQuickAdapter.loadMoreEnd()
        }
    }

    override fun showEmpty() {
        showEmptyView("暂无消息")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_mo_msg
    }

    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        toCloseProgressMsg()
    }

    override fun onClickRecyclerItem(position: Int) {
        // Passes the sender's real name and user id (0 when there is no sender) so the detail
        // screen can open a reply to that comment.
        BuildingRingDetailActivity.toHere(activity!!, mData[position].houseCircleId,
                mData[position].commentId, mData[position].sourceUser?.realName, mData[position].sourceUser?.userId
                ?: 0L)
        StatisticUtil.onEvent(activity, "楼圈通知页_详情点击")
    }


    /**
     * Delivered on the main thread, and only because isEventBusEnable returns true; it reloads for
     * the current house.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMessage(buildingRingMessage: BuildingRingRefresh) {
        refreshBuilding(loupanId)
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

}
