/*
 * Shows the list of payback applications that have already been submitted for one house and lets
 * the user open, change, cancel or delete them. The house comes from the fragment arguments and
 * becomes the query map that both refresh and load-more send to the presenter. The presenter
 * answers through showReceiptTicketList, showEmpty, finishLoading and delSuccess, and these update
 * the quick adapter in place. A RefreshRecepitEvent posted on the event bus reloads the list from
 * the first page.
 */
package com.evrivo.order.income

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshRecepitEvent
import com.evrivo.order.income.adpater.PaybackAdapter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IRecepitListContract
import com.evrivo.order.logic.income.RecepitListPresenter
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 回款申请中（已申请回款）
 */
class RecepitListFragment : BaseSmartFragment<RecepitListPresenter, OrderTradeModel>(), IRecepitListContract.View{
    /**
     * Set in initExtras and read later by the search click, so it must not be touched before
     * initExtras runs.
     */
    private lateinit var mHouse : House
    /**
     * The same map goes to the presenter on every refresh and every load-more, so its filter keys
     * stay fixed for this fragment.
     */
    private val mParamMap = HashMap<String, Any>()

    override fun initExtras() {
        super.initExtras()
        // A missing argument, or one that is not a House, falls back to an empty House instead of
        // failing.
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        mParamMap["estateId"] = mHouse.houseId
        // branchId is only sent when it is positive, so a branch of 0 leaves the key out of the
        // query.
        if (mHouse.branchId > 0) mParamMap["branchId"] = mHouse.branchId
    }

    override fun getViewById(): Int {
        return R.layout.fragment_list_with_search
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.parent.let { parent ->
            val headerView = activity!!.layoutInflater.inflate(R.layout.layout_div_h5, parent as ViewGroup, false)
            mBaseQuickAdapter.addHeaderView(headerView)
        }

        requireView().findViewById<TextView>(R.id.tvSearch)
                .text = "输入回款申请单号搜索"

        // Tapping the search bar opens a separate search screen for this house instead of
        // filtering the list here.
        requireView().findViewById<LinearLayout>(R.id.llSearch)
                .setOnClickListener {
                    SearchRecepitTicketActivity.toHere(activity!!, mHouse)
                }
    }

    override fun onRefresh() {
        super.onRefresh()
        // true asks for a fresh first page; loadMore passes false to ask for more results.
        mPresenter.getReceiptTicketList(mParamMap, true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter.getReceiptTicketList(mParamMap, false)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return PaybackAdapter()
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.data[position]
        // Entries that are not ReceiptTicketListResp are ignored, so taps on them do nothing.
        if (item is ReceiptTicketListResp) PaybackDetailActivity.toHere(activity!!, item.ticketId)
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)

        val item = mBaseQuickAdapter.data[position]
        if (item is ReceiptTicketListResp){
            when(view?.id){
                // Undo and delete each ask for confirmation and then call delReceiptTicket with
                // the ticket id; the list only changes when delSuccess comes back.
                R.id.tvUndoApply ->
                    ConfirmDialog.Builder(activity!!)
                        .setContent("是否要撤销该回款申请?")
                        .setOnConfirmListener {
                            mPresenter.delReceiptTicket(item.ticketId)
                        }.create()
                        .show(childFragmentManager, "del")

                R.id.tvDelApply ->
                    ConfirmDialog.Builder(activity!!)
                        .setContent("是否要删除该回款申请?")
                        .setOnConfirmListener {
                            mPresenter.delReceiptTicket(item.ticketId)
                        }.create()
                        .show(childFragmentManager, "del")

                // Changing an application skips the dialog and opens the apply screen with the
                // ticket id.
                R.id.tvChangeApply -> ApplyPaybackActivity.toHere(activity!!, item.ticketId)
            }
        }
    }

    override fun finishLoading() {
        // Turns off load-more once the presenter reports there is nothing more to fetch.
        canLoadMore(false)
    }

    override fun showEmpty() {
        showEmptyView("暂无已申请回款数据哦～")
    }

    override fun showReceiptTicketList(dataList: MutableList<ReceiptTicketListResp>? , isNew : Boolean) {
        (mBaseQuickAdapter as? PaybackAdapter)?.run {
            if (isNew) setNewData(dataList) else addData(dataList)
        }
    }

    override fun delSuccess(ticketId: Long) {
        // Finds the first row with a matching ticket id, or -1 if there is none. For example, with
        // ids [5, 9, 12], delSuccess(9) removes index 1, while delSuccess(7) gives -1 and changes
        // nothing.
        mBaseQuickAdapter.data.indexOfFirst { (it as? ReceiptTicketListResp)?.ticketId == ticketId }.apply {
            if (this >= 0) mBaseQuickAdapter.remove(this)
        }
    }

    //刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshRecepitEvent){
        // Handled on the main thread and reloads the whole list from the first page.
        onRefresh()
    }

    override fun isEventBusEnable(): Boolean {
        // Returns true so the base fragment treats this screen as an event bus subscriber, which
        // refreshEvent needs.
        return true
    }
}
