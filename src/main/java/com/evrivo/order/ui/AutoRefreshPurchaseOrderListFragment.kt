/*
 * Shows a paged list of purchase orders in a swipe-refresh list, filtered by a search parameter
 * map. initExtras sets the default filter and reads the flags passed in the arguments, initViews
 * sets up the search entry, and initViewsValue starts the first load. Each refresh or load-more
 * first lets the host activity merge its house info into the map, then asks the presenter for a
 * page. The presenter answers through showOrderList, showEmpty or finishLoading. updateList swaps
 * in new filters and reloads from the start.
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
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput

/**
 * 成交订单列表页面
 */
class AutoRefreshPurchaseOrderListFragment : BaseSmartFragment<PurchaseOrderListPresenter, OrderListModel>(),
        IPurchaseOrderListContract.View, IOrderListCallBack
{
    // Filters sent with every page request; they start with orderStatus "0", are rewritten by the
    // host activity before each query, replaced by updateList and returned by getParamMap.
    private var searchMap: MutableMap<String, String> = HashMap()
    private var showSearchView = true//是否启用搜索栏点击
    private var fromSearch = false

    companion object
    {
        val HOUSE_SHOW_SEARCH = "showSearch"
        val FROM_SEARCH_PAGE = "fromSearch"

        // Stores both flags in the fragment arguments so that initExtras can read them back after
        // the fragment is created.
        fun toHere(showSearchView: Boolean = true, fromSearchPage: Boolean = false): Fragment
        {
            val fragment = AutoRefreshPurchaseOrderListFragment()
            val bundle = Bundle()
            bundle.putBoolean(HOUSE_SHOW_SEARCH, showSearchView)
            bundle.putBoolean(FROM_SEARCH_PAGE, fromSearchPage)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewById(): Int
    {
        return R.layout.fragment_order_list
    }

    override fun initExtras()
    {
        super.initExtras()
        searchMap["orderStatus"] = "0"
        // getBoolean returns false for a missing key, so the true fallback applies only when the
        // fragment has no arguments at all.
        showSearchView = arguments?.getBoolean(HOUSE_SHOW_SEARCH) ?: true
        fromSearch = arguments?.getBoolean(FROM_SEARCH_PAGE) ?: false
    }

    override fun initViews()
    {
        super.initViews()
        StatisticUtil.onEvent(activity, "认购成交页")
        val searchLayout = requireView().findViewById<FrameLayout>(R.id.ll_search)
        // The ll_search frame is always hidden; the llSearch row gets a click handler only when
        // showSearchView is set.
        isVisible(searchLayout, false)
        if (showSearchView)
        {
            requireView().findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
                // Opens the search page with the current filters, so a search starts from what
                // this list is showing.
                SearchOrderListActivity.toHere(activity!!, OrderSearchInput(2, searchMap))
                StatisticUtil.onEvent(activity, "认购成交页_搜索点击")
            }
        }
    }

    override fun initViewsValue()
    {
        onRefresh()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *>
    {
        return PurchaseOrderListAdapter()
    }

    override fun onRefresh()
    {
        showLoading()
        // Clears the old rows and turns load-more back on, which finishLoading may have switched
        // off.
        mBaseQuickAdapter.setNewData(null)
        mSwipeRefreshLayout?.setNoMoreData(false)
        // The cast requires the fragment to be hosted by BookPurchaseActivity; any other host
        // throws here.
        searchMap = (activity as BookPurchaseActivity).updateParamHouseInfo(searchMap)
        // true asks for the first page; the presenter passes it back as isNew to showOrderList.
        mPresenter.queryOrderList(searchMap, true)
    }

    override fun loadMore()
    {
        searchMap = (activity as BookPurchaseActivity).updateParamHouseInfo(searchMap)
        mPresenter.queryOrderList(searchMap, false)
    }

    override fun showOrderList(orderList: List<PurchaseOrderOutput>, isNew: Boolean)
    {
        onRefreshComplete()
        // A first page replaces all rows, and a later page is appended after them.
        if (isNew) mBaseQuickAdapter.setNewData(orderList) else (mBaseQuickAdapter as BaseQuickAdapter<PurchaseOrderOutput, *>).addData(orderList)
    }

    override fun showEmpty()
    {
        showEmptyView(if (fromSearch) "搜索无结果，试试其它关键字吧~" else "暂无认购成交数据哦～")
    }

    override fun getEmptyViewId(): Int
    {
        return if (fromSearch) R.drawable.ic_empty_search_no_result else R.drawable.ic_empty_no_data
    }

    override fun finishLoading()
    {
        onRefreshComplete()
        // Stops further paging until the next onRefresh turns it back on.
        mSwipeRefreshLayout.setNoMoreData(true)
        mBaseQuickAdapter.loadMoreEnd()
    }

    override fun updateList(paramMap: Map<String, String>)
    {
        // New filters replace the old map completely, and the list then reloads from its first
        // page.
        searchMap = paramMap as MutableMap<String, String>
        onRefresh()
    }

    override fun getParamMap(): Map<String, String>
    {
        return searchMap
    }
}
