/*
 * Lets the user search invoice applications for one house by application number and manage the
 * matching rows. A House passed through the intent fills a shared query map with estate and
 * optional branch ids, and each search adds the typed number to that same map before a fresh load.
 * Refresh and load-more hand the map to the presenter, which answers through showInvoiceList,
 * finishLoading, showEmpty and delSuccess. Row buttons open confirmation dialogs or other invoice
 * screens, and a RefreshInvoiceEvent reloads the first page.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshInvoiceEvent
import com.evrivo.order.income.adpater.InvoiceAdapter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IInvoiceListContract
import com.evrivo.order.logic.income.InvoiceListPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchInvoiceActivity : BaseSmartRefreshActivity<InvoiceListPresenter, OrderTradeModel>(), IInvoiceListContract.View {

    companion object {
        fun toHere(activity: Activity, house: House) {
            val intent = Intent(activity, SearchInvoiceActivity::class.java)
                    .apply {
                        putExtra("house", house as Serializable)
                    }
            activity.startActivity(intent)
        }
    }

    /**
     * Set in initExtras from the intent, falling back to an empty House when the extra is missing.
     */
    private lateinit var mHouse: House
    private var mType = 1
    /**
     * Query parameters shared by every request from this screen, so filters set once stay in later
     * refreshes and pages.
     */
    private val mParamMap = HashMap<String, Any>()
    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House())
        // Stays 1 unless the intent carries a type extra, which toHere does not add.
        mType = getExtras("type", 1)

        mParamMap["estateId"] = mHouse.houseId
        // The branch filter is sent only for a positive id, so a zero or negative value queries
        // the whole estate.
        if (mHouse.branchId > 0) {
            mParamMap["branchId"] = mHouse.branchId
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_search_payer
    }

    override fun initViews() {
        super.initViews()
        initSearchView()
    }

    override fun onRefresh() {
        super.onRefresh()
        // true asks the presenter for the first page, whose result replaces the list; loadMore
        // passes false so the next page is appended.
        mPresenter.getInvoiceList(mParamMap, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.getInvoiceList(mParamMap, false)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return InvoiceAdapter()
    }

    override fun initViewsValue() {
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        // Items are read from the adapter as untyped data, so the when below acts only on
        // ReceiptInvoiceListResp rows.
        val item = mBaseQuickAdapter.data[position]
        when (item) {
            is ReceiptInvoiceListResp -> {

                when (view?.id) {
                    // Both the undo and the delete buttons confirm first and then call delInvoice
                    // with the row's invoiceId; the row leaves the list in delSuccess.
                    R.id.tvUndoApply -> {
                        ConfirmDialog.Builder(getActivity()!!)
                                .setContent("是否要撤销该开票申请?")
                                .setOnConfirmListener {
                                    mPresenter.delInvoice(item.invoiceId)
                                }
                                .create().show(supportFragmentManager, "del")
                    }
                    R.id.tvDelApply -> {
                        ConfirmDialog.Builder(getActivity()!!)
                                .setContent("是否要删除该开票申请?")
                                .setOnConfirmListener {
                                    mPresenter.delInvoice(item.invoiceId)
                                }
                                .create().show(supportFragmentManager, "del")
                    }
                    R.id.tvChangeApply -> {
                        ApplyInvoiceActivity.toHere(getActivity()!!, item.invoiceId)
                    }
                }
            }
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val o = mBaseQuickAdapter.data[position]
        if (o is ReceiptInvoiceListResp) {
            InvoiceDetailActivity.toHere(getActivity()!!, o.invoiceId)
        }
    }

    override fun finishLoading() {
        // Once loading ends, load-more is switched off.
        canLoadMore(false)
    }

    override fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override
    fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun showInvoiceList(dataList: MutableList<ReceiptInvoiceListResp>?, isNew: Boolean) {
        // isNew mirrors the flag passed in onRefresh or loadMore, choosing between replacing and
        // appending rows.
        if (isNew) {
            (mBaseQuickAdapter as? InvoiceAdapter)?.setNewData(dataList)
        } else {
            (mBaseQuickAdapter as? InvoiceAdapter)?.addData(dataList)
        }
    }

    override fun delSuccess(ticketId: Long) {
        // Rows are matched by invoiceId, since positions may have shifted while the request ran;
        // no match gives -1 and nothing is removed.
        val index = mBaseQuickAdapter.data.indexOfFirst { (it as? ReceiptInvoiceListResp)?.invoiceId == ticketId }
        if (index >= 0) {
            mBaseQuickAdapter.remove(index)
        }
    }

    //==============================================================Search======================================
    private fun initSearchView() {
        val searchWidget = BaseSearchWidget(getActivity())
        // Searches run only when the widget reports autoSearch; other text changes are ignored.
        searchWidget.setListener(BaseSearchWidget.OnTextChangeListener { s, autoSearch ->
            if (autoSearch) {
                this.onSearchTextChanged(s)
            }
        })
                .setOnCannelListener(BaseSearchWidget.OnCannelListener { finish() })
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setSearchHint("输入开票申请单号搜索")
                .attchView(findViewById<FrameLayout>(R.id.flSearch))
    }

    private fun onSearchTextChanged(str: String?) {
        // A non-empty term becomes the invoiceId filter and triggers a first-page reload behind a
        // loading view, with the keyboard hidden.
        if (str.notEmpty()) {
            mParamMap.put("invoiceId", str!!)
            pageStateLayout.showLoading()
            onRefresh()
            hideKeyboard()
        } else {
            // Clearing the text cancels the presenter's pending requests, so a late response
            // cannot refill the list, and then empties it.
            mPresenter.cancelAll()
            mBaseQuickAdapter.setNewData(null)
        }
    }

    /**
     * Runs on the main thread because onRefresh shows and changes views; the flow is the same as a
     * pull-to-refresh with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshInvoiceEvent) {
        this.onRefresh()
    }


}
