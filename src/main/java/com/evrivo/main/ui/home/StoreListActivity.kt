/*
 * Shows a paged list of agent stores for the StoreInput carried in the intent. StoreListPresenter
 * loads the pages and reports back through showStoreList, showEmptyView and finishLoading. The
 * input is read in initExtras before initViews starts the first load, and onRefresh and loadMore
 * reuse it, passing true for a fresh first page and false for the next page.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.main.R
import com.evrivo.main.logic.home.IStoreListContract
import com.evrivo.main.logic.home.StoreListModel
import com.evrivo.main.logic.home.StoreListPresenter
import com.evrivo.main.ui.home.adapter.StoreAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.nh.ddxf.option.input.report.StoreInput
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput

class StoreListActivity : BaseSmartRefreshActivity<StoreListPresenter, StoreListModel>(), IStoreListContract.View {
    companion object {

        var EXTRA_INPUT = "input"
            private set

        fun toHere(activity: Activity, input: StoreInput) {
            val intent = Intent(activity, StoreListActivity::class.java)
            intent.putExtra(EXTRA_INPUT, input)
            activity.startActivity(intent)
        }

    }

    private lateinit var input: StoreInput

    override fun initExtras() {
        super.initExtras()
        // If the extra is missing, a default StoreInput is used, so the first query runs with
        // empty criteria instead of failing.
        input = getExtras(EXTRA_INPUT, StoreInput()) as StoreInput

    }

    override fun initViews() {
        super.initViews()
        mTitleBar.titleText = "经纪门店详情"
        addItemDecoration(LineItemDecoration(activity, 10f, R.color.cm_transparent))
        mPresenter.getStoreList(input, true)
    }


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *>? {
        return StoreAdapter()
    }

    /**
     * When isNew is true the adapter's data is replaced; when false, the page is appended to it.
     */
    override fun showStoreList(storeList: List<AgentStoreSummaryOutput>?, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(storeList)
        } else {
            (mBaseQuickAdapter as StoreAdapter).addData(storeList)
        }

    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getStoreList(input, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.getStoreList(input, false)

    }

    override fun showEmptyView() {
        showEmptyView("")
    }

    override fun finishLoading() {
        // Ends load-more and hides BaseQuickAdapter's end footer only when fewer than 4 items are
        // shown. For example, 3 items pass true and 4 or more pass false.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 4)
    }
}
