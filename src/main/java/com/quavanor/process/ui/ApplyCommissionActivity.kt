/*
 * Shows one commission request. It reads the business id from the launch extras and asks the
 * presenter for the detail. When the presenter calls showDetail back, it fills the labels, an
 * order list, an invoice list and a review log. A loading overlay is shown on each request and
 * hidden by closeProgressMsg or onComplete, and its retry runs the same refresh. The order and
 * invoice rows are rebuilt from scratch on every detail, so refreshing does not pile up rows.
 */
package com.quavanor.process.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavanor.media.FddMedia
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.enums.ComplaintTypeEnum
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.RoundAngleImageView
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.mobile.widget.review.ReviewLogLayout
import com.quavanor.nh.ddxf.option.output.process.ApplyCommissionOutput
import com.quavanor.nh.ddxf.pojo.commission.AgentCommissionInfo
import com.quavanor.nh.ddxf.pojo.commission.PaymentInvoice
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode
import com.quavanor.process.R
import com.quavanor.process.logic.ApplyCommissionPresenter
import com.quavanor.process.logic.FactoringModel
import com.quavanor.process.logic.IApplyCommissionContract
import com.quavanor.process.notEmpty

@Route(path = "/process/page/apply_commission")
class ApplyCommissionActivity : BaseFrameActivity<ApplyCommissionPresenter, FactoringModel>(), IApplyCommissionContract.View {

    /**
     * Defaults to 0 when the extra is absent. The same id is sent to the presenter, shown in the
     * header and given to the review log.
     */
    private var mBusinessId = 0L
    private var mCanReview = false
    private var msgId = 0L

    /**
     * Retry callback handed to the loading overlay, so a failed load reruns the same detail
     * request.
     */
    private val mReloadAction = Runnable { onRefresh() }

    override fun initExtras() {
        super.initExtras()
        mBusinessId = getExtras("businessId", 0L)
        mCanReview = getExtras("canReview", false)
        msgId = getExtras("msgId", 0L)
    }

    override fun getViewById(): Int {
        return R.layout.activity_apply_commission
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("请佣单详情")
        // The helper must exist before onRefresh below, which calls showLoading on it again.
        mLoadingHelper= LoadingHelper(supportFragmentManager,R.id.loading, mReloadAction)
        mLoadingHelper.showLoading()

        // The review log is bound to the commission-apply complaint type and this business id
        // before any data arrives. showDetail later fills in its records.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).initView(this, ComplaintTypeEnum.BP_COMMISSION_APPLY.type, mBusinessId)
        onRefresh()
    }

