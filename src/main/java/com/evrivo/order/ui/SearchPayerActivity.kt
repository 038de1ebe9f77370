/*
 * Lets the user search invoice payers (sales companies) by name and pick one. Each text change is
 * sent to InvoicePayersPresenter, which calls back showInvoicePayers or showEmpty, and the adapter
 * shows the results with the payer passed in at launch marked as selected. Tapping a row posts
 * that payer on the EventBus and closes the screen, so the caller gets its result through an
 * EventBus subscriber rather than an activity result.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.logic.InvoicePayersLContract
import com.evrivo.order.logic.InvoicePayersPresenter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.ui.adapter.InvoicePayerAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse

import org.greenrobot.eventbus.EventBus

class SearchPayerActivity : BaseSmartRefreshActivity<InvoicePayersPresenter, OrderTradeModel>(),
        InvoicePayersLContract.View {

    companion object {
        fun toHere(activity: Activity, item: ReceiptInvoicePayerResponse?) {
            activity.startActivity(Intent(activity, SearchPayerActivity::class.java)
                    .putExtra("detail", item))
        }
    }

    private lateinit var mItem: ReceiptInvoicePayerResponse

    override fun initExtras() {
        super.initExtras()
        // Falls back to a payer built with null, so mItem is always initialised even when no extra
        // was passed.
        mItem = getExtras("detail", ReceiptInvoicePayerResponse(null))
    }

    override fun getViewById(): Int {
        return R.layout.activity_search_payer
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return InvoicePayerAdapter()
    }

    override fun initViews() {
        super.initViews()
        initSearchView()
        (mBaseQuickAdapter as? InvoicePayerAdapter)?.setSelectValue(mItem.payerId
                ?: -1)
        mRecyclerView.setBackgroundColor(getResColor(R.color.cm_white))
        mRecyclerView.addItemDecoration(LineItemDecoration(getActivity(), 15f))
        // Pull-to-refresh is turned off, and isOnLoadMoreListener returns false, so each search
        // loads its whole result in one request with no paging.
        mSwipeRefreshLayout.setEnableRefresh(false)
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    override fun onRefresh() {
        super.onRefresh()
        // Reruns the current key through the normal search path, so an empty key clears the list
        // instead of querying.
        onSearchTextChanged(searchKey)
    }

    private var searchKey: String? = null
    override fun showEmpty() {
        showEmptyView("暂无销货公司数据哦～")
    }

    override fun showInvoicePayers(payers: MutableList<ReceiptInvoicePayerResponse>) {
        (mBaseQuickAdapter as InvoicePayerAdapter).setNewData(payers)
    }

    override fun onClickRecyclerItem(position: Int) {
        // Subscribers receive the tapped payer object itself, and the screen closes right after
        // posting.
        EventBus.getDefault().post(mBaseQuickAdapter.getItem(position) as ReceiptInvoicePayerResponse)
        finish()
    }

    private fun initSearchView() {
        BaseSearchWidget(getActivity())
                .setListener(object : BaseSearchWidget.OnTextChangeListener {
                    override fun OnChange(wardName: String?, isManital: Boolean) {
                        onSearchTextChanged(wardName)
                    }
                })
                .setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
                    override fun OnCannel() {
                        finish()
                    }
                }).setSearchHint("输入销货公司名称搜索")
                .attchView(findViewById(R.id.flSearch) as FrameLayout)
    }

    private fun onSearchTextChanged(str: String?) {
        // The key is saved before branching so that onRefresh can replay exactly what the user
        // last typed.
        searchKey = str
        if (str.notEmpty()) {
            // Shows the loading state until the presenter responds with data or the empty view.
            pageStateLayout.showLoading()
            mPresenter.getInvoicePayers(str)
        } else {
            // An empty box cancels in-flight requests and clears the list, so a late response from
            // an earlier key cannot fill the list again.
            mPresenter.cancelAll()
            mBaseQuickAdapter.setNewData(null)
        }
    }
}
