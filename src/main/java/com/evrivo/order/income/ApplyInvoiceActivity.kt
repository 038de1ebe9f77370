/*
 * Shows a form to apply for, or edit, an invoice against an advance receipt ticket, then submits
 * it. The launch extras set mInfo and mTicketId, and onRefresh asks the presenter for the detail.
 * The presenter calls back into showDetail, which fills the form and sets which sections are
 * visible. Which of llVATReceipt, llNormalReceipt and llMail is visible decides which fields
 * checkParam requires and which fields doApplyInvoice sends. The tags on nvInvoiceTitle and
 * nvRecepitType hold the chosen payer and the chosen invoice subtype. Submitting reads the
 * lateinit mDetail, so it relies on showDetail having run first.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.event.RefreshAdvanceRecepitEvent
import com.evrivo.order.event.RefreshInvoiceEvent
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.ApplyInvoicePresenter
import com.evrivo.order.logic.income.IApplyInvoiceContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq
import com.quavanor.nh.trade.api.req.ReceiptInvoiceDetailAddReq
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyInvoiceActivity : BaseFrameActivity<ApplyInvoicePresenter, OrderTradeModel>(), IApplyInvoiceContract.View {

    /**
     * Ticket passed in with "detail", or an empty AdvanceReceiptTicketResp when it is absent; it
     * is handed to the presenter and gives the fallback ticketId on submit.
     */
    private lateinit var mInfo: AdvanceReceiptTicketResp
    /**
     * Set only in showDetail; doApplyInvoice reads its ids, amount and direction.
     */
    private lateinit var mDetail: ReceiptInvoiceDetailResp
    /**
     * A positive value means edit mode; -1 means a new application.
     */
    private var mTicketId: Long = -1

    override fun initExtras() {
        super.initExtras()
        mInfo = getExtras("detail", AdvanceReceiptTicketResp())
        // Without an "id" extra this falls back to the ticket's invoiceId, then to -1; e.g. a
        // ticket with invoiceId 57 opens in edit mode.
        mTicketId = getExtras("id", mInfo.invoiceId ?: -1L)
    }

    override fun getViewById(): Int = R.layout.activity_apply_invoice

    override fun initViews() {
        super.initViews()
        // The title switches between editing and applying on the same mTicketId > 0 test that
        // showDetail uses.
        mTitleBar.setTitleText(if (mTicketId > 0) "修改开票" else "申请开票")
        mTitleBar.setLeftText("取消")

        findViewById<NameValueLayout>(R.id.nvInvoiceTitle).setOnClickListener {
            // Passes the payer stored in the tag by selectPayerEvent so the list can show the
            // current choice; the chosen payer comes back through EventBus.
            InvoicePayerListActivity.toHere(activity, findViewById<NameValueLayout>(R.id.nvInvoiceTitle).tag as? ReceiptInvoicePayerResponse)
        }

        // The two invoice kinds are exclusive tabs; their section visibility is what checkParam
        // and doApplyInvoice later read.
        findViewById<TextView>(R.id.tvNormalReceipt).setOnClickListener {
            findViewById<TextView>(R.id.tvNormalReceipt).isSelected = true
            findViewById<TextView>(R.id.tvVATReceipt).isSelected = false
            findViewById<LinearLayout>(R.id.llNormalReceipt).isVisible(true)
            findViewById<LinearLayout>(R.id.llVATReceipt).isVisible(false)
        }
        findViewById<TextView>(R.id.tvVATReceipt).setOnClickListener {
            findViewById<TextView>(R.id.tvNormalReceipt).isSelected = false
            findViewById<TextView>(R.id.tvVATReceipt).isSelected = true
            findViewById<LinearLayout>(R.id.llNormalReceipt).isVisible(false)
            findViewById<LinearLayout>(R.id.llVATReceipt).isVisible(true)
        }
        findViewById<NameValueLayout>(R.id.nvRecepitType).setOnClickListener {
            onChooseRecepitType()
        }

        // Only mail has extra fields, so pick-up just hides llMail.
        findViewById<TextView>(R.id.tvMail).setOnClickListener {
            findViewById<TextView>(R.id.tvMail).isSelected = true
            findViewById<TextView>(R.id.tvPickUp).isSelected = false
            findViewById<LinearLayout>(R.id.llMail).isVisible(true)
        }
        findViewById<TextView>(R.id.tvPickUp).setOnClickListener {
            findViewById<TextView>(R.id.tvMail).isSelected = false
            findViewById<TextView>(R.id.tvPickUp).isSelected = true
            findViewById<LinearLayout>(R.id.llMail).isVisible(false)
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Nothing is sent unless every required visible field is filled.
            if (checkParam()) {
                doApplyInvoice()
            }
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The retry callback of the loading view reloads the detail through onRefresh.
        mLoadingHelper = LoadingHelper(activity.supportFragmentManager, R.id.loadingView) {
            onRefresh()
        }
        onRefresh()
    }

    override fun isEventBusEnable(): Boolean {
        // Registration is needed for selectPayerEvent to receive payer selections.
        return true
    }

    override fun showLoading() {
        mLoadingHelper?.showLoading()
    }

    override fun applySuccess() {
        // Both refresh events are posted before finishing so screens that list tickets and
        // invoices can reload.
        EventBus.getDefault().post(RefreshAdvanceRecepitEvent())
        EventBus.getDefault().post(RefreshInvoiceEvent())
        finish()
    }

    override fun showDetail(detail: ReceiptInvoiceDetailResp) {
        mLoadingHelper?.hide()
        this.mDetail = detail

        // The section is hidden only when invoiceDirection is 1; elvis binds tighter than !=, so a
        // null direction counts as 0 and the section shows.
        findViewById<LinearLayout>(R.id.llInvoiceInfo).isVisible(detail.invoiceDirection?.toInt() ?: 0 != 1)
        detail.run {
            // The header has a set priority: edit mode shows the invoice id with a detail link,
            // then a positive advanceTicketId links to the ticket, then a positive orderId; e.g.
            // no ticket id, advanceTicketId 0 and orderId 12 gives the order line.
            if (mTicketId > 0) {
                findViewById<TextView>(R.id.tvTitle).text = "开票申请单: ${invoiceId}"
                findViewById<FontIconView>(R.id.tvRecepitDetail).isVisible(true)
                findViewById<FontIconView>(R.id.tvRecepitDetail).setOnClickListener {
                    InvoiceDetailInfoActivity.toHere(activity, this)
                }
            } else if ((advanceTicketId ?: 0) > 0) {
                findViewById<TextView>(R.id.tvTitle).text = "预计回款单: ${advanceTicketId}"
                findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_gray, 0)
                findViewById<TextView>(R.id.tvTitle).setOnClickListener {
                    PredictPaybackDetailActivity.toHere(activity, advanceTicketId)
                }
            } else if ((orderId ?: 0) > 0) {
                findViewById<TextView>(R.id.tvTitle).text = "认购订单: ${orderId}"
            }

            findViewById<NameValueLayout>(R.id.nvProject).value = estateName
            findViewById<NameValueLayout>(R.id.nvApplyRecepit).value = "${invoiceAmount.toAmountString()}元"
            // The receipt amount mirrors the applied amount rather than being entered.
            findViewById<NameValueLayout>(R.id.nvRecepitAmount).value = findViewById<NameValueLayout>(R.id.nvApplyRecepit).value

            // Normal is marked first; performClick runs the tab listener, so an invoiceType of 1
            // ends with the same selection and visibility as a manual tap on VAT.
            findViewById<TextView>(R.id.tvNormalReceipt).isSelected = true
            if (invoiceType == 1.toByte()) {
                findViewById<TextView>(R.id.tvVATReceipt).performClick()
            }
            findViewById<TextView>(R.id.tvMail).isSelected = true
            // An invoiceWay of 2 means pick-up, the same code that doApplyInvoice writes for
            // pick-up.
            if (invoiceWay == 2.toByte()) {
                findViewById<TextView>(R.id.tvPickUp).performClick()
            }

            // These visibility checks depend on the performClick calls above having run, so only
            // the fields of the active section are filled.
            if (findViewById<LinearLayout>(R.id.llVATReceipt).isVisible()) {
                findViewById<NameValueLayout>(R.id.nvInvoiceTitle).value = payerName
                findViewById<NameValueLayout>(R.id.nvTaxpayerIdNum).value = taxpayerIdentificationNumber
                findViewById<NameValueLayout>(R.id.nvRecepitAddress).value = payerAddress
                findViewById<NameValueLayout>(R.id.nvRecepitTel).value = payerMobile
                findViewById<NameValueLayout>(R.id.nvRecepitBank).value = payerBankName
                findViewById<NameValueLayout>(R.id.nvRecepitBankAccount).value = payerAccountNo
            }

            if (findViewById<LinearLayout>(R.id.llNormalReceipt).isVisible()) {
                findViewById<NameValueLayout>(R.id.nvRecepitTitle1).value = payerName
                findViewById<NameValueLayout>(R.id.nvRecepitTel1).value = payerMobile
            }

            if (findViewById<LinearLayout>(R.id.llMail).isVisible()) {
                findViewById<NameValueLayout>(R.id.nvMailAddress).value = invoiceReceiverAddress
                findViewById<NameValueLayout>(R.id.nvMailPerson).value = invoiceReceiverName
                findViewById<NameValueLayout>(R.id.nvMailTel).value = invoiceReceiverMobile
            }
            findViewById<NumEditView>(R.id.etRemark).setText(invoiceNote)

            findViewById<NameValueLayout>(R.id.nvRecepitConent).value = invoiceContent
            // The subtype is kept in the tag as an Int for the dialog's preselection and for the
            // request; values other than 1 and 2 leave the label empty.
            findViewById<NameValueLayout>(R.id.nvRecepitType).tag = invoiceSubType?.toInt()
            findViewById<NameValueLayout>(R.id.nvRecepitType).value = when (invoiceSubType) {
                1.toByte() -> "增值税专用发票"
                2.toByte() -> "增值税普通发票"
                else -> null
            }
        }
    }

    /**
     * Offers subtypes 1 and 2; the current tag preselects one, and -1 means nothing is selected
     * yet.
     */
    private fun onChooseRecepitType() {
        val dialog = ChooseItemDialog()
        dialog.setTitle("选择发票类型")
        dialog.setKeyValues(arrayListOf(KeyValue("增值税专用发票", 1), KeyValue("增值税普通发票", 2)))
        dialog.setSelectValue(findViewById<NameValueLayout>(R.id.nvRecepitType).tag as? Int ?: -1)
        dialog.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
            override fun onItemSelect(keyValue: KeyValue) {
                // Tag and label are updated together, so the request always sends the subtype the
                // user sees.
                findViewById<NameValueLayout>(R.id.nvRecepitType).tag = keyValue.value
                findViewById<NameValueLayout>(R.id.nvRecepitType).value = keyValue.key
            }
        })
        dialog.show(supportFragmentManager, "choosee_item")
    }

    private fun checkParam(): Boolean {
        // Collects the required fields of the visible sections only; the content field can appear
        // twice, which is harmless since the check stops at the first empty field.
        val views = mutableListOf<NameValueLayout>()
        if (findViewById<LinearLayout>(R.id.llVATReceipt).isVisible()) {
            views.addAll(arrayOf(
                    findViewById(R.id.nvInvoiceTitle),
                    findViewById(R.id.nvTaxpayerIdNum),
                    findViewById(R.id.nvRecepitAddress),
                    findViewById(R.id.nvRecepitTel),
                    findViewById(R.id.nvRecepitBank),
                    findViewById(R.id.nvRecepitBankAccount),
                    findViewById(R.id.nvRecepitType),
                    findViewById(R.id.nvRecepitConent)))
        }

        if (findViewById<LinearLayout>(R.id.llNormalReceipt).isVisible()) {
            views.addAll(arrayOf(
                    findViewById(R.id.nvRecepitTitle1),
                    findViewById(R.id.nvRecepitTel1),
                    findViewById(R.id.nvRecepitConent)))
        }

        // Mail fields are required only when the info section is shown and mail delivery is
        // chosen.
        if (findViewById<LinearLayout>(R.id.llInvoiceInfo).isVisible()
                && findViewById<LinearLayout>(R.id.llMail).isVisible()) {
            views.addAll(arrayOf(
                    findViewById(R.id.nvMailAddress),
                    findViewById(R.id.nvMailPerson),
                    findViewById(R.id.nvMailTel)))
        }

        // List order sets which message appears: the first empty field shows a toast built from
        // its defaultValue, and the check returns false.
        for (nvl in views) {
            if (nvl.isValueEmpty()) {
                showToast("请${nvl.defaultValue}")
                return false
            }
        }
        return true
    }

    private fun doApplyInvoice() {
        val req = ReceiptInvoiceAddReq()
        // Uses the detail's ticket id when present, otherwise the ticket the screen was opened
        // with.
        req.advanceTicketId = mDetail.advanceTicketId ?: mInfo.ticketId
        req.invoiceId = mDetail.invoiceId
        req.projectId = mDetail.projectId
        req.estateId = mDetail.estateId
        req.branchId = mDetail.orgId

        // VAT sends the full payer block as invoiceType 1, and normal sends only title and phone
        // as invoiceType 2.
        if (findViewById<LinearLayout>(R.id.llVATReceipt).isVisible()) {
            req.payerName = findViewById<NameValueLayout>(R.id.nvInvoiceTitle).value
            req.taxpayerIdentificationNumber = findViewById<NameValueLayout>(R.id.nvTaxpayerIdNum).value
            req.payerAddress = findViewById<NameValueLayout>(R.id.nvRecepitAddress).value
            req.payerMobile = findViewById<NameValueLayout>(R.id.nvRecepitTel).value
            req.payerBankName = findViewById<NameValueLayout>(R.id.nvRecepitBank).value
            req.payerAccountNo = findViewById<NameValueLayout>(R.id.nvRecepitBankAccount).value
            req.invoiceType = 1
        }
        if (findViewById<LinearLayout>(R.id.llNormalReceipt).isVisible()) {
            req.payerName = findViewById<NameValueLayout>(R.id.nvRecepitTitle1).value
            req.payerMobile = findViewById<NameValueLayout>(R.id.nvRecepitTel1).value
            req.invoiceType = 2
        }
        req.invoiceAmount = mDetail.invoiceAmount
        // Delivery and note are sent only when the direction is not 1, matching the hidden info
        // section; a null direction sends them.
        if (mDetail.invoiceDirection?.toInt() != 1) {
            if (findViewById<LinearLayout>(R.id.llMail).isVisible()) {
                req.invoiceReceiverAddress = findViewById<NameValueLayout>(R.id.nvMailAddress).value
                req.invoiceReceiverName = findViewById<NameValueLayout>(R.id.nvMailPerson).value
                req.invoiceReceiverMobile = findViewById<NameValueLayout>(R.id.nvMailTel).value
                // 1 is mail and 2 is pick-up, the same codes showDetail reads back.
                req.invoiceWay = 1
            } else {
                req.invoiceWay = 2
            }
            req.invoiceNote = findViewById<NumEditView>(R.id.etRemark).getText()
        }

        req.invoiceContent = findViewById<NameValueLayout>(R.id.nvRecepitConent).value
        // Turns the tag back into a Byte; it stays null when no subtype was chosen.
        req.invoiceSubType = (findViewById<NameValueLayout>(R.id.nvRecepitType).tag as? Int)?.toByte()
        req.invoiceDirection = mDetail.invoiceDirection ?: 0
        // The existing detail lines are passed on as they are, each cast to the request type.
        req.invoiceDetails = mDetail.invoiceDetails?.map { it as ReceiptInvoiceDetailAddReq }
        mPresenter.applyReceiptInvoice(req)
    }

    /**
     * Delivered on the main thread after a payer is picked; a null payer clears every VAT payer
     * field and the stored tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectPayerEvent(payerInfo: ReceiptInvoicePayerResponse?) {
        findViewById<NameValueLayout>(R.id.nvInvoiceTitle).tag = payerInfo
        findViewById<NameValueLayout>(R.id.nvInvoiceTitle).value = payerInfo?.payerName
        findViewById<NameValueLayout>(R.id.nvTaxpayerIdNum).value = payerInfo?.taxpayerIdentificationNumber
        findViewById<NameValueLayout>(R.id.nvRecepitAddress).value = payerInfo?.payerAddress
        findViewById<NameValueLayout>(R.id.nvRecepitTel).value = payerInfo?.payerMobile
        findViewById<NameValueLayout>(R.id.nvRecepitBank).value = payerInfo?.payerBankName
        findViewById<NameValueLayout>(R.id.nvRecepitBankAccount).value = payerInfo?.payerAccountNo
    }


    /**
     * The presenter answers with showDetail, which hides the loading view.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        mPresenter.getDetail(mInfo, mTicketId)
    }


    companion object {
        /**
         * Opens from a ticket; whether the screen is in edit mode follows from the ticket's
         * invoiceId.
         */
        fun toHere(activity: Activity, order: AdvanceReceiptTicketResp) {
            val intent = Intent(activity, ApplyInvoiceActivity::class.java)
            intent.putExtra("detail", order)
            activity.startActivity(intent)
        }

        /**
         * Opens by id alone, which gives edit mode for a positive id and leaves mInfo as an empty
         * ticket.
         */
        fun toHere(activity: Activity, ticketId: Long) {
            val intent = Intent(activity, ApplyInvoiceActivity::class.java)
            intent.putExtra("id", ticketId)
            activity.startActivity(intent)
        }
    }
}
