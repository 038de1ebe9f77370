/*
 * Shows the houses the user follows as one non-paged list and passes an item's select action to
 * the presenter's collectHouse. onRefresh either re-binds the cached houseList or shows a loading
 * view and calls getHouseList, whose result comes back through showHouseList and is stored before
 * binding. Once refreshView has been called, isChanged stays set, and onDestroy posts a
 * HomeRefresh event on EventBus only in that case.
 */
package com.evrivo.main.ui.main

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.main.R
import com.evrivo.main.event.HomeRefresh
import com.evrivo.main.logic.house.CollectHousePresenter
import com.evrivo.main.logic.house.HouseModel
import com.evrivo.main.logic.house.ICollectHouseContract
import com.evrivo.main.ui.other.adpater.CollectHouseAdapter
import com.quavanor.mobile.base.BaseRecyclerActivity
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.nh.ddxf.pojo.house.House
import org.greenrobot.eventbus.EventBus

/**
 * 我关注的楼盘
 */

class CollectHouseListActivity: BaseRecyclerActivity<CollectHousePresenter, HouseModel>(), ICollectHouseContract.View {

    /**
     * Only refreshView sets this and only onDestroy reads it; if refreshView never ran, no
     * HomeRefresh is posted.
     */
    private var isChanged = false
    /**
     * Starts empty, so the first onRefresh takes the loading path; showHouseList replaces the
     * whole list.
     */
    internal var houseList: List<House> = ArrayList()
    companion object {
        fun toHere(activity: Activity) {
            val intent = Intent(activity, CollectHouseListActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom, R.anim.umeng_socialize_slide_out_from_bottom)
        }
    }

    override fun getViewById(): Int = R.layout.activity_common_list

    override fun onPause() {
        super.onPause()
        // This runs on every pause, so the slide-from-bottom pair is applied both when this screen
        // closes and when another screen covers it.
        overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom, R.anim.umeng_socialize_slide_out_from_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 更改了关注信息，刷新首页关注信息
        if (isChanged) {
            EventBus.getDefault().post(HomeRefresh())
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        val adapter = CollectHouseAdapter()
        adapter.setOnSelectListener(object : CollectHouseAdapter.OnSelectListener{
            override fun onItemSelect(item: House) {
                // Follow changes go to the presenter; the adapter's data is not changed here.
                mPresenter.collectHouse(item)
            }
        })
        return adapter
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setLeftIcon(R.string.icon_close)
        mTitleBar.titleText = "我关注的楼盘"

        addItemDecoration(LineItemDecoration(applicationContext, 15f))
    }

    override fun onRefresh() {
        // 已有数据时直接展示，否则重新加载
        if (CollectionUtils.isNotEmpty(houseList)) {
            initHouseData()
        } else {
            showLoadingView()
            mPresenter.getHouseList()
        }
    }

    private fun initHouseData() {
        mBaseQuickAdapter.setNewData(houseList)
        // All items arrive at once, so load-more is turned off and marked ended with its footer
        // hidden.
        mBaseQuickAdapter.setEnableLoadMore(false)
        mBaseQuickAdapter.loadMoreEnd(true)
        onRefreshComplete()
    }

    override fun refreshView() {
        isChanged = true
        onRefresh()
    }

    override fun showHouseList(houseList: List<House>) {
        this.houseList = houseList
        if (CollectionUtils.isNotEmpty(houseList)) {
            initHouseData()
        } else {
            // An empty result leaves houseList empty, so the next onRefresh requests the list
            // again.
            showEmptyView("")
        }
    }
}
