/*
 * Shows one invoice record and lets the user submit a refund against it, or view it read-only.
 * Callers start it through one of the two toHere variants: one passes an order summary, the other
 * passes an advance ticket id, an invoice id and an edit flag. initViewsValue calls onRefresh,
 * which asks the presenter for the record. The presenter answers through showReceiptInvoice, which
 * fills the views and wires the submit button. applyRefundInvoice then leads to applySuccess,
 * which closes the screen.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent

import com.evrivo.order.R
import com.evrivo.order.event.RefreshAdvanceRecepitEvent
import com.evrivo.order.logic.IRefundInoviceContract
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.RefundInvoicePresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSummary
import com.quavanor.nh.trade.api.req.ReceiptInvoiceDetailAddReq
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_refund_invoice.*

import org.greenrobot.eventbus.EventBus

class RefundInvoiceActivity : BaseFrameActivity<RefundInvoicePresenter, OrderTradeModel>(), IRefundInoviceContract.View {

    companion object {

        private const val EXTRA_ADVANCED_ID = "advanceTicketId"

        /**
         * Only "detail" is set, so invoiceId and advancedTicketId stay -1 and the order branches
         * in onRefresh and showReceiptInvoice are taken.
         */
        fun toHere(activity: Activity, order: OrderReceivableSummary) {
            activity.startActivity(Intent(activity, RefundInvoiceActivity::class.java).apply {
                putExtra("detail", order as Serializable)
            })
        }

        /**
         * No "detail" extra is set, so mOrderInfo is whatever initExtras builds from its
         * OrderReceivableSummary() fallback.
         */
        fun toHere(activity: Activity, advancedTicketId: Long, invoiceId: Long, canEdit: Boolean = true) {
            activity.startActivity(Intent(activity, RefundInvoiceActivity::class.java).apply {
                putExtra(EXTRA_ADVANCED_ID, advancedTicketId)
                putExtra("id", invoiceId)
                putExtra("canEdit", canEdit)
            })
        }
    }

    private lateinit var mOrderInfo: OrderReceivableSummary
    /**
     * -1 means unset, and every check below tests for a value greater than 0.
     */
    private var invoiceId: Long = -1
    private var advancedTicketId: Long = -1
    private var mCanEdit = true

    override fun initExtras() {
        super.initExtras()
        mOrderInfo = getExtras("detail", OrderReceivableSummary())
        invoiceId = getExtras("id", -1L)
        advancedTicketId = getExtras(EXTRA_ADVANCED_ID, -1L)
        mCanEdit = getExtras("canEdit", true)
    }

    override fun getViewById(): Int = R.layout.activity_refund_invoice

    override fun initViews() {
        super.initViews()
        // With mCanEdit false the screen is a read-only detail view.
        mTitleBar.setTitleText(if (mCanEdit) "申请退票" else "退票详情")
        if (mCanEdit)
            mTitleBar.setLeftText("取消")

        // The Runnable passed to the loading view re-runs onRefresh.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable { onRefresh() })
    }

    override fun initViewsValue() {
        super.initViewsValue()
        onRefresh()
    }

    override fun showReceiptInvoice(dto: ReceiptInvoiceListResp) {
        mLoadingHelper.hide()

        // advancedTicketId is checked before invoiceId. For example, advancedTicketId 5 with
        // invoiceId 9 in edit mode titles the screen with 5. That branch also stamps 5 onto dto,
        // so the submitted request carries it.
        if (advancedTicketId > 0) {
            nvReceivableType.isVisible(false)

            if (mCanEdit) {
                tvTitle.text = "预计回款单号: $advancedTicketId"
            } else {
                tvTitle.text = "退票申请单号: $invoiceId"
            }
            dto.advanceTicketId = advancedTicketId
        } else if (invoiceId > 0) {
            nvReceivableType.isVisible(false)

            if (mCanEdit) {
                tvTitle.text = "开票申请单号: $invoiceId"
            } else {
                tvTitle.text = "退票申请单号: $invoiceId"
            }
        } else {
            tvTitle.text = "认购订单: ${mOrderInfo.orderId}"
        }

        llBottomBtn.isVisible(mCanEdit)

        nvReceivableType.setValue(mOrderInfo.receivableTypeDesc)
        nvProject.setValue(dto.estateName)
        // In edit mode both amount rows show, and the refund row is the invoice amount with a
        // leading minus. In read-only mode the invoice row is hidden and the refund row has no
        // minus. A null format shows 0.00.
        if (invoiceId > 0) {
            if (mCanEdit) {
                nvInvoiceAmount.setValue("${dto.invoiceAmountFormat ?: "0.00"}元")
                nvRefundAmount.setValue("-${dto.invoiceAmountFormat ?: "0.00"}元")
            } else {
                nvInvoiceAmount.isVisible(false)
                nvRefundAmount.setValue("${dto.invoiceAmountFormat ?: "0.00"}元")
            }
        } else {
            nvInvoiceAmount.setValue("${mOrderInfo.invoiceAmountFormat ?: "0.00"}元")
            nvRefundAmount.setValue("-${mOrderInfo.invoiceAmountFormat ?: "0.00"}元")
        }

        // Elvis binds tighter than ==, so a null invoiceType counts as 0 and takes the else
        // branch. Only type 1 shows the taxpayer, address, bank and account block.
        if (dto.invoiceType ?: 0.toByte() == 1.toByte()) {
            nvInvoiceType.setValue("增值税专用发票")
            llVATReceipt.isVisible(true)
            nvInvoiceTel1.isVisible(false)
            nvInvoiceIdNum.setValue(dto.taxpayerIdentificationNumber)
            nvInvoiceAddress.setValue(dto.payerAddress)
            nvInvoiceTel.setValue(dto.payerMobile)
            nvInvoiceBank.setValue(dto.payerBankName)
            nvInvoiceAccount.setValue(dto.payerAccountNo)
        } else {
            nvInvoiceType.setValue("普通发票")
            llVATReceipt.isVisible(false)
            nvInvoiceTel1.isVisible(true)
            nvInvoiceTel1.setValue(dto.payerMobile)
        }
        nvInvoiceContent.setValue(dto.invoiceContent)
        nvInvoiceTitle.setValue(dto.payerName)

        // Each call replaces the earlier listener, and the new one captures this dto for
        // submission.
        tvSubmit.setOnClickListener {
            dto.invoiceDirection = 1.toByte()
            dto.branchId = dto.orgId
            // Only order launches have an orderId above 0, and a null orderId counts as 0. For
            // example, an order invoiceAmount of 100 sets dto.invoiceAmount to -100 and adds one
            // detail line of -100.
            if ((mOrderInfo.orderId ?: 0L) > 0) {
                // A refund carries the negated order invoice amount
                dto.invoiceAmount = -mOrderInfo.invoiceAmount

                dto.invoiceDetails = arrayListOf(ReceiptInvoiceDetailAddReq(
                        mOrderInfo.receivableType,
                        mOrderInfo.orderId,
                        -mOrderInfo.invoiceAmount
                ))
            }
            mPresenter.applyRefundInvoice(dto)
        }
    }

    /**
     * Id launches look the record up by invoiceId. Order launches use orderId plus receivableType.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        if (invoiceId > 0) {
            mPresenter.getReceiptInvoice(invoiceId)
        } else {
            mPresenter.getReceiptInvoice(mOrderInfo.orderId, mOrderInfo.receivableType)
        }
    }

    override fun applySuccess() {
        // The refresh event is posted only for id launches; order launches just finish.
        if (invoiceId > 0) EventBus.getDefault().post(RefreshAdvanceRecepitEvent())
        finish()
    }
}
