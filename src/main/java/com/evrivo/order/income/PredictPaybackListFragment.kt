/*
 * Shows a paged list of advance receipt tickets for one house and sends each row action to a
 * detail screen, an edit screen or a confirmed presenter deletion. initExtras builds mParamMap
 * once from the fragment arguments. onRefresh and loadMore then pass that same map to the
 * presenter, which answers through showAdvanceReceiptTickets, finishLoading, showEmpty and
 * delSuccess. mType sets both the ticketStatus filter and the adapter class, so rows always match
 * the filter. A RefreshAdvanceRecepitEvent posted on EventBus reloads the first page.
 */
package com.evrivo.order.income

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshAdvanceRecepitEvent
import com.evrivo.order.income.adpater.PredictPaybackAdapter
import com.evrivo.order.income.adpater.UnInvoiceAdapter
import com.evrivo.order.income.adpater.UnPaybackAdapter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IPredictPaybackContract
import com.evrivo.order.logic.income.PredictPaybackPresenter
import com.evrivo.order.ui.RefundInvoiceActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.constant.IncomeOptEnum
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 预计回款
 */
class PredictPaybackListFragment: BaseSmartFragment<PredictPaybackPresenter, OrderTradeModel>(), IPredictPaybackContract.View {

    /**
     * Falls back to an empty House when the "house" argument is missing or is not a House, so it
     * is always set once initExtras has run.
     */
    private lateinit var mHouse: House
    /**
     * Values 2 and 3 add a ticketStatus filter and pick their own adapters. Any other value
     * behaves like the default 1.
     */
    private var mType: Int = 1

    /**
     * The same map instance goes to every refresh and load-more call, so a change here affects all
     * later requests. This fragment writes no paging value into it.
     */
    private val mParamMap = hashMapOf<String, Any>()

    override fun initExtras() {
        super.initExtras()
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        // getInt falls back to 1 when the key is absent, and the elvis operator covers null
        // arguments.
        mType = arguments?.getInt("type", 1) ?: 1

        // 初始化请求参数
        mParamMap["estateId"] = mHouse.houseId
        // branchId is sent only when it is positive. For example, a branchId of 0 leaves the key
        // out rather than sending zero.
        if (mHouse.branchId > 0) {
            mParamMap["branchId"] = mHouse.branchId
        }
        // Type 2 sends ticketStatus 1 and type 3 sends ticketStatus 4. Every other type sends no
        // ticketStatus key.
        when (mType) {
            2 -> {
                // 待开票
                mParamMap["ticketStatus"] = 1
            }
            3 -> {
                // 待回款
                mParamMap["ticketStatus"] = 4
            }
        }
    }

    override fun getViewById(): Int {
        return R.layout.fragment_list_with_search
    }

    override fun initViews() {
        super.initViews()

        // The view is inflated against the list's parent so it gets layout params, but with
        // attachToRoot false, because the adapter adds it itself.
        mBaseQuickAdapter.addHeaderView(activity!!.layoutInflater.inflate(R.layout.layout_div_h5, mRecyclerView.parent as ViewGroup, false))

        // 进入搜索
        view!!.findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
            // The search screen gets the same house and type as this list.
            SearchPredictPaybackActivity.toHere(activity!!, mHouse, mType)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // true marks a first-page load, so showAdvanceReceiptTickets replaces the rows instead of
        // appending.
        mPresenter.getAdvanceReceiptTickets(mParamMap, true)
    }

