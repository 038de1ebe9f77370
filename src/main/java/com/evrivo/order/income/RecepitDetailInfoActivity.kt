/*
 * Shows one receipt ticket's breakdown, read-only by default or editable when opened with canEdit.
 * toHere passes the ticket and flag as intent extras, and initExtras reads them back before
 * initViews builds the header and calls updateDetailView to add one row per detail. Each editable
 * row writes its typed amount into its detail and refreshes nvApplyRecepit with the sum over all
 * details. Submitting requires checkEmpty, then checkParam, then a positive total, and only then
 * is the edited ticket posted on the EventBus and the screen closed.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.evrivo.order.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailDtoResp
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp

import kotlinx.android.synthetic.main.activity_recepit_detail_info.*
import kotlinx.android.synthetic.main.item_lv_recepit_detail.view.*

import org.greenrobot.eventbus.EventBus

class RecepitDetailInfoActivity : BaseTitleBarActivity() {

    private lateinit var mDetail: ReceiptTicketDetailResp
    private var canEdit = false
    private var mOldAmount = 0L
    override fun initExtras() {
        super.initExtras()
        mDetail = getExtras("detail", ReceiptTicketDetailResp()) as ReceiptTicketDetailResp
        canEdit = intent.getBooleanExtra("canEdit", false)
        mOldAmount = mDetail.receiptAmount
    }


    override fun getViewById(): Int {
        return R.layout.activity_recepit_detail_info
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("回款明细")
        // A ticketId above zero picks the request-number title; a null or zero ticketId counts as
        // 0, so the advance ticket id is shown instead.
        tvTitle.text = if ((mDetail.ticketId ?: 0) > 0) "回款申请单: ${mDetail.ticketId ?: 0}" else "预计回款单: ${mDetail.advanceTicketId ?: 0}"
        nvApplyRecepit.setValue(mDetail.receiptAmountFormat)
        nvActualAmount.setValue((mDetail.receiptAmountFormat ?: "0.00") + '元')
        tvDetailsTitle.isVisible(mDetail.ticketDetails.notEmpty())
        nvProject.setValue(mDetail.estateName)
        // Edit mode shows the editable total and submit button, while view mode shows the
        // formatted actual amount and project name.
        nvApplyRecepit.isVisible(canEdit)
        nvActualAmount.isVisible(!canEdit)
        nvProject.isVisible(!canEdit)
        tvSubmit.isVisible(canEdit)

        updateDetailView()

        tvSubmit.setOnClickListener {
            // checkParam runs only after checkEmpty succeeds, because it writes the parsed total
            // back into mDetail; the positivity check then reads that stored value.
            if (checkEmpty()) {
                if (checkParam()) {
                    if (mDetail.receiptAmount <= 0) {
                        showToast("申请回款总金额必须大于0")
                        return@setOnClickListener
                    }
                    EventBus.getDefault().post(mDetail)
                    finish()
                } else {
                    showToast("回款明细总金额应该等于申请回款金额")
                }

            }
        }
    }

    /**
     * Stores the typed total and its formatted string in mDetail, then compares it with the detail
     * amounts summed as doubles and truncated to Long. For example, details of 1000 and 2500 sum
     * to 3500, so the total must be exactly 3500. A null detail list yields a null sum, so the
     * result is false.
     */
    private fun checkParam(): Boolean {
        mDetail.receiptAmount = toAmountLong(nvApplyRecepit.value)
        mDetail.receiptAmountFormat = mDetail.receiptAmount.toAmountString()
        return mDetail.receiptAmount == mDetail.ticketDetails?.sumByDouble { it.actualAmount?.toDouble() ?: 0.0 }?.toLong()
    }

    private fun checkEmpty(): Boolean {
        if (toAmountLong(nvApplyRecepit.value) == null) {
            showToast("请输入本次回款金额")
            return false
        }
        // The also block sees the any() result before it is negated, so the toast shows exactly
        // when some detail lacks an amount, and the method then returns false.
        return !(mDetail.ticketDetails?.any { it.actualAmount == null } == true).also {
            if (it) {
                showToast("请完善回款明细")
            }
        }
    }

    /**
     * Clears and rebuilds every row, which also renumbers "明细N" labels after a deletion; dividers
     * go between rows but not after the last one.
     */
    fun updateDetailView() {
        llDetails.removeAllViews()
        mDetail.ticketDetails?.forEachIndexed { index, item ->
            addInvoiceDetailView(item, index)
            if (index != mDetail.ticketDetails.size - 1) {
                llDetails.addView(activity!!.layoutInflater.inflate(R.layout.cm_layout_divider_left_15, null))
            }
        }
    }

    private fun addInvoiceDetailView(item: ReceiptTicketDetailDtoResp, index: Int) {
        val view = activity!!.layoutInflater.inflate(R.layout.item_lv_recepit_detail, null)
        // Rows with a positive orderId show the order number plus customer and purchase date;
        // others get a 1-based label, e.g. index 0 becomes "明细1".
        val hasOrder = (item.orderId ?: 0) > 0
        if (hasOrder) {
            view.tvOrderId.text = "认购订单: ${item.orderId}"
        } else {
            view.tvOrderId.text = "明细${index + 1}"
        }
        arrayOf(view.nvCust,view.nvPurchaseDate).forEach { it.isVisible(hasOrder) }
        view.nvCust.setValue((item.customerName?:"--")+" "+StringUtils.phoneHide(item.customerMobile))
        view.nvPurchaseDate.setValue(item.orderPurchaseTime.toDateString())
        view.nvReceivableType.setValue(ReceivableTypeEnum.findByValue(item.receiptType)?.desc)
        view.nvReceivableAmount.setValue((item.receivableAmountFormat ?: "0.00") + '元')
        view.nvHistoryAmount.setValue((item.historyReceiptAmountFormat ?: "0.00") + '元')
        // The amount is filled before the watcher below is attached, so this initial value does
        // not trigger a recalculation.
        view.nvRecepitAmount.setValue(item.actualAmount.toAmountString("###.##"))
        view.nvRecepitActualAmount.setValue((item.actualAmountFormat ?: "0.00") + '元')

        view.div.isVisible(canEdit)
        view.nvRecepitActualAmount.isVisible(!canEdit)
        view.nvRecepitAmount.isVisible(canEdit)
        view.nvRecepitAmount.etValue.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An unparsable entry sets actualAmount to null, which the sum counts as 0 and
                // checkEmpty later rejects.
                item.actualAmount = toAmountLong(view.nvRecepitAmount.value)
                item.actualAmountFormat = item.actualAmount?.toAmountString()
                nvApplyRecepit.setValue(mDetail.ticketDetails?.sumByDouble { it.actualAmount?.toDouble() ?: 0.0 }?.toLong().toAmountString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Deletion is offered only in edit mode and only while more than one detail exists, so at
        // least one row always remains.
        view.tvDelDetail.isVisible(mDetail.ticketDetails.size > 1 && canEdit)
        view.tvDelDetail.setOnClickListener {
            ConfirmDialog.Builder(activity)
                    .setContent("是否要删除该回款明细?")
                    .setOnConfirmListener {
                        // After removal the total is recomputed from the remaining details before
                        // the rows are rebuilt.
                        mDetail.ticketDetails.remove(item)
                        nvApplyRecepit.setValue(mDetail.ticketDetails?.sumByDouble { it.actualAmount?.toDouble() ?: 0.0 }?.toLong().toAmountString())
                        updateDetailView()
                    }
                    .create()
                    .show(supportFragmentManager, "del")

        }
        llDetails.addView(view)
    }

    companion object {
        /**
         * canEdit defaults to false, so callers that omit it open the read-only view.
         */
        fun toHere(activity: Activity, order: ReceiptTicketDetailResp, canEdit: Boolean = false) {
            val intent = Intent(activity, RecepitDetailInfoActivity::class.java)
            intent.putExtra("detail", order)
            intent.putExtra("canEdit", canEdit)
            activity.startActivity(intent)
        }

    }
}
