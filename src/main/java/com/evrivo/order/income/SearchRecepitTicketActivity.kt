/*
 * Searches one house's receipt tickets by ticket number and lists the matches in a pull-to-refresh
 * list. Extras from the launching intent seed a shared query map. A committed search adds the
 * ticket id to that map and triggers a refresh through the presenter. The presenter answers
 * through showReceiptTicketList and delSuccess, which replace, append to or trim the adapter data.
 * A RefreshRecepitEvent on the event bus reloads the same query.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshRecepitEvent
import com.evrivo.order.income.adpater.PaybackAdapter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IRecepitListContract
import com.evrivo.order.logic.income.RecepitListPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述：回款申请列表
 */
class SearchRecepitTicketActivity : BaseSmartRefreshActivity<RecepitListPresenter, OrderTradeModel>(), IRecepitListContract.View {

    /**
     * Set in initExtras, which has to run before any refresh reads the query map.
     */
    private lateinit var mHouse: House
    private var mType = 1

    /**
     * Query parameters shared by refresh and load-more: estateId, branchId when positive, and
     * ticketId after a committed search. Clearing the search text does not remove the last
     * ticketId.
     */
    private val mParamMap = HashMap<String, Any>()

    override fun initExtras() {
        super.initExtras()
        // If the "house" extra is absent, an empty House() is used, so estateId comes from its
        // default houseId.
        mHouse = getExtras("house", House()) as House
        mType = getExtras("type", 1) as Int

        mParamMap["estateId"] = mHouse.houseId


        // A branchId of 0 or below is left out of the request entirely.
        if(mHouse.branchId > 0){
            mParamMap["branchId"] = mHouse.branchId
        }
    }

    override fun getViewById(): Int = R.layout.activity_search_payer

    override fun initViews() {
        super.initViews()
        // The header is inflated against the list's parent for layout params but not attached
        // (false); the adapter owns it.
        mBaseQuickAdapter.addHeaderView(activity.layoutInflater.inflate(R.layout.layout_div_h5, mRecyclerView.parent as ViewGroup, false))
        initSearchView()
    }

    override fun initViewsValue() {
    }

    override fun onRefresh() {
        super.onRefresh()
        // true asks for a fresh first page, which showReceiptTicketList receives as isNew and uses
        // to replace the list.
        mPresenter.getReceiptTicketList(mParamMap, true)
    }

    override fun loadMore() {
        super.loadMore()
        // false asks for the next page, which is appended to the existing rows.
        mPresenter.getReceiptTicketList(mParamMap, false)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return PaybackAdapter()
    }


    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        // Rows that are not ReceiptTicketListResp are ignored.
        val data = mBaseQuickAdapter.data[position]
        if (data !is ReceiptTicketListResp) {
            return
        }
        // Undo and delete both confirm first and then call delReceiptTicket; the row is removed
        // later in delSuccess.
        when (view?.id) {
            R.id.tvUndoApply -> {
                val dialog = ConfirmDialog.Builder(activity)
                        .setContent("是否要撤销该回款申请?")
                        .setOnConfirmListener(View.OnClickListener { mPresenter.delReceiptTicket(data.ticketId) })
                        .create()
                dialog.show(supportFragmentManager, "del")
            }
            R.id.tvChangeApply -> {
                // 更改回款申请
                ApplyPaybackActivity.toHere(activity, data.ticketId)
            }

            R.id.tvDelApply -> {
                //删除回款申请
                val dialog = ConfirmDialog.Builder(activity)
                        .setContent("是否要删除该回款申请?")
                        .setOnConfirmListener(View.OnClickListener { mPresenter.delReceiptTicket(data.ticketId) })
                        .create()
                dialog.show(supportFragmentManager, "del")
            }
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.data[position]
        if (item is ReceiptTicketListResp) { // 进入详情
            PaybackDetailActivity.toHere(activity, item.ticketId)
        }
    }

    override fun finishLoading() {
        // Only turns off load-more; super is not called here.
        canLoadMore(false)
    }

    override fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun showReceiptTicketList(dataList: List<ReceiptTicketListResp>?, isNew: Boolean) {
        // The as? cast makes both branches do nothing if the adapter is not a PaybackAdapter.
        if (isNew) {
            (mBaseQuickAdapter as? PaybackAdapter)?.setNewData(dataList)
        } else {
            (mBaseQuickAdapter as? PaybackAdapter)?.addData(dataList)
        }
    }

    override fun delSuccess(ticketId: Long) {
        // Matches by ticketId, not by the clicked position; if no row matches, indexOfFirst gives
        // -1 and nothing is removed.
        val index = mBaseQuickAdapter.data.indexOfFirst {
            (it as? ReceiptTicketListResp)?.ticketId == ticketId
        }

        if (index >= 0) {
            mBaseQuickAdapter.remove(index)
        }

    }

    private fun initSearchView() {
        // Only committed input runs a search, input is numeric, and cancel closes the screen.
        BaseSearchWidget(activity)
                .setListener { s, isCommit ->
                    if (isCommit) {
                        onSearchTextChanged(s)
                    }
                }
                .setOnCannelListener { finish() }
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setSearchHint("输入回款申请单号搜索")
                .attchView(findViewById(R.id.flSearch))
    }


    private fun onSearchTextChanged(str: String?) {
        // Committing "1024" stores ticketId="1024", shows loading and refreshes. Empty input
        // cancels pending presenter calls and clears the list instead.
        if (str.notEmpty()) {
            mParamMap["ticketId"] = str!!
            pageStateLayout.showLoading()
            onRefresh()
            hideKeyboard()
        } else {
            mPresenter.cancelAll()
            mBaseQuickAdapter.setNewData(null)
        }
    }

    /**
     * Delivered on the main thread; registration depends on isEventBusEnable returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshRecepitEvent) {
        onRefresh()
    }

    override fun isEventBusEnable() = true

    companion object {

        /**
         * Only "house" is passed, so mType falls back to 1.
         */
        fun toHere(activity: Activity, house: House) {
            val intent = Intent(activity, SearchRecepitTicketActivity::class.java)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }
}