    /**
     * Both this and onComplete hide the overlay, so the spinner goes away whichever of the two
     * end-of-request callbacks the base class fires.
     */
    override fun closeProgressMsg() {
        super.closeProgressMsg()
        mLoadingHelper.hide()
    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    /**
     * Shows the overlay and requests the detail. The result comes back through showDetail, and a
     * failure can come back here through mReloadAction.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getApplyCommissionDetail(mBusinessId)
    }

    override fun showDetail(detailOutput: ApplyCommissionOutput) {
        findViewById<TextView>(R.id.tvApplyId).text = "请佣单号: $mBusinessId"
        findViewById<NameValueLayout>(R.id.nvAgentShop).setValue("${detailOutput.agentBusinessInfo?.agentStoreName ?: "--"}")
        // A null status falls to the dash. For example, paymentStatus 2 selects the third label,
        // while 5 or any other unlisted code also shows the dash.
        findViewById<NameValueLayout>(R.id.nvPayStatus).setValue(when(detailOutput.paymentStatus?.toInt()) {
            0 -> "待付款"
            1 -> "付款中"
            2 -> "付款成功"
            3 -> "付款失败"
            4 -> "付款拒绝"
            else -> "--"
        })
        findViewById<NameValueLayout>(R.id.nvAppleTime).setValue(detailOutput.createTime.toFullDateString("yyyy.MM.dd HH:mm:ss"))
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValue(detailOutput.nextNodeName)
        // The colour follows wfIsEnd, not the node name: 0 is orange, 3 is green and 4 is red.
        // Null, 1, 2 and any other value get cm_text_09.
        findViewById<NameValueLayout>(R.id.nvReviewStatus).setValueColor(this.getResColor( when(detailOutput.wfIsEnd?.toInt()) {
            0 -> R.color.cm_text_orange
            3 -> R.color.cm_text_green
            4 -> R.color.cm_text_red
            else -> R.color.cm_text_09
        }))

        findViewById<NameValueLayout>(R.id.nvApplyAmount).setValue("${detailOutput.applyAmountFormat ?: "--"}元")
        // A null or unlisted request type shows the catch-all label rather than a dash, and the
        // finance source below does the same.
        findViewById<NameValueLayout>(R.id.nvApplyType).setValue(when(detailOutput.commissionRequestType?.toInt()) {
            1 -> "普通结佣"
            2 -> "闪佣宝结佣"
            else -> "其他"
        })

        findViewById<NameValueLayout>(R.id.nvPayChannel).setValue(when(detailOutput.financeSource?.toInt()) {
            1 -> "项目资金"
            2 -> "自有资金"
            3 -> "小贷资金"
            4 -> "鹏金所p2p"
            else -> "其他"
        })

        addOrderListView(detailOutput.agentCommissionInfos)

        findViewById<NameValueLayout>(R.id.nvCollectionAccount).setValue(detailOutput.payeeAccountName)
        findViewById<NameValueLayout>(R.id.nvBank).setValue(detailOutput.payeeBank)
        findViewById<NameValueLayout>(R.id.nvCollectionNo).setValue(detailOutput.payeeAccount)

        addInvoiceListView(detailOutput.paymentInvoices)

        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).setTitleSize(18f)
        // The log is hidden unless notEmpty holds for the records. The mapping below still runs,
        // and it passes null when the records are null.
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).isVisible(detailOutput.approveRecords.notEmpty())
        // Taken from the last record only and copied onto every node, so all nodes share one
        // createBy. It is null when the list is null or empty.
        val createBy = detailOutput.approveRecords?.lastOrNull()?.createBy
        findViewById<ReviewLogLayout>(R.id.layoutReviewLog).updateApproveData(detailOutput.approveRecords?.map {
            ApproveNode().apply {
                approveRemark = it.approveRemark
                nodeName = it.nodeName
                operateTime = it.createTime
                operateUserId = it.createBy
                operateUserName = it.createUserName
                this.createBy = createBy
            }
        })
    }

    private fun addOrderListView(agentCommissionInfos: List<AgentCommissionInfo>?) {
        // Cleared first because showDetail runs on every refresh; without this, the rows would be
        // appended again.
        findViewById<LinearLayout>(R.id.llOrderList).removeAllViews()
        findViewById<LinearLayout>(R.id.llOrderList).isVisible(agentCommissionInfos.notEmpty())
        findViewById<TextView>(R.id.tvOrderList).isVisible(agentCommissionInfos.notEmpty())
        val inflater = LayoutInflater.from(getActivity())
        // Dividers go only between items, never after the last. For 3 orders the container ends
        // with 5 children: order, divider, order, divider, order.
        agentCommissionInfos?.forEachIndexed { index, it ->
            val view = inflater.inflate(R.layout.layout_item_commission_order, null)
            view.run {
                // the order list container belongs to the activity, not to the item view
                this@ApplyCommissionActivity.findViewById<LinearLayout>(R.id.llOrderList).addView(this)
                // Inside run the receiver is the item view, so these lookups hit the row's own
                // fields. This includes nvApplyAmount, which is not the activity's field of the
                // same name.
                findViewById<NameValueLayout>(R.id.nvOrderId).setValue("${it.orderId}")
                findViewById<NameValueLayout>(R.id.nvProjectInfo).setValue(it.estateName)
                findViewById<NameValueLayout>(R.id.nvCustInfo).setValue("${it.customerName} ${it.customerMobile}")
                findViewById<NameValueLayout>(R.id.nvApplyAmount).setValue("${it.applyAmountFormat ?: "--"}元")
                findViewById<NameValueLayout>(R.id.nvAgentInfo).setValue("${it.agentName ?: "--"} ${it.agentMobile ?: ""}")
                findViewById<NameValueLayout>(R.id.nvStaffInfo).setValue("${it.staffName ?: "--"} ${it.staffMobile ?: ""}")
                if (index != agentCommissionInfos.size - 1) {
                    this@ApplyCommissionActivity.findViewById<LinearLayout>(R.id.llOrderList).addView(inflater.inflate(R.layout.divider_margin_15, null))
                }
            }
        }
    }

    private fun addInvoiceListView(paymentInvoices: List<PaymentInvoice>?) {
        findViewById<LinearLayout>(R.id.llInvoiceList).removeAllViews()
        findViewById<LinearLayout>(R.id.llInvoiceList).isVisible(paymentInvoices.notEmpty())
        findViewById<TextView>(R.id.tvInvoiceList).isVisible(paymentInvoices.notEmpty())
        // Same clear-then-rebuild and between-items divider rule as the order list.
        paymentInvoices?.forEachIndexed { index, it ->
            val view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_invoice, null)
            view.run {
                this@ApplyCommissionActivity.findViewById<LinearLayout>(R.id.llInvoiceList).addView(this)
                findViewById<NameValueLayout>(R.id.nvInvoiceCode).setValue(it.invoiceCode)
                findViewById<NameValueLayout>(R.id.nvInvoiceNo).setValue(it.invoiceNo)
                findViewById<NameValueLayout>(R.id.nvInvoiceAmount).setValue("${it.invoiceAmountFormat ?: "--"}元")
                findViewById<RoundAngleImageView>(R.id.ivImg).displayImage(getActivity(), it.invoiceUrl)
                // The listener's view parameter is discarded, so it still refers to the invoice. A
                // tap previews that single image as a one-item list starting at index 0.
                findViewById<RoundAngleImageView>(R.id.ivImg).setOnClickListener { _ ->
                    FddMedia.get().preview(getActivity(), ImageDataPreviewActivity::class.java, arrayListOf(ImageMedia(it.invoiceUrl)), 0)
                }

                if (index != paymentInvoices.size - 1) {
                    // layoutInflater here resolves to the activity's inflater, since the View
                    // receiver has no such property.
                    this@ApplyCommissionActivity.findViewById<LinearLayout>(R.id.llInvoiceList).addView(layoutInflater.inflate(R.layout.divider_margin_15, null))
                }
            }
        }
    }

}
