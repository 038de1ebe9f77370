/*
 * Shows a paged list of purchase orders, with an optional search bar that opens the order search
 * screen carrying the current filters. Refresh and load-more both ask the presenter for orders
 * using searchMap, passing true or false respectively. The presenter answers through
 * showOrderList, showEmpty or finishLoading. A host can read the live filter map with getParamMap
 * and push a new one with updateList, which reloads from the start.
 */
package com.evrivo.order.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.OrderSearchInput
import com.evrivo.order.logic.IOrderListCallBack
import com.evrivo.order.logic.IPurchaseOrderListContract
import com.evrivo.order.logic.OrderListModel
import com.evrivo.order.logic.PurchaseOrderListPresenter
import com.evrivo.order.ui.adapter.PurchaseOrderListAdapter
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput

class PurchaseOrderListFragment : BaseSmartFragment<PurchaseOrderListPresenter, OrderListModel>(),
        IPurchaseOrderListContract.View, IOrderListCallBack {
    /**
     * 是否需要显示搜索框
     */
    private var showSearchView: Boolean = true
    private var fromSearch: Boolean = false
    /**
     * The host activity casts this map to HashMap and writes into it, so whatever is stored here
     * must be a mutable HashMap.
     */
    private var searchMap: Map<String, String> = HashMap()

    companion object {
        fun toHere(showSearchView: Boolean = true, fromSearchPage: Boolean = false): Fragment {
            return PurchaseOrderListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(HOUSE_SHOW_SEARCH, showSearchView)
                    putBoolean(FROM_SEARCH_PAGE, fromSearchPage)
                }
            }
        }

        val FROM_SEARCH_PAGE = "fromSearch"
        val HOUSE_SHOW_SEARCH = "showSearch"
    }

    override fun getViewById(): Int {
        return R.layout.fragment_order_list
    }

    override fun initExtras() {
        super.initExtras()
        // When arguments exist but lack a key, Bundle.getBoolean returns false; the ?: defaults
        // apply only when no Bundle was set at all.
        showSearchView = arguments?.getBoolean(HOUSE_SHOW_SEARCH) ?: true
        fromSearch = arguments?.getBoolean(FROM_SEARCH_PAGE) ?: false
    }

    override fun initViews() {
        super.initViews()
        // The container is hidden when search is off, and the click listener below is attached
        // only when it is shown.
        requireView().findViewById<FrameLayout>(R.id.ll_search).isVisible(showSearchView)
        if (showSearchView) {
            requireView().findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
                // Hands over the current filter map so the search screen starts from the active
                // filters.
                SearchOrderListActivity.toHere(activity!!, OrderSearchInput(2, searchMap))
            }
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return PurchaseOrderListAdapter()
    }

    override fun onRefresh() {
        showLoading()
        // Clearing the rows and re-enabling paging undoes a previous finishLoading, so a new query
        // can page again.
        mBaseQuickAdapter.setNewData(null)
        mSwipeRefreshLayout?.setNoMoreData(false)
        mPresenter.queryOrderList(searchMap, true)
    }

    override fun loadMore() {
        mPresenter.queryOrderList(searchMap, false)
    }

    override fun showOrderList(orderList: List<PurchaseOrderOutput>, new: Boolean) {
        onRefreshComplete()
        if (new) {
            // A fresh result replaces all rows; otherwise the page is appended. The cast is needed
            // because the adapter is typed with star projections, which addData cannot accept.
            mBaseQuickAdapter.setNewData(orderList)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<PurchaseOrderOutput, *>).addData(orderList)
        }
    }

    override fun showEmpty() {
        // fromSearch picks the no-results message, and getEmptyViewId picks the matching picture.
        showEmptyView(if (fromSearch) "搜索无结果，试试其它关键字吧~" else "暂无认购成交数据哦～")
    }

    override fun getEmptyViewId(): Int {
        return if (fromSearch) R.drawable.ic_empty_search_no_result else R.drawable.ic_empty_no_data
    }

    override fun finishLoading() {
        onRefreshComplete()
        // Stops further paging until onRefresh resets the no-more-data state.
        mSwipeRefreshLayout.setNoMoreData(true)
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun updateList(paramMap: Map<String, String>) {
        // Replaces the filters wholesale rather than merging, then reloads from the first page.
        searchMap = paramMap
        onRefresh()
    }

    override fun getParamMap(): Map<String, String> {
        return searchMap
    }

    override fun initViewsValue() {}

}
