/*
 * Searches store projects by keyword within one branch and city, and returns the tapped one to the
 * caller. Each search text is kept in searchKey and triggers onRefresh, which asks the presenter
 * for results. Results come back through showStoreList, finishLoading and showEmpty.
 */
package com.evrivo.agent.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.agent.R
import com.evrivo.agent.adapter.AgentShopStoreAdapter
import com.evrivo.agent.entity.StoreProjectResp
import com.evrivo.agent.logic.ISearchShopStoreContract
import com.evrivo.agent.logic.SearchShopStorePresenter
import com.evrivo.agent.logic.ShopModel
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget

/**
 * dec：查询商铺所在的项目
 */
class SearchShopStoreActivity : BaseSmartRefreshActivity<SearchShopStorePresenter, ShopModel>(), ISearchShopStoreContract.View {

    companion object {
        /**
         * The city id goes under "id" and the branch id under "branchId", and the chosen item
         * comes back in the caller's onActivityResult for requestCode.
         */
        fun toHere(activity: Activity, branchId: Long, cityId: Long, requestCode: Int) {
            val intent = Intent(activity, SearchShopStoreActivity::class.java)
            intent.putExtra("id", cityId)
            intent.putExtra("branchId", branchId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var mCityId = -1L
    private var searchKey: String? = null
    private var mBranchId = -1L


    override fun getViewById() = R.layout.agent_activity_search_shop

    override fun initExtras() {
        super.initExtras()
        mCityId = getExtras("id", -1L)
        mBranchId = getExtras("branchId", -1L)
        // A missing or non-positive city id (default -1) closes the screen, while a missing branch
        // id stays -1.
        if (mCityId <= 0) finish()
    }

    override fun isAppThemeForceWhite() = true

    override fun initViews() {
        super.initViews()
        mRecyclerView.addItemDecoration(LineItemDecoration(this, 15f))
        val flSearch = findViewById<FrameLayout>(R.id.flSearch)
        BaseSearchWidget(activity)
                .setListener { s, _ ->
                    searchKey = s
                    // Every submission replaces the stored key and reruns the query.
                    onRefresh()
                }
                .setOnCannelListener { finish() }
                .setSearchHint("输入项目/商户")
                .attchView(flSearch)
    }

    override fun isAutoLoading() = false

    override fun onRefresh() {
        super.onRefresh()
        // While no key has been entered, no request is sent and the list is replaced by an empty
        // one.
        if (searchKey.notEmpty()) {
            mPresenter.queryStoreList(mBranchId, mCityId, searchKey)
        } else {
            mBaseQuickAdapter.setNewData(arrayListOf<StoreProjectResp>())
        }
    }

    override fun getBaseQuickAdapter() = AgentShopStoreAdapter()

    override fun showStoreList(list: MutableList<StoreProjectResp>) {
        (mBaseQuickAdapter as AgentShopStoreAdapter).key = searchKey ?: ""
        mBaseQuickAdapter.setNewData(list)
    }

    override fun finishLoading() {
        onRefreshComplete()
        mBaseQuickAdapter.loadMoreEnd()
        // Results arrive in one batch, so load-more is ended and switched off after each response.
        canLoadMore(false)
    }

    override fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId() = R.drawable.ic_empty_search_no_result

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // Skipped when the list is empty; the chosen item is returned with StoreProjectResp's
        // simple class name as the extra key.
        if (mBaseQuickAdapter.data.notEmpty()) {
            val resp = mBaseQuickAdapter.getItem(position) as StoreProjectResp
            val intent = Intent()
            intent.putExtra(StoreProjectResp::class.java.simpleName, resp)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
