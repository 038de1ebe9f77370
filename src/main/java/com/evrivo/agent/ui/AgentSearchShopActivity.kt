/*
 * Shows a searchable list of shops for an agent. A ShopListInput arrives through toHere, has its
 * district, section and page fields cleared, and is then reused as the query for every request.
 * Each change in the search widget writes the text into the input's name and calls onRefresh,
 * which resets the page and asks the presenter for stores. The presenter answers through
 * showStoreList, finishLoading or showEmpty. isAutoLoading returns false, and this class starts
 * its own requests only from search text changes.
 */
package com.evrivo.agent.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.agent.R
import com.evrivo.agent.adapter.AgentShopAdapter
import com.evrivo.agent.logic.ISearchShopContract
import com.evrivo.agent.logic.SearchShopPresenter
import com.evrivo.agent.logic.ShopModel
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.option.output.business.StoreInfo
import java.io.Serializable

class AgentSearchShopActivity : BaseSmartRefreshActivity<SearchShopPresenter, ShopModel>(), ISearchShopContract.View {

    /**
     * The single query object shared by search, refresh and load-more; its name and pageNum are
     * changed in place between requests.
     */
    private lateinit var mShopListInput: ShopListInput

    override fun getViewById(): Int = R.layout.agent_activity_search_shop

    override fun initExtras() {
        super.initExtras()
        // Falls back to an empty ShopListInput when the extra is missing; the cast expects the
        // type that toHere stores under EXTRA_INPUT.
        mShopListInput = getExtras(EXTRA_INPUT, ShopListInput()) as ShopListInput
        // Drops the caller's district and section filters so the search runs on the remaining
        // fields, and starts paging from 0.
        mShopListInput.districtId = null
        mShopListInput.sectionIds = null
        mShopListInput.pageNum = 0
    }

    override fun isAutoLoading(): Boolean = false

    override fun initViews() {
        super.initViews()
        mRecyclerView.addItemDecoration(LineItemDecoration(this, 10f, R.color.transparent))
        // 搜索控件
        BaseSearchWidget(activity)
                .setListener(object : BaseSearchWidget.OnTextChangeListener {
                    override fun OnChange(s: String?, submit: Boolean) {
                        onSearchTextChanged(s)
                    }
                })
                .setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
                    override fun OnCannel() {
                        finish()
                    }

                })
                .setSearchHint("输入商户名称搜索")
                .attchView(findViewById<FrameLayout>(R.id.flSearch))
    }


    override fun onRefresh() {
        super.onRefresh()
        // A refresh always asks for page 0, while loadMore sends the input as it is, so any page
        // advance happens outside this class.
        mShopListInput.pageNum = 0
        mPresenter.queryStoreList(mShopListInput)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.queryStoreList(mShopListInput)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = AgentShopAdapter()

    override fun showStoreList(pageData: MutableList<StoreInfo>, newData: Boolean) {
        if (newData) {
            (mBaseQuickAdapter as AgentShopAdapter).update(mShopListInput.activeType)
            mBaseQuickAdapter.setNewData(pageData)
            // A new result set replaces the old one, so the list goes back to the top instead of
            // keeping the previous scroll offset.
            mRecyclerView.scrollToPosition(0)
        } else {
            mBaseQuickAdapter.addData(pageData)
        }
    }

    override fun finishLoading() {
        // Ends both the pull-to-refresh indicator and the load-more footer, since a request may
        // come from either one.
        onRefreshComplete()
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int = R.drawable.ic_empty_search_no_result

    // 搜索
    private fun onSearchTextChanged(str: String?) {
        // Null or empty text makes no request: the name is blanked and the list is cleared
        // locally.
        if (notEmpty(str)) {
            mShopListInput.name = str.toString()
            onRefresh()
        } else {
            mShopListInput.name = ""
            mBaseQuickAdapter.setNewData(ArrayList<StoreInfo>() as MutableList<StoreInfo>?)
        }
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    companion object {

        val EXTRA_INPUT = "input"

        /**
         * Serializes the input into the intent under EXTRA_INPUT, where initExtras reads it back.
         */
        fun toHere(activity: Activity, shopListInput: ShopListInput) {
            val intent = Intent(activity, AgentSearchShopActivity::class.java)
            intent.putExtra(EXTRA_INPUT, shopListInput as Serializable)
            activity.startActivity(intent)
        }
    }
}
