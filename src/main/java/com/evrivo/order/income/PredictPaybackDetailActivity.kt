/*
 * Shows one predicted payback ticket and, when opened with canEdit, lets the user edit its rows,
 * remark and attachments and resubmit it. The ticket id and edit flag come in as intent extras;
 * onRefresh asks the presenter for the ticket, and the loaded data arrives in showDetail.
 * showDetail fills the header and calls updateDetailView, which rebuilds one row view per entry of
 * mDetail.details. Deleting a row, typing an amount, or receiving an added row through
 * addDetailEvent all change mDetail in place and recompute the shown total. The submit button runs
 * chenckParam, then updateLoadInfo, and changeSuccess closes the screen after a save.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.event.RefreshAdvanceRecepitEvent
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IPredictPaybackDetailContract
import com.evrivo.order.logic.income.PredictPaybackDetailPresenter
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PredictPaybackDetailActivity : BaseFrameActivity<PredictPaybackDetailPresenter, OrderTradeModel>(), IPredictPaybackDetailContract.View {

    companion object {
        /**
         * The ticket id goes under "id" and the flag under "canEdit"; leaving canEdit at its
         * default opens the screen read-only.
         */
        fun toHere(activity: Activity, ticketId: Long, canEdit: Boolean = false) {
            val intent = Intent(activity, PredictPaybackDetailActivity::class.java)
            intent.putExtra("id", ticketId)
            intent.putExtra("canEdit", canEdit)
            activity.startActivity(intent)
        }
    }

    /**
     * initExtras fills this from the intent, with -1 when the "id" extra is absent.
     */
    private var mTicketId: Long = 0
    private var canEdit: Boolean = false
    private var isApportion: Boolean = false
    /**
     * Set only in showDetail; the click handlers, the text watchers and addDetailEvent all read
     * it, so they must not run before the first detail has loaded.
     */
    private lateinit var mDetail: AdvanceReceiptTicketDetailResp

    override fun initExtras() {
        super.initExtras()
        mTicketId = getExtras("id", -1L)
        canEdit = getExtras("canEdit", false)
    }

    override fun getViewById(): Int {
        return R.layout.activity_prediect_payback
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("预计回款单详情")

        // The loading view's retry action calls onRefresh again, which repeats the same detail
        // request.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable { onRefresh() })
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Starts the first load as soon as the views are ready.
        onRefresh()
    }

    /**
     * Only the certificate picker is registered; chenckParam and updateLoadInfo read its medias
     * later.
     */
    override fun initImagePickerHelper(): ImagePickerHelper {
        val pickers = ArrayList<ImagePickerLayout>()
        pickers.add(findViewById(R.id.iplCertificate))
        val helper = ImagePickerHelper(pickers)
        return helper
    }

    override fun showDetail(detailDto: AdvanceReceiptTicketDetailResp) {
        // The bottom submit bar appears only in edit mode.
        isVisible(findViewById<FrameLayout>(R.id.flBottom), canEdit)
        mDetail = detailDto
        findViewById<TextView>(R.id.tvTitle).text = "预计回款单: ${detailDto.ticketId?:0}"
        findViewById<NameValueLayout>(R.id.nvProject).setValue(detailDto.estateName)
        findViewById<NameValueLayout>(R.id.nvTicketAmount).setValue("${detailDto.advanceReceiptAmountFormat?:"0.00"}元")
        findViewById<NameValueLayout>(R.id.nvCreateTime).setValue(toFullDateString(detailDto.createTime))

        // receiptType 1 and 2 get their own labels; any other value, null included, falls to the
        // third label.
        val ticketType = detailDto.receiptType
        val status = detailDto.ticketStatus?.toInt()
        findViewById<NameValueLayout>(R.id.nvTicketWay).setValue(
            when(ticketType) {
                1.toByte() -> "以房抵佣"
                2.toByte() -> "银行承兑汇票"
                else -> "开发商正常回款"
            })
        // Status codes 0 to 7 each have a label; any other code, or null, passes null to setValue.
        findViewById<NameValueLayout>(R.id.nvTicketStatus).setValue(when(status) {
            0 -> "流程审批中"
            1 -> "未开票"
            2 -> "开票中"
            3 -> "开票驳回"
            4 -> "已开票"
            5 -> "回款中"
            6 -> "回款驳回"
            7 -> "已回款"
            else -> null
        })
        // Apportion mode is on only when the flag byte equals 1; it also decides the label of the
        // add button and the input rules of every row.
        isApportion = detailDto.apportionFlag == 1.toByte()
        findViewById<NameValueLayout>(R.id.nvApportionStatus).setValue(if (isApportion) "分摊" else "不分摊")

        findViewById<TextView>(R.id.tvAddDetail).text = if (isApportion) "添加认购订单" else "添加应收明细"


        // The approval row appears only for receipt types 1 and 2. Its text and colour use the
        // same approveStatus code, so 3 gives the approved text in green, while null or 1 gives
        // "--" in cm_text_01.
        findViewById<NameValueLayout>(R.id.nvApplyStatus).run {
            val showApplyStatus = ticketType == 1.toByte() || ticketType == 2.toByte()
            isVisible(this, showApplyStatus)
            if (isVisible(this)) {
                setValue(when (detailDto.approveStatus?.toInt()) {
                    0 -> "审核中"
                    2 -> "已撤销"
                    3 -> "审核通过"
                    4 -> "审核驳回"
                    else -> "--"
                })
                setValueColor(getResColor(this@PredictPaybackDetailActivity,
                    when(detailDto.approveStatus?.toInt()) {
                        0 -> R.color.cm_status_orange
                        2 -> R.color.cm_text_09
                        3 -> R.color.cm_status_green
                        4 -> R.color.cm_status_red
                        else -> R.color.cm_text_01
                    }
                ))
            }
        }

        // Edit mode shows the remark editor; read-only mode shows the plain remark text instead,
        // falling back to a placeholder when the note is empty.
        isVisible(findViewById<NumEditView>(R.id.etRemark), canEdit)
        isVisible(findViewById<TextView>(R.id.tvRemark), !canEdit)
        findViewById<ImagePickerLayout>(R.id.iplCertificate).run {
            // Mode 0 is used for editing and mode 1 for read-only display; a null attaches list
            // shows no images.
            setMode(if (canEdit) 0 else 1)
            setMedias(detailDto.attaches?.map { ImageMedia(it) } ?: emptyList())
        }
        findViewById<NumEditView>(R.id.etRemark).setText(detailDto.ticketNote)
        val note = detailDto.ticketNote
        findViewById<TextView>(R.id.tvRemark).text = if (notEmpty(note)) note else "暂无备注"

        // Submit only sends when every check in chenckParam passes.
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            if(!chenckParam()) {
                return@setOnClickListener
            }
            updateLoadInfo()
        }
        isVisible(findViewById<FontIconView>(R.id.tvAddIcon), canEdit)
        isVisible(findViewById<TextView>(R.id.tvAddDetail), canEdit)
        // The icon and the text both open the add screen with the current ticket; a row added
        // there comes back through addDetailEvent.
        findViewById<FontIconView>(R.id.tvAddIcon).setOnClickListener {
            AddAdvanceReceiptDetailActivity.toHere(activity, mDetail)
        }
        findViewById<TextView>(R.id.tvAddDetail).setOnClickListener {
            AddAdvanceReceiptDetailActivity.toHere(activity, mDetail)
        }
        // The rows are built after the header so that mDetail and isApportion are already set.
        updateDetailView()

    }

    /**
     * index is the row's position in mDetail.details. The row label uses it 1-based, as "明细1" for
     * index 0, and the delete handler removes that position.
     */
    private fun addTicketDetailView(item: AdvanceReceiptTicketDetailDto, index: Int) {
        val view = activity!!.layoutInflater.inflate(R.layout.item_lv_payback_order, null)
        val isApportion = mDetail.apportionFlag == 1.toByte()
        if (isApportion) {
            view.findViewById<TextView>(R.id.tvOrderId).text = "认购订单: ${item.orderId}"
        } else {
            view.findViewById<TextView>(R.id.tvOrderId).text = "明细${index + 1}"
        }
        // Customer and purchase date apply only to subscription-order rows, so they are hidden
        // unless apportion mode is on.
        arrayOf(
            view.findViewById<NameValueLayout>(R.id.nvCust),
            view.findViewById<NameValueLayout>(R.id.nvPurchaseDate)
            ).forEach { it -> isVisible(it, isApportion) }
        view.findViewById<NameValueLayout>(R.id.nvCust).setValue("${item.customerName
            ?:"--"} ${StringUtils.phoneHide(item.customerMobile)}")
        view.findViewById<NameValueLayout>(R.id.nvPurchaseDate).setValue(toDateString(item.purchaseDate))
        view.findViewById<NameValueLayout>(R.id.nvReceivableType)
            .setValue(ReceivableTypeEnum.findByValue(item.receivableType)?.desc)
        view.findViewById<NameValueLayout>(R.id.nvReceivableAmount)
            .setValue("${item.receivableAmountFormat?:"0.00"}元")
        view.findViewById<NameValueLayout>(R.id.nvHistoryAmount)
            .setValue("${item.historyAdvanceReceiptAmountFormat?:"0.00"}元")
        view.findViewById<NameValueLayout>(R.id.nvInvoiceAmount)
            .setValue("${item.historyInvoiceAmountFormat?:"0.00"}元")
        view.findViewById<NameValueLayout>(R.id.nvReceiptAmount)
            .setValue("${item.historyReceiptAmountFormat?:"0.00"}元")
        // The editable field gets the bare amount and the read-only field adds the 元 suffix;
        // canEdit shows exactly one of the two.
        view.findViewById<NameValueLayout>(R.id.nvAdvancedAmount)
            .setValue(item.advanceReceiptAmountFormat?:"0.00")
        view.findViewById<NameValueLayout>(R.id.nvAdvancedAmountView)
            .setValue("${item.advanceReceiptAmountFormat?:"0.00"}元")
        isVisible(view.findViewById<NameValueLayout>(R.id.nvAdvancedAmountView), !canEdit)
        isVisible(view.findViewById<View>(R.id.div), canEdit)
        isVisible(view.findViewById<NameValueLayout>(R.id.nvAdvancedAmount), canEdit)
        // Delete is hidden while only one row exists, so this button can never empty the list.
        isVisible(view.findViewById<FontIconView>(R.id.tvDel), canEdit && mDetail.details.size > 1)
        view.findViewById<FontIconView>(R.id.tvDel).setOnClickListener {
            ConfirmDialog.Builder(activity!!)
                .setContent("是否要删除该订单明细?")
                .setOnConfirmListener(View.OnClickListener {
                    // The captured index stays valid because updateDetailView below rebuilds every
                    // row with fresh indices after each removal.
                    mDetail.details.removeAt(index)
                    mDetail.advanceReceiptTicketDetails = mDetail.details.map { it }
                    // The total sums all row amounts as doubles, with null counted as 0, then
                    // truncates to Long; rows of 1000 and 2500 give 3500.
                    findViewById<NameValueLayout>(R.id.nvTicketAmount).setValue(toAmountString(mDetail.details?.map {
                        it.advanceReceiptAmount?.toDouble() ?: 0.0
                    }?.sum()?.toLong()))
                    updateDetailView()
                })
                .create()
                .show(supportFragmentManager, "del")
        }

        view.findViewById<NameValueLayout>(R.id.nvAdvancedAmount).run {
            // Apportion mode also accepts signed input, so negative amounts can be typed;
            // otherwise only unsigned decimals are allowed.
            etValue.inputType = if (isApportion) InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER else InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            etValue.addTextChangedListener(object : TextWatcher {
                // Each edit is written straight into the item held in mDetail.details, and the
                // header total is recomputed on every change.
                override fun afterTextChanged(s: Editable?) {
                    val value = view.findViewById<NameValueLayout>(R.id.nvAdvancedAmount).value
                    item.advanceReceiptAmount = toAmountLong(value)
                    item.advanceReceiptAmountFormat = item.advanceReceiptAmount?.run { toAmountString(this) }
                    this@PredictPaybackDetailActivity.findViewById<NameValueLayout>(R.id.nvTicketAmount).setValue(toAmountString(mDetail.details?.map {
                        it.advanceReceiptAmount?.toDouble() ?: 0.0
                    }?.sum()?.toLong()))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }
        // The row is appended after any divider that updateDetailView has just added.
        findViewById<LinearLayout>(R.id.llPaybackDetails).addView(view)
    }
    /**
     * After a successful save, a refresh event is posted on the default bus and the screen closes.
     */
    override fun changeSuccess(input: AdvanceReceiptTicketReq) {
        mTicketId = input.ticketId
        canEdit = input.receiptType == 0.toByte()
        EventBus.getDefault().post(RefreshAdvanceRecepitEvent())
        finish()
    }

    /**
     * Hides the loading view that onRefresh showed, once a presenter request completes.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    /**
     * Copies the remark, the attachment paths and the summed row amounts into mDetail before
     * handing it to the presenter.
     */
    private fun updateLoadInfo() {
        mDetail.ticketNote = findViewById<NumEditView>(R.id.etRemark).getText()
        mDetail.attaches = findViewById<ImagePickerLayout>(R.id.iplCertificate).medias.map { it.path }
        // This reads each row amount without a null check, so it relies on chenckParam having
        // already rejected rows with no amount.
        mDetail.advanceReceiptAmount = mDetail.details.map { it.advanceReceiptAmount.toDouble() }.sum().toLong()
        mDetail.advanceReceiptAmountFormat = toAmountString(mDetail.advanceReceiptAmount)
        mDetail.advanceReceiptTicketDetails = mDetail.details.map { it }
        mPresenter.chengeAdvanceReceiptTicket(mDetail)

    }

    /**
     * Clears and rebuilds every row view from mDetail.details, putting a divider between rows but
     * not before the first; the empty hint shows when there are no rows.
     */
    fun updateDetailView() {
        isVisible(findViewById<TextView>(R.id.tvEmpty), isNullOrEmpty(mDetail.details))
        findViewById<LinearLayout>(R.id.llPaybackDetails).removeAllViews()
        mDetail.details?.forEachIndexed { i, it ->
            if (i != 0) {
                findViewById<LinearLayout>(R.id.llPaybackDetails).addView(activity!!.layoutInflater.inflate(R.layout.cm_layout_divider_left_15, null))
            }
            addTicketDetailView(it, i)
        }

    }

    /**
     * Checks run in order: each row's amount, then attachments, then remark. The first failure
     * shows a toast and returns false. A row may not exceed receivable minus history, so
     * receivable 10000 with history 6000 allows at most 4000, and 4500 is rejected. A null details
     * list skips the row checks.
     */
    private fun chenckParam(): Boolean {
        mDetail.details?.forEach {
            if (it.advanceReceiptAmount == null) {
                showToast("请完善预计回款明细")
                return false
            } else if((it.advanceReceiptAmount?:0L) > (it.receivableAmount?:0L) - (it.historyAdvanceReceiptAmount?:0L)) {
                showToast("明细中预计回款金额不能大于可录入的剩余金额")
                return false
            }
        }

        if (isNullOrEmpty(findViewById<ImagePickerLayout>(R.id.iplCertificate).medias)) {
            showToast("请上传附件")
            return false
        }

        if (findViewById<NumEditView>(R.id.etRemark).getText().isNullOrEmpty()) {
            showToast("请填写备注信息")
            return false
        }
        return true
    }

    /**
     * Shows the loading view first; onComplete hides it again.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getAdvanceReceiptTicketDetail(mTicketId)
    }

    /**
     * Runs on the main thread for each AdvanceReceiptTicketDetailDto posted on the default bus,
     * and adds it as a new row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addDetailEvent(detailInfo: AdvanceReceiptTicketDetailDto) {
        // A ticket loaded without rows has a null list, so one is created before adding.
        if (mDetail.details == null) {
            mDetail.details = ArrayList()
        }

        mDetail.details.add(detailInfo)

        findViewById<NameValueLayout>(R.id.nvTicketAmount).setValue(toAmountString(mDetail.details?.map {
            it.advanceReceiptAmount?.toDouble() ?: 0.0
        }?.sum()?.toLong()))

        updateDetailView()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }
}