    override fun loadMore() {
        super.loadMore()
        // false makes the next page append to the current rows.
        mPresenter.getAdvanceReceiptTickets(mParamMap, false)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // Types 2 and 3 get their own adapters, and every other type uses PredictPaybackAdapter,
        // matching the filter cases in initExtras.
        return when (mType) {
            2 -> {
                UnInvoiceAdapter()
            }
            3 -> {
                UnPaybackAdapter()
            }
            else -> {
                PredictPaybackAdapter()
            }
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val data = mBaseQuickAdapter.data[position]
        val advanceReceiptTicketResp = data as? AdvanceReceiptTicketResp
        // If the row is not an AdvanceReceiptTicketResp, ticket id 0L is passed.
        PredictPaybackDetailActivity.toHere(activity!!, advanceReceiptTicketResp?.ticketId ?: 0L)
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val data = mBaseQuickAdapter.data[position]
        if (data is AdvanceReceiptTicketResp) {
            // The action is chosen by comparing the clicked view's tag with IncomeOptEnum values.
            // A tag that matches no case does nothing, and rows of other types are ignored.
            when (view?.tag) {
                IncomeOptEnum.CHANGE_ADVANCED_RECEIPT -> {
                    // 修改预计回款
                    PredictPaybackDetailActivity.toHere(activity!!, data.ticketId, true)
                }
                IncomeOptEnum.DEL_ADVANCED_RECEIPT -> {
                    // 删除预计回款
                    ConfirmDialog.Builder(activity!!)
                            .setContent("\u662f\u5426\u8981\u5220\u9664\u8be5\u9884\u8ba1\u56de\u6b3e\u5355?")
                            .setOnConfirmListener {
                                // Deletion runs only after the user confirms. The outcome comes
                                // back through delSuccess.
                                mPresenter.delAdvanceReceiptTicket(data.ticketId)
                            }
                            .create().show(childFragmentManager, "del")
                }
                IncomeOptEnum.ADD_INVOICE -> {
                    // 开发票申请
                    onEvent("apply_invoce")
                    ApplyInvoiceActivity.toHere(activity!!, data)
                }
                IncomeOptEnum.CHECK_INVOICE -> {
                    // 查看发票
                    InvoiceDetailActivity.toHere(activity!!, data.invoiceId)
                }
                IncomeOptEnum.CHANGE_INVOICE -> {
                    // 修改开票申请
                    ApplyInvoiceActivity.toHere(activity!!, data)
                }
                IncomeOptEnum.DEL_INVOICE -> {
                    // 删除发票申请
                    val tv = view as? TextView
                    // The prompt verb is taken from the button's own text, so one tag serves two
                    // labels. A non-TextView or null text falls to the second verb.
                    val action: String = if (tv?.text?.contains("\u5220\u9664") == true) "\u5220\u9664" else "\u64a4\u9500"
                    ConfirmDialog.Builder(activity!!)
                            .setContent("\u662f\u5426\u8981${action}\u8be5\u5f00\u7968\u7533\u8bf7?")
                            .setOnConfirmListener {
                                // Uses invoiceId here, while the refund case below passes
                                // refundInvoiceId to the same presenter call.
                                mPresenter.delInvoice(data.ticketId, data.invoiceId)
                            }
                            .create().show(childFragmentManager, "del")
                }
                IncomeOptEnum.REFUND_INVOICE -> {
                    // 退票申请
                    RefundInvoiceActivity.toHere(activity!!, data.ticketId, data.invoiceId)
                }
                IncomeOptEnum.ADD_RECEIPT -> {
                    // 回款申请
                    onEvent("apply_receipt")
                    ApplyPaybackActivity.toHere(activity!!, data)
                }
                IncomeOptEnum.CHECK_RECEIPT -> {
                    // 回款详情
                    PaybackDetailActivity.toHere(activity!!, data.receiptTicketId)
                }
                IncomeOptEnum.CHANGE_RECEIPT -> {
                    // 修改回款申请
                    ApplyPaybackActivity.toHere(activity!!, data)
                }
                IncomeOptEnum.DEL_RECEIPT -> {
                    // 删除回款申请
                    val tv = view as? TextView
                    val action: String = if (tv?.text?.contains("\u5220\u9664") == true) "\u5220\u9664" else "\u64a4\u9500"
                    ConfirmDialog.Builder(activity!!)
                            .setContent("\u662f\u5426\u8981${action}\u8be5\u56de\u6b3e\u7533\u8bf7?")
                            .setOnConfirmListener {
                                // Passes both the advance ticket id and the receipt ticket id.
                                mPresenter.delReceiptTicket(data.ticketId, data.receiptTicketId)
                            }
                            .create().show(childFragmentManager, "del")
                }
                IncomeOptEnum.CHECK_REFUND_INVOICE -> {
                    // 退票详情
                    RefundInvoiceActivity.toHere(activity!!, data.ticketId, data.refundInvoiceId, false)
                }
                IncomeOptEnum.DEL_REFUND_INVOICE -> {
                    // 删除退票申请
                    ConfirmDialog.Builder(activity!!)
                            .setContent("\u662f\u5426\u8981\u5220\u9664\u8be5\u9000\u7968\u7533\u8bf7?")
                            .setOnConfirmListener {
                                // A refund invoice deletion reuses delInvoice, with
                                // refundInvoiceId in place of invoiceId.
                                mPresenter.delInvoice(data.ticketId, data.refundInvoiceId)
                            }
                            .create().show(childFragmentManager, "del")
                }
            }
        }
    }

    /**
     * 页面到底
     */
    override fun finishLoading() {
        // Called when no further page exists. It switches off load-more until the base class
        // enables it again.
        canLoadMore(false)
    }

    /**
     * 无数据显示
     */
    override fun showEmpty() {
        showEmptyView("\u6682\u65e0\u6570\u636e\u54e6\uff5e")
    }

    override fun showAdvanceReceiptTickets(dataList: List<AdvanceReceiptTicketResp>, isNew: Boolean) {
        // isNew true replaces the adapter data and false appends to it, matching the flag sent by
        // onRefresh and loadMore.
        if (isNew) {
            (mBaseQuickAdapter as? BaseQuickAdapter<AdvanceReceiptTicketResp, *>)?.setNewData(dataList)
        } else {
            (mBaseQuickAdapter as? BaseQuickAdapter<AdvanceReceiptTicketResp, *>)?.addData(dataList)
        }
    }

    override fun delSuccess(type: IncomeOptEnum, ticketId: Long) {
        // Finds the first row with a matching ticketId. Rows of other types compare as null, so
        // they never match, and no match gives -1.
        val position = mBaseQuickAdapter.data.indexOfFirst {
            val item = it as? AdvanceReceiptTicketResp
            item?.ticketId == ticketId
        }
        if (position >= 0) {
            // Invoice and receipt deletions reload the list from the first page instead of editing
            // the row in place. An advance receipt deletion removes only its row, and other types
            // do nothing.
            when (type) {
                IncomeOptEnum.DEL_INVOICE, IncomeOptEnum.DEL_RECEIPT -> {
                    // 删除开票或回款申请
                    onRefresh()
                }
                IncomeOptEnum.DEL_ADVANCED_RECEIPT -> {
                    // 删除预计回款申请
                    mBaseQuickAdapter.remove(position)
                }
                else -> {}
            }
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread, so onRefresh can update the list directly. This only arrives
     * while isEventBusEnable returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshAdvanceRecepitEvent) {
        onRefresh()
    }
}
