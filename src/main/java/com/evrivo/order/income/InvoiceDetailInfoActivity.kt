/*
 * Shows one invoice application passed in by the caller. toHere stores the response as a
 * Serializable intent extra, and initExtras reads it back into mDetail. initViews then fills the
 * header fields and builds one inflated row per invoice detail into llDetails, with dividers
 * between rows. Each row shows the customer and purchase date only when its detail carries a
 * positive order id.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.evrivo.order.R
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.trade.api.dto.ReceiptInvoiceDetail
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp

import kotlinx.android.synthetic.main.activity_invoice_detail_info.*

import java.io.Serializable

class InvoiceDetailInfoActivity : BaseTitleBarActivity() {

    private lateinit var mDetail: ReceiptInvoiceDetailResp

    companion object {
        fun toHere(activity: Activity, order: ReceiptInvoiceDetailResp) {
            val intent = Intent(activity, InvoiceDetailInfoActivity::class.java)
            intent.putExtra("detail", order as Serializable)
            activity.startActivity(intent)
        }

    }

    override fun initExtras() {
        super.initExtras()
        // If the extra is absent, an empty response is used, so the lateinit mDetail is always
        // assigned before initViews reads it.
        mDetail = getExtras("detail", ReceiptInvoiceDetailResp())
    }


    override fun getViewById(): Int {
        return R.layout.activity_invoice_detail_info
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("开票明细")

        // A null invoice id is shown as 0.
        tvTitle.text = "开票申请单: ${mDetail.invoiceId ?: 0}"

        (nvProject.setValue(mDetail.estateName))
        (nvApplyRecepit.setValue("""${mDetail.invoiceAmountFormat ?: "0.00"}元"""))

        tvDetailsTitle.isVisible(mDetail.invoiceDetails.notEmpty())

        //addAll details 
        llDetails.removeAllViews()
        // The container is cleared first, so building the rows again does not duplicate them; a
        // null detail list adds nothing.
        mDetail.invoiceDetails?.forEachIndexed { index, item ->
            addInvoiceDetailView(item, index)
            // A divider goes only between rows: with 3 details, dividers follow index 0 and 1 but
            // not 2.
            if (index != mDetail.invoiceDetails.size - 1) {
                llDetails.addView((activity!!.layoutInflater.inflate(R.layout.cm_layout_divider_left_15, null)))
            }
        }
    }

    /**
     * 订单明细
     */
    private fun addInvoiceDetailView(item: ReceiptInvoiceDetail, index: Int) {
        val layout = activity!!.layoutInflater.inflate(R.layout.item_lv_invoice_detail, null)

        // A null, zero or negative order id marks a plain detail, e.g. orderId 0 at index 0 gets
        // the label "明细1".
        val isOrderView = (item.orderId ?: 0L) > 0L

        if (isOrderView) {
            layout.findViewById<TextView>(R.id.tvOrderId).text = "认购订单: ${item.orderId}"
        } else {
            layout.findViewById<TextView>(R.id.tvOrderId).text = "明细" + (index + 1)
        }

        // The customer and purchase-date rows are hidden for plain details, though their values
        // are still set below.
        arrayOf(layout.findViewById<NameValueLayout>(R.id.nvCust),
                layout.findViewById(R.id.nvPurchaseDate)).forEach {
            it.isVisible(isOrderView)
        }

        // A missing customer name shows as "--", and the mobile number is passed through
        // StringUtils.phoneHide.
        layout.findViewById<NameValueLayout>(R.id.nvCust).setValue("${item.customerName ?: "--"} ${StringUtils.phoneHide(item.customerMobile)}")

        layout.findViewById<NameValueLayout>(R.id.nvPurchaseDate).setValue(item.orderPurchaseTime.toDateString())
        layout.findViewById<NameValueLayout>(R.id.nvReceivableType)
                .setValue(ReceivableTypeEnum.findByValue(item.receivableType)?.desc)
        layout.findViewById<NameValueLayout>(R.id.nvReceivableAmount).setValue("""${item.receivableAmountFormat ?: "0.00"}元""")
        layout.findViewById<NameValueLayout>(R.id.nvHistoryAmount).setValue("""${item.historyInvoiceAmountFormat ?: "0.00"}元""")
        layout.findViewById<NameValueLayout>(R.id.nvAdvancedTicketAmount).setValue("""${item.invoiceAmountFormat ?: "0.00"}元""")

        llDetails.addView(layout)
    }
}
