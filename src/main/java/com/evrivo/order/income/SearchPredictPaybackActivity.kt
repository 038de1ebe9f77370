/*
 * Searches the advance receipt tickets of one house by ticket number and lets the user act on each
 * result. The launch extras pick the house and a list type. The type sets a ticketStatus filter in
 * the shared query map and also picks which adapter draws the rows. Every fetch sends that same
 * map to the presenter, with the typed ticket number added on search, and the presenter answers
 * through showAdvanceReceiptTickets, delSuccess, finishLoading and showEmpty. Row buttons open
 * detail or apply screens or confirm deletions, and a refresh event reloads the list.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.nh.ddxf.constant.IncomeOptEnum
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchPredictPaybackActivity : BaseSmartRefreshActivity<PredictPaybackPresenter, OrderTradeModel>(),
    IPredictPaybackContract.View {

    /**
     * Set in initExtras; reading it before then throws, since it is lateinit.
     */
    private lateinit var mHouse: House
    /**
     * List type; 2 and 3 add a status filter and a matching adapter, and any other value uses the
     * default adapter with no filter.
     */
    private var mType = 1

    /**
     * The one query sent on every refresh and load-more, so the values put here stay in effect
     * across pages and searches.
     */
    private val mParamMap: HashMap<String, Any> = HashMap()

    /**
     * Enables event bus delivery, which refreshEvent below relies on.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initExtras() {
        super.initExtras()
        // Missing extras fall back to an empty House and type 1, so the query still gets an
        // estateId entry.
        mHouse = getExtras("house", House()) as House
        mType = getExtras("type", 1) as Int
        mParamMap["estateId"] = mHouse.houseId
        // branchId is only sent when positive; zero or a negative value leaves it out of the
        // query.
        if (mHouse.branchId > 0) {
            mParamMap["branchId"] = mHouse.branchId
        }

        // Types other than 2 and 3 add no ticketStatus entry.
        when (mType) {
            2 -> {
                //2.查询可申请开票的预计回款单
                mParamMap["ticketStatus"] = 1
            }
            3 -> {
                //3.可申请回款单预计回款单
                mParamMap["ticketStatus"] = 4
            }
        }
    }

    override fun getViewById(): Int = R.layout.activity_search_payer

    override fun initViews() {
        super.initViews()
        val inflater = activity!!.layoutInflater
        // Inflated against the list's parent for its layout params but not attached, because the
        // adapter adds it as a header.
        mBaseQuickAdapter.addHeaderView(inflater.inflate(R.layout.layout_div_h5, mRecyclerView.parent as ViewGroup, false))
        initSearchView()
    }

    override fun initViewsValue() {
    }

    override fun onRefresh() {
        super.onRefresh()
        // true marks a fresh first page, so showAdvanceReceiptTickets replaces the rows.
        mPresenter.getAdvanceReceiptTickets(mParamMap, true)
    }

    override fun loadMore() {
        super.loadMore()
        // false marks a further page, which showAdvanceReceiptTickets appends.
        mPresenter.getAdvanceReceiptTickets(mParamMap, false)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter must agree with the ticketStatus that initExtras chose for the same type, so
        // both switch on mType.
        return when (mType) {
            2 -> {
                //2.查询可申请开票的预计回款单
                UnInvoiceAdapter()
            }
            3 -> {
                //3.可申请回款单预计回款单
                UnPaybackAdapter()
            }
            else -> PredictPaybackAdapter()
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // A row that is not a ticket gives null here and opens the detail screen with id 0.
        val t: AdvanceReceiptTicketResp? = mBaseQuickAdapter.data[position] as? AdvanceReceiptTicketResp
        PredictPaybackDetailActivity.toHere(activity!!, t?.ticketId ?: 0)
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        val `object` = mBaseQuickAdapter.data[position]
        if (`object` is AdvanceReceiptTicketResp) {
            val it = view?.tag
            // The clicked view's tag is compared by identity with enum constants, which works
            // because each constant is a single instance; a tag matching none of them does
            // nothing.
            if (it === IncomeOptEnum.CHANGE_ADVANCED_RECEIPT) {
                //编辑预回单
                PredictPaybackDetailActivity.toHere(activity!!, `object`.ticketId, true)
            } else if (it === IncomeOptEnum.DEL_ADVANCED_RECEIPT) {
                //删除
                val builder = ConfirmDialog.Builder(activity!!)
                    .setContent("是否要删除该预计回款单?")
                    .setOnConfirmListener(View.OnClickListener {
                        // Deletion runs only when the user confirms; the list itself changes
                        // later, through delSuccess.
                        mPresenter.delAdvanceReceiptTicket(`object`.ticketId)
                    }).create()
                builder.show(supportFragmentManager, "del")
            } else if (it === IncomeOptEnum.ADD_INVOICE) {
                // 申请开票
                onEvent("apply_invoce")
                ApplyInvoiceActivity.toHere(activity!!, `object`)
            } else if (it === IncomeOptEnum.CHECK_INVOICE) {
                // 查看开票申请
                InvoiceDetailActivity.toHere(activity!!, `object`.invoiceId)
            } else if (it === IncomeOptEnum.CHANGE_INVOICE) {
                // 修改开票申请
                ApplyInvoiceActivity.toHere(activity!!, `object`)
            } else if (it === IncomeOptEnum.DEL_INVOICE) {
                // The button's own label decides whether the dialog asks to delete or to revoke,
                // so one tag covers both wordings.
                val str = if ((view as? TextView)?.text?.contains("删除") == true) {
                    "删除"
                } else {
                    "撤销"
                }
                //删除
                val builder = ConfirmDialog.Builder(activity!!)
                    .setContent("是否要$str" + "该开票申请?")
                    .setOnConfirmListener(View.OnClickListener {
                        // This is the same presenter call used for refund-invoice deletion below,
                        // here given invoiceId instead of refundInvoiceId.
                        mPresenter.delInvoice(`object`.ticketId, `object`.invoiceId)
                    }).create()
                builder.show(supportFragmentManager, "del")
            } else if (it === IncomeOptEnum.REFUND_INVOICE) {
                //申请退票
                RefundInvoiceActivity.toHere(activity!!, `object`.ticketId, `object`.invoiceId)
            } else if (it === IncomeOptEnum.ADD_RECEIPT) {
                // 申请回款
                onEvent("apply_receipt")
                ApplyPaybackActivity.toHere(activity!!, `object`)
            } else if (it === IncomeOptEnum.CHECK_RECEIPT) {
                // 已申请回款
                PaybackDetailActivity.toHere(activity!!, `object`.receiptTicketId)
            } else if (it === IncomeOptEnum.CHANGE_RECEIPT) {
                // 编辑回款申请
                ApplyPaybackActivity.toHere(activity!!, `object`)
            } else if (it === IncomeOptEnum.DEL_RECEIPT) {
                //删除
                val str = if ((view as? TextView)?.text?.contains("删除") == true) {
                    "删除"
                } else {
                    "撤销"
                }
                val builder = ConfirmDialog.Builder(activity!!)
                    .setContent("是否要$str" + "该回款申请?")
                    .setOnConfirmListener(View.OnClickListener {
                        // The row is not touched here; any list update waits for delSuccess.
                        mPresenter.delReceiptTicket(`object`.ticketId, `object`.receiptTicketId)
                    }).create()
                builder.show(supportFragmentManager, "del")
            } else if (it === IncomeOptEnum.CHECK_REFUND_INVOICE) {
                // 查看退票
                RefundInvoiceActivity.toHere(activity!!, `object`.ticketId, `object`.refundInvoiceId, false)
            } else if (it === IncomeOptEnum.DEL_REFUND_INVOICE) {
                // 删除退票
                val builder = ConfirmDialog.Builder(activity!!)
                    .setContent("是否要删除该退票申请?")
                    .setOnConfirmListener(View.OnClickListener {
                        mPresenter.delInvoice(`object`.ticketId, `object`.refundInvoiceId)
                    }).create()
                builder.show(supportFragmentManager, "del")
            }
        }
    }

    override fun finishLoading() {
        // Turns off load-more, so loadMore requests no further pages.
        canLoadMore(false)
    }

    override fun showEmpty() {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    /**
     * isNew replaces all rows, as for a new search or refresh; otherwise the page is appended
     * after the existing rows.
     */
    override fun showAdvanceReceiptTickets(dataList: MutableList<AdvanceReceiptTicketResp>, isNew: Boolean) {
        if (isNew) {
            (mBaseQuickAdapter as? BaseQuickAdapter<AdvanceReceiptTicketResp, *>)?.setNewData(dataList)
        } else {
            (mBaseQuickAdapter as? BaseQuickAdapter<AdvanceReceiptTicketResp, *>)?.addData(dataList)
        }
    }

    override fun delSuccess(type: IncomeOptEnum, ticketId: Long) {
        // Acts only while the ticket is still listed; an unknown ticketId gives -1 and nothing
        // happens.
        val index = mBaseQuickAdapter.data.indexOfFirst { (it as? AdvanceReceiptTicketResp)?.ticketId == ticketId }
        if (index >= 0) {
            when (type) {
                // These reload the whole list as a new first page instead of editing a single row.
                IncomeOptEnum.DEL_INVOICE, IncomeOptEnum.DEL_RECEIPT -> {
                    onRefresh()
                }
                IncomeOptEnum.DEL_ADVANCED_RECEIPT -> {
                    // Deleting the ticket itself only drops its row at index, with no reload.
                    mBaseQuickAdapter.remove(index)
                }
                else -> {}
            }
        }
    }

    private fun initSearchView() {
        BaseSearchWidget(activity)
            .setListener(object : BaseSearchWidget.OnTextChangeListener {
                override fun OnChange(str: String?, isDone: Boolean) {
                    // Only a finished entry triggers a search, so typing alone sends no request.
                    if (isDone) {
                        onSearchTextChanged(str)
                    }
                }
            }).setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
                override fun OnCannel() {
                    // Cancelling the search closes the whole screen.
                    finish()
                }
            }).setInputType(InputType.TYPE_CLASS_NUMBER)
            .setSearchHint("输入预计回款单号搜索")
            .attchView(findViewById<FrameLayout>(R.id.flSearch))
    }

    private fun onSearchTextChanged(str: String?) {
        // Non-empty text becomes the ticketId filter and reloads with the loading state shown. For
        // example, entering 1024 stores the String "1024" under ticketId.
        if (str.notEmpty()) {
            //搜索
            mParamMap["ticketId"] = str!!
            pageStateLayout.showLoading()
            onRefresh()
            hideKeyboard()
        } else {
            // 清空搜索词时取消请求并清空列表
            mPresenter.cancelAll()
            mBaseQuickAdapter.setNewData(null)
        }
    }

    /**
     * Runs on the main thread so onRefresh can update the adapter; any posted event reloads with
     * the current filters, search term included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshAdvanceRecepitEvent) {
        onRefresh()
    }

    companion object {
        /**
         * The extra keys "house" and "type" must match the ones read in initExtras; type picks
         * both the filter and the adapter.
         */
        fun toHere(activity: Activity, house: House, type: Int) {
            val intent = Intent(activity, SearchPredictPaybackActivity::class.java)
            intent.putExtra("house", house)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
