/*
 * Shows the paged list of invoice applications for one house, with a search entry and per-row
 * actions to undo, delete or re-apply. initExtras builds the query map once from the House
 * argument, and both refresh and load-more reuse it. The presenter answers through
 * showInvoiceList, finishLoading, showEmpty and delSuccess. Any RefreshInvoiceEvent posted on the
 * EventBus reloads the list from the first page, because isEventBusEnable returns true.
 */
package com.evrivo.order.income

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshInvoiceEvent
import com.evrivo.order.income.adpater.InvoiceAdapter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IInvoiceListContract
import com.evrivo.order.logic.income.InvoiceListPresenter
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: <开票列表-收入确认><br>
 */
class InvoiceListFragment : BaseSmartFragment<InvoiceListPresenter, OrderTradeModel>(), IInvoiceListContract.View{

    private lateinit var mHouse: House
    private val mParamMap = HashMap<String,Any>()

    override fun initExtras() {
        super.initExtras()
        // A missing "house" argument, or one of another type, falls back to a default House, so
        // mHouse is always set before initViews and the load calls use it.
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        mParamMap["estateId"] = mHouse.houseId
        // branchId is sent only when it is positive; with branchId 0 the map holds just estateId.
        if (mHouse.branchId > 0){
            mParamMap["branchId"] = mHouse.branchId
        }
    }

    override fun getViewById(): Int {
        return R.layout.fragment_list_with_search
    }

    override fun initViews() {
        super.initViews()
        // The header is inflated against the list's parent for its layout params but not attached
        // (false), so the adapter alone places it above the rows.
        val header = activity!!.layoutInflater.inflate(R.layout.layout_div_h5,mRecyclerView.parent as ViewGroup,false)
        mBaseQuickAdapter.addHeaderView(header)
        view!!.findViewById<TextView>(R.id.tvSearch).text = "输入开票申请单号搜索"
        view!!.findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
            SearchInvoiceActivity.toHere(activity!!,mHouse)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // true asks for a fresh first page, which showInvoiceList answers with setNewData.
        mPresenter.getInvoiceList(mParamMap,true)
    }

    override fun loadMore() {
        super.loadMore()
        // false makes showInvoiceList append the page instead of replacing the list.
        mPresenter.getInvoiceList(mParamMap,false)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return InvoiceAdapter()
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.data[position]
        if (item is ReceiptInvoiceListResp){
            InvoiceDetailActivity.toHere(activity!!,item.invoiceId)
        }
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val item = mBaseQuickAdapter.data[position]
        if (item is ReceiptInvoiceListResp){
            when(view?.id){
                R.id.tvUndoApply ->{//撤销
                    // Undo and delete both confirm first, then call delInvoice with the row's
                    // invoiceId; the result returns through delSuccess.
                    val dialog = ConfirmDialog.Builder(activity!!).setContent("是否要撤销该开票申请?")
                        .setOnConfirmListener { mPresenter.delInvoice(item.invoiceId) }.create()
                    dialog.show(childFragmentManager,"del")
                }
                R.id.tvDelApply ->{//删除
                    val dialog = ConfirmDialog.Builder(activity!!).setContent("是否要删除该开票申请?")
                        .setOnConfirmListener { mPresenter.delInvoice(item.invoiceId) }.create()
                    dialog.show(childFragmentManager,"del")
                }
                R.id.tvChangeApply ->{//重新申请
                    ApplyInvoiceActivity.toHere(activity!!,item.invoiceId)
                }
            }
        }
    }

    override fun finishLoading() {
        // Called when the presenter has no further pages, so scrolling stops asking for more.
        canLoadMore(false)
    }

    override fun showEmpty() {
        showEmptyView("暂无已申请开票数据哦～")
    }

    override fun showInvoiceList(dataList: List<ReceiptInvoiceListResp>?, isNew: Boolean) {
        // as? gives null for any other adapter type, and then both updates are skipped.
        val adapter = mBaseQuickAdapter as? InvoiceAdapter
        if (isNew){
            adapter?.setNewData(dataList)
        }else{
            adapter?.addData(dataList)
        }
    }

    override fun delSuccess(ticketId: Long) {
        // The row is found by invoiceId in the current data, not by the tapped position, so the
        // right row goes even if positions shifted while the dialog was open; with no match (-1)
        // nothing is removed.
        val index = mBaseQuickAdapter.data.indexOfFirst {
            it is ReceiptInvoiceListResp && it.invoiceId == ticketId
        }
        if (index >= 0){
            mBaseQuickAdapter.remove(index)
        }
    }

    /**
     * Delivered on the main thread because onRefresh drives the list and the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshInvoiceEvent){
        onRefresh()
    }

    /**
     * Enables bus registration, without which refreshEvent never fires.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

}
