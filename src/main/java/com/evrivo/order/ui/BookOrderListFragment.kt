/*
 * Shows a paged list of booking orders with an optional search entry, driven by a presenter and
 * the base fragment's refresh and load-more hooks. The filter map searchMap is the shared state.
 * updateList replaces it, onRefresh and loadMore send it to the presenter, and getParamMap hands
 * the same instance to the host. A refresh clears the rows and asks for a new first page. The
 * contract callbacks showOrderList, showEmpty and finishLoading then fill or close the list. An
 * OrderRefresh bus event starts the same refresh.
 */
package com.evrivo.order.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.OrderSearchInput
import com.evrivo.order.logic.BookOrderListPresenter
import com.evrivo.order.logic.IBookOrderListContract
import com.evrivo.order.logic.IOrderListCallBack
import com.evrivo.order.logic.OrderListModel
import com.evrivo.order.ui.adapter.BookOrderListAdapter
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:预约单列表，可带搜索入口
 */
class BookOrderListFragment : BaseSmartFragment<BookOrderListPresenter, OrderListModel>(), IBookOrderListContract.View, IOrderListCallBack {
    private var showSearchView = true
    private var fromSearch = false

    override fun initExtras() {
        super.initExtras()
        // Missing arguments fall back to the same defaults as toHere: search shown, not from the
        // search page.
        showSearchView = arguments?.getBoolean(HOUSE_SHOW_SEARCH) ?: true
        fromSearch = arguments?.getBoolean(FROM_SEARCH_PAGE) ?: false
    }

    override fun getViewById(): Int {
        return R.layout.fragment_order_list
    }


    override fun initViews() {
        super.initViews()
        val searchView = requireView().findViewById<FrameLayout>(R.id.ll_search)
        searchView.isVisible(showSearchView)
        if (showSearchView) {
            requireView().findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
                // Passes the current filter map, so the search screen starts from the filters this
                // list already uses; activity!! throws if the fragment is detached.
                SearchOrderListActivity.toHere(activity!!, OrderSearchInput(searchType = 1, paramMap = searchMap))
            }
        }
    }

    override fun initViewsValue() {

    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return BookOrderListAdapter()
    }

    override fun onRefresh() {
        // Does nothing until the refresh layout exists; resetting no-more-data lets load-more work
        // again after finishLoading set it to true.
        mSwipeRefreshLayout?.let {
            showLoading()
            mBaseQuickAdapter.setNewData(null)
            mSwipeRefreshLayout!!.setNoMoreData(false)
            mPresenter!!.queryOrderList(searchMap, true)
        }
    }

    override fun loadMore() {
        mPresenter!!.queryOrderList(searchMap, false)
    }

    override fun showOrderList(orderList: List<BookingOrderOutput>, isNew: Boolean) {
        onRefreshComplete()
        // isNew true replaces the rows with the first page after a refresh, false appends a later
        // page; the cast is needed because the adapter is held with wildcard types.
        if (isNew) {
            mBaseQuickAdapter.setNewData(orderList)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<BookingOrderOutput, *>).addData(orderList)
        }
    }

    override fun showEmpty() {
        // The fromSearch flag picks both this message and the icon in getEmptyViewId, choosing
        // between a search miss and no data at all.
        showEmptyView(if (fromSearch) "搜索无结果，试试其它关键字吧~" else "暂无预约认筹数据哦～")
    }

    override fun getEmptyViewId(): Int {
        return if (fromSearch) R.drawable.ic_empty_search_no_result else R.drawable.ic_empty_no_data
    }

    override fun finishLoading() {
        onRefreshComplete()
        mSwipeRefreshLayout!!.setNoMoreData(true)
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Starts empty and mutable; the host activity casts the map from getParamMap to HashMap and
     * fills it in place, so updateList must keep receiving a HashMap.
     */
    private var searchMap: Map<String, String> = HashMap()
    override fun updateList(paramMap: Map<String, String>) {
        searchMap = paramMap
        onRefresh()
    }

    override fun getParamMap(): Map<String, String> {
        return searchMap
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderList(refresh: OrderRefresh) {
        onRefresh()
    }

    companion object {

        val HOUSE_SHOW_SEARCH = "showSearch"
        val FROM_SEARCH_PAGE = "fromSearch"

        fun toHere(showSearchView: Boolean = true, fromSearchPage: Boolean = false): Fragment {
            val fragment = BookOrderListFragment()
            val bundle = Bundle()
            bundle.putBoolean(HOUSE_SHOW_SEARCH, showSearchView)
            bundle.putBoolean(FROM_SEARCH_PAGE, fromSearchPage)
            fragment.arguments = bundle
            return fragment
        }
    }
}
