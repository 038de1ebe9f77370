/*
 * Shows a paged, pull-to-refresh list of booking orders. A parameter map starts with orderStatus
 * "0". Before every refresh or load-more, the host BookPurchaseActivity merges its house
 * information into the map. The presenter is then queried with isNew true for a first page or
 * false for the next. The presenter answers through showOrderList, showEmpty or finishLoading. An
 * OrderRefresh event on the event bus reloads from the start. A host calling updateList replaces
 * the whole map and reloads. Whether the fragment was opened from the search page decides its
 * empty-state text and icon.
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
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description：预约认筹订单列表
 **/
class AutoRefreshBookOrderListFragment : BaseSmartFragment<BookOrderListPresenter,OrderListModel>(),
        IBookOrderListContract.View, IOrderListCallBack {


    /**
     * Only changes the empty-state message and icon.
     */
    private var fromSearch = false
    private var searchMap: MutableMap<String, String> = HashMap<String, String>()
    private var showSearchView=true

    companion object {
        val FROM_SEARCH_PAGE="fromSearch"
        val HOUSE_SHOW_SEARCH="showSearch"

        /**
         * By default the search entry is shown and the fragment is not treated as a search result
         * page.
         */
        fun toHere(showSearchView:Boolean=true,fromSearchPage :Boolean=false):Fragment{
            val fragment=AutoRefreshBookOrderListFragment()
            val bundle=Bundle()
            bundle.putBoolean(HOUSE_SHOW_SEARCH,showSearchView)
            bundle.putBoolean(FROM_SEARCH_PAGE,fromSearchPage)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun getViewById(): Int =R.layout.fragment_order_list

    override fun initExtras() {
        super.initExtras()
        // The status filter is added before any query. A later updateList replaces the map, so
        // this entry survives only if the new map has it.
        searchMap.put("orderStatus","0");
       // Bundle.getBoolean returns false for a missing key, so the default of true only applies
       // when arguments itself is null.
       showSearchView= arguments?.getBoolean(HOUSE_SHOW_SEARCH)?:true
        fromSearch=arguments?.getBoolean(FROM_SEARCH_PAGE)?:false
    }

    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(activity, "预约认筹页")
        // The ll_search container is always hidden; the llSearch click below is wired only when
        // showSearchView is true.
        view!!.findViewById<FrameLayout>(R.id.ll_search).isVisible(false)
        if (showSearchView==true){
            view!!.findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
                // Passes the live parameter map, including any house info already merged in, to
                // the search screen.
                SearchOrderListActivity.toHere(activity!!,OrderSearchInput(1,searchMap))
                StatisticUtil.onEvent(activity, "预约认筹页_搜索点击")
            }
        }


    }

    override fun initViewsValue() {
        onRefresh()
    }


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = BookOrderListAdapter()

    override fun onRefresh() {
        // Skips the query when the refresh layout is not yet bound.
        if (mSwipeRefreshLayout != null) {
            showLoading()
            // Clearing the data and resetting the no-more-data flag lets paging start over from
            // the first page.
            mBaseQuickAdapter.setNewData(null)
            mSwipeRefreshLayout.setNoMoreData(false)

            // The host activity must be a BookPurchaseActivity, or this cast throws
            // ClassCastException. Its returned map replaces searchMap.
            searchMap=(activity as BookPurchaseActivity).updateParamHouseInfo(searchMap)

            (mPresenter as BookOrderListPresenter).queryOrderList(searchMap, isNew = true)

        }
    }

    override fun loadMore() {
        // The house info is merged again so later pages use the same filters as the first.
        searchMap=  ( activity as BookPurchaseActivity).updateParamHouseInfo(searchMap)
        (mPresenter as BookOrderListPresenter).queryOrderList(searchMap, isNew = false)
    }

    /**
     * isNew true replaces the list with the first page; false appends the page to the rows already
     * shown.
     */
    override fun showOrderList(orderList: List<BookingOrderOutput>, isNew: Boolean) {
        onRefreshComplete()
        if (isNew) {
            mBaseQuickAdapter.setNewData(orderList as MutableList<BookingOrderOutput>?)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<BookingOrderOutput, *>).addData(orderList)
        }
    }

    override fun showEmpty() {
        showEmptyView(if(fromSearch) "搜索无结果，试试其它关键字吧~" else "暂无预约认筹数据哦～")
    }

    override fun getEmptyViewId(): Int  =if(fromSearch) R.drawable.ic_empty_search_no_result else R.drawable.ic_empty_no_data



    /**
     * Called when no more pages remain: it stops the spinner, blocks further pull-up loading and
     * shows the adapter's end-of-list state.
     */
    override fun finishLoading() {
        onRefreshComplete()
        mSwipeRefreshLayout.setNoMoreData(true)
        mBaseQuickAdapter.loadMoreEnd()
    }


    /**
     * Lets the host swap in a new filter map and reload from page one.
     */
    override fun updateList(paramMap: MutableMap<String, String>) {
        searchMap = paramMap
        onRefresh()
    }

    override fun getParamMap(): MutableMap<String, String> {
        return searchMap
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshOrderList(refresh: OrderRefresh) {
        onRefresh()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }


}
