/*
 * Shows the details of one invoice application, whose id arrives in the "id" extra. On start and
 * on every retry from the loading view it asks the presenter for the detail. The result comes back
 * through showDetail, which fills the layout. Byte codes in the response decide which labels
 * appear and which blocks are shown or hidden. The presenter is shared with the apply flow, so
 * that flow's success callback is present but does nothing.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.ApplyInvoicePresenter
import com.evrivo.order.logic.income.IApplyInvoiceContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp

class InvoiceDetailActivity : BaseFrameActivity<ApplyInvoicePresenter, OrderTradeModel>(), IApplyInvoiceContract.View {

    /**
     * Stays -1 when the launching intent has no "id" extra, and is then passed to the presenter
     * unchanged.
     */
    private var mTicketId = -1L

    override fun initExtras() {
        super.initExtras()
        mTicketId = getExtras("id", -1L)
    }

    override fun getViewById(): Int {
        return R.layout.activity_invoice_detail
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("开票详情")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The retry action of the loading view calls onRefresh again, so a failed load can be
        // repeated from the error state.
        mLoadingHelper = LoadingHelper(getActivity().supportFragmentManager,
                R.id.loadingView, Runnable { onRefresh() })
        onRefresh()
    }

    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        // The first argument is null here; only the ticket id selects the detail.
        mPresenter.getDetail(null, mTicketId)
    }

    /**
     * Empty, because this screen only displays and never applies.
     */
    override fun applySuccess() {}

    override fun showLoading() {
        mLoadingHelper?.showLoading()
    }

    override fun showDetail(detail: ReceiptInvoiceDetailResp) {
        mLoadingHelper?.hide()
        // The invoice info block is hidden only when invoiceDirection equals 1; null and every
        // other value show it.
        isVisible(findViewById<LinearLayout>(R.id.llInvoiceInfo), detail.invoiceDirection == null || detail.invoiceDirection != 1.toByte())
        findViewById<TextView>(R.id.tvTitle).text = "开票申请单: ${detail.invoiceId}"
        isVisible(findViewById<FontIconView>(R.id.tvRecepitDetail), true)
        findViewById<FontIconView>(R.id.tvRecepitDetail)
                .setOnClickListener { InvoiceDetailInfoActivity.toHere(getActivity(), detail) }
        findViewById<NameValueLayout>(R.id.nvProject).setValue(detail.estateName)
        findViewById<NameValueLayout>(R.id.nvApplyRecepit).setValue("${toAmountString(detail.invoiceAmount)}元")
        // Copies the formatted text just set, so the receipt amount always matches the applied
        // amount. For example, an amount of 100 shows as the same "…元" string in both rows.
        findViewById<NameValueLayout>(R.id.nvRecepitAmount).setValue(findViewById<NameValueLayout>(R.id.nvApplyRecepit).getValue())
        // Code 1 means the enterprise VAT label; null or any other value falls back to the
        // personal one.
        findViewById<NameValueLayout>(R.id.nvInvoiceType).setValue(
                if (detail.invoiceType == null || detail.invoiceType != 1.toByte()) "普通(个人)"
                else "增值税(企业)"
        )
        findViewById<NameValueLayout>(R.id.nvMailWay).setValue(
                if (detail.invoiceWay == null || detail.invoiceWay != 1.toByte()) "自提"
                else "邮寄"
        )
        // These two checks are complementary. With invoiceType 1 the VAT block is shown and
        // nvRecepitTel1 is hidden; with null the VAT block is hidden and nvRecepitTel1 is shown.
        // The mail block follows invoiceWay 1 in the same way.
        isVisible(findViewById<LinearLayout>(R.id.llVATReceipt),
                detail.invoiceType != null && detail.invoiceType == 1.toByte())
        isVisible(findViewById<NameValueLayout>(R.id.nvRecepitTel1), detail.invoiceType == null || detail.invoiceType != 1.toByte())
        isVisible(findViewById<LinearLayout>(R.id.llMail), detail.invoiceWay != null && detail.invoiceWay == 1.toByte())
        findViewById<NameValueLayout>(R.id.nvInvoiceTitle).setValue(detail.payerName)
        findViewById<NameValueLayout>(R.id.nvTaxpayerIdNum).setValue(detail.taxpayerIdentificationNumber)
        findViewById<NameValueLayout>(R.id.nvRecepitAddress).setValue(detail.payerAddress)
        findViewById<NameValueLayout>(R.id.nvRecepitTel).setValue(detail.payerMobile)
        findViewById<NameValueLayout>(R.id.nvRecepitBank).setValue(detail.payerBankName)
        findViewById<NameValueLayout>(R.id.nvRecepitBankAccount).setValue(detail.payerAccountNo)
        findViewById<NameValueLayout>(R.id.nvRecepitTel1).setValue(detail.payerMobile)
        // Reads back the visibility set from invoiceWay above, so it must come after that call;
        // receiver fields are filled only for mailed invoices.
        if (isVisible(findViewById<LinearLayout>(R.id.llMail))) {
            findViewById<NameValueLayout>(R.id.nvMailAddress).setValue(detail.invoiceReceiverAddress)
            findViewById<NameValueLayout>(R.id.nvMailPerson).setValue(detail.invoiceReceiverName)
            findViewById<NameValueLayout>(R.id.nvMailTel).setValue(detail.invoiceReceiverMobile)
        }
        // A null note shows the fixed placeholder text instead of an empty line.
        findViewById<TextView>(R.id.tvRemark).setText(detail.invoiceNote ?: "暂无备注")
        findViewById<NameValueLayout>(R.id.nvRecepitConent).setValue(detail.invoiceContent)
        // Keeps the raw subtype as an Int tag on the view, or null when the subtype is missing.
        findViewById<NameValueLayout>(R.id.nvRecepitType).tag = detail.invoiceSubType?.toInt()
        findViewById<NameValueLayout>(R.id.nvRecepitType).setValue(
                when (detail.invoiceSubType) {
                    1.toByte() -> "增值税专用发票"
                    2.toByte() -> "增值税普通发票"
                    else -> null
                }
        )
    }

    companion object {
        /**
         * Passes the id under the "id" key that initExtras reads.
         */
        fun toHere(activity: Activity, ticketId: Long) {
            val intent = Intent(activity, InvoiceDetailActivity::class.java)
            intent.putExtra("id", ticketId)
            activity.startActivity(intent)
        }
    }
}
