/*
 * Shows a customer search screen: the user picks customer or agent mode, types a phone number, and
 * the presenter returns a paged list filtered by the branch and house ids from the launch extras.
 * Text changes from the SearchChooseLayout go to onSearchTextChanged, which validates the text,
 * stores it in mSearchKey and asks for a fresh first page. Results come back through
 * showCustomerList, which replaces or appends rows in mData, the list that CustomerAdapter also
 * holds. Pull-to-refresh and load-more reuse the stored key and mode, and tapping a row routes to
 * the customer detail page.
 */
package com.evrivo.customer.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.customer.R
import com.evrivo.customer.logic.CustomerModel
import com.evrivo.customer.logic.ISearchCustomerContract
import com.evrivo.customer.logic.SearchCustomerPresenter
import com.evrivo.customer.ui.adapter.CustomerAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.search.SearchChooseLayout
import com.quavanor.mobile.widget.search.SearchItemData
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput

/**
 * @description: 搜索客户界面
 **/
class SearchCustomerActivity : BaseSmartRefreshActivity<SearchCustomerPresenter, CustomerModel>(),
        ISearchCustomerContract.View {

    private var mBaseSearchWidget: SearchChooseLayout? = null
    /**
     * This is the same list passed to CustomerAdapter, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private var mData = arrayListOf<CustomerListOutput>()
    //案场id
    private var mBranchId: Long = 0
    private var mHouseId = 0//楼盘id
    /**
     * This is passed unchanged to every presenter call and is never reassigned in this class.
     */
    private var mType = 0
    /**
     * This defaults to 1 and is overwritten from the widget's mode on each text change; mode 2
     * selects the agent prompt.
     */
    private var searchType= 1

    companion object {
        /**
         * The extra keys must match the ones read back in initExtras.
         */
        fun toHere(activity: Activity, branchId: Long, houseId: Int) {
            val intent = Intent(activity, SearchCustomerActivity::class.java)
            intent.putExtra("houseId", houseId)
            intent.putExtra("branchId", branchId)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int = R.layout.activity_search_customer

    override fun initExtras() {
        super.initExtras()
        // Missing extras fall back to 0 for both ids.
        mBranchId = getExtras("branchId", 0L)!!
        mHouseId = getExtras("houseId", 0)!!
    }

    override fun initViews() {
        super.initViews()
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dip2px(activity, resources.getDimension(R.dimen.search_height)))
        findViewById<FrameLayout>(R.id.search).addView(initSearchArea().view, layoutParams)
        addItemDecoration(LineItemDecoration(activity, 15F))
        // This hides the page state view so no empty or loading view shows before the first
        // search, and it opens the keyboard for immediate typing.
        pageStateLayout.hide()
        forceShowKeyboard()
    }

    override fun initViewsValue() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This dismisses the search widget's popup so it is not left showing after the window
        // detaches.
        mBaseSearchWidget?.hidePopWin()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CustomerAdapter(mData)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // When the row has no customer, the mobile is passed as null and the id falls back to 0.
        ARouter.getInstance()
                .build("/customer/page/customer_detail")
                .withString("custMobile", mData[position].customer?.customerMobile)
                .withInt("houseId", mHouseId)
                .withLong("customerId", mData[position].customer?.customerId ?: 0L)
                .navigation()
    }

    override fun onRefresh() {
        mSwipeRefreshLayout.setNoMoreData(false)
        // Refresh does nothing until a valid key has been accepted, because mSearchKey is only set
        // in onSearchTextChanged.
        if (StringUtils.hasText(mSearchKey)) {
            mPresenter.searchCustomerList(searchType, mBranchId, mHouseId, mSearchKey, mType, true)
        }
    }

    override fun loadMore() {
        // Fewer items than pageNo times 10 means the last page was short. For example, on page 2,
        // 17 items stops loading, while 20 items requests the next page.
        if (mBaseQuickAdapter.itemCount < mPresenter.pageNo * 10) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            mPresenter.searchCustomerList(searchType, mBranchId,  mHouseId, mSearchKey, mType, false)
        }
    }

    /**
     * With isNew the old rows are dropped first. A null list adds nothing and skips
     * onRefreshComplete.
     */
    override fun showCustomerList(list: List<CustomerListOutput>?, isNew: Boolean) {
        if (isNew) {
            mData.clear()
        }
        if (list != null) {
            mData.addAll(list)
            mBaseQuickAdapter.notifyDataSetChanged()
            onRefreshComplete()
        }
    }

    override fun showEmptyView() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun finishLoading() {
        mBaseQuickAdapter.loadMoreEnd(true)
    }

    protected fun initSearchArea(): BaseSearchWidget {
        val listItemDatas = arrayListOf(
                SearchItemData("客户", "输入客户手机号码全号或后四位", 2),
                SearchItemData("经纪人", "输入经纪人手机号码全号", 2)
        )
        mBaseSearchWidget = SearchChooseLayout(activity, listItemDatas)
        mBaseSearchWidget?.setListener(object : BaseSearchWidget.OnTextChangeListener {
            override fun OnChange(s: String, isMan: Boolean) {
                onSearchTextChanged(mBaseSearchWidget?.searchType, s, isMan)
            }
        })
        mBaseSearchWidget?.setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
            override fun OnCannel() {
                hideKeyboard()
                finish()
            }
        })
        return mBaseSearchWidget!!
    }

    private var mSearchKey = ""
    private fun onSearchTextChanged(searchType: Int?, searchKey: String, isMan: Boolean) {
        this.searchType = searchType ?: 1
        // Because && binds tighter than ||, this reads (isMan and exactly 4 characters) or a full
        // phone number. So "1234" is accepted only when isMan is true, and a valid phone number is
        // accepted either way.
        if (isMan && searchKey.length == 4 || RegexUtils.isPhone(searchKey)) {
            showLoadingView()
            mSearchKey = searchKey
            mPresenter.searchCustomerList(this.searchType, mBranchId, mHouseId, mSearchKey, mType, true)
        } else if (isMan) {
            when (searchType) {
                2 -> toShowToast("请输入经纪人手机号码全号")
                else -> toShowToast("请输入客户手机号码全号或后四位")
            }
        }
    }

    override fun updateTotalHint(total: Int) {
    }
}
