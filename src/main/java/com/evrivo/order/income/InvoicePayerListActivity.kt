/*
 * Lets the user pick a seller company for an invoice from a list, or type a name, and returns the
 * choice by posting a ReceiptInvoicePayerResponse on the EventBus. The "detail" extra carries the
 * current choice. A non-null payerId marks that row, while a null payerId means a typed name,
 * which is put back into the text field. The activity also subscribes to that same event type, so
 * any such post, including its own, finishes it. The whole list comes from one refresh with no
 * paging.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.logic.InvoicePayersLContract
import com.evrivo.order.logic.InvoicePayersPresenter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.ui.SearchPayerActivity
import com.evrivo.order.ui.adapter.InvoicePayerAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.widget.ClearEditText
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: <选择销货公司><br>
 */
class InvoicePayerListActivity : BaseSmartRefreshActivity<InvoicePayersPresenter,OrderTradeModel>(),
    InvoicePayersLContract.View {

    private lateinit var mItem: ReceiptInvoicePayerResponse

    override fun initExtras() {
        super.initExtras()
        // Falls back to a response built with null, so mItem is always set before initViews reads
        // it.
        mItem = getExtras("detail",ReceiptInvoicePayerResponse(null)) as ReceiptInvoicePayerResponse
    }

    override fun getViewById(): Int {
        return R.layout.activity_invoice_payer_list
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return InvoicePayerAdapter()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择销货公司")
        mTitleBar.setRightIcon(R.string.icon_search)
        (mBaseQuickAdapter as? InvoicePayerAdapter)?.setSelectValue(mItem.payerId ?: -1)
        if (mItem.payerId == null){
            findViewById<ClearEditText>(R.id.etPayer).setText(mItem.payerName)
        }
        mRecyclerView.setBackgroundColor(getResColor(R.color.cm_white))
        mRecyclerView.addItemDecoration(LineItemDecoration(activity, 15f))

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Only non-empty text is posted; otherwise a toast asks for a name and the screen
            // stays open.
            if (findViewById<ClearEditText>(R.id.etPayer).text?.isNotEmpty() == true){
                EventBus.getDefault().post(ReceiptInvoicePayerResponse(findViewById<ClearEditText>(R.id.etPayer).text.toString()))
                finish()
            }else{
                showToast("请输入销货公司名称")
            }


        }
    }

    override fun onClickRightTv() {
        startActivity(Intent(activity,SearchPayerActivity::class.java))
    }

    /**
     * Paging is off, so onRefresh's single getInvoicePayers call supplies the full list.
     */
    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getInvoicePayers(null)
    }

    override fun showEmpty() {
        showEmptyView("暂无销货公司数据哦～")
    }

    override fun showInvoicePayers(payers: MutableList<ReceiptInvoicePayerResponse>) {
        (mBaseQuickAdapter as InvoicePayerAdapter).setNewData(payers)
    }

    override fun onClickRecyclerItem(position: Int) {
        // No finish here: the screen closes when selectPayerEvent receives this same post.
        EventBus.getDefault().post(mBaseQuickAdapter.getItem(position) as ReceiptInvoicePayerResponse)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectPayerEvent(payerInfo: ReceiptInvoicePayerResponse?){
        finish()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    companion object{

        fun toHere(activity: Activity, item: ReceiptInvoicePayerResponse?){
            val it = Intent(activity,InvoicePayerListActivity::class.java)
            // The key must match the "detail" key read in initExtras.
            it.putExtra("detail",item)
            activity.startActivity(it)
        }

    }

}
