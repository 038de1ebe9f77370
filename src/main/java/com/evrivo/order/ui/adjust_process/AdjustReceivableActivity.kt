/*
 * Provides the screen for requesting an adjustment to one receivable item of an order, optionally
 * together with its settleable part. The presenter loads the current rule, and
 * success(OrderReceivableSettleableContainerResp) fills in the base price, the current formulas
 * and, for adjustType 2, the cashback and deal-award amounts. Typing in the percent or amount
 * fields updates the result labels and sets the receive_result_fit and pay_result_fit flags
 * through setAdjustAmount. Each edit also asks the commission review layout to recalculate.
 * Submitting runs through validation, uploads the proof images, and only then posts the ticket
 * from uploadImgSucceed.
 */
package com.evrivo.order.ui.adjust_process

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evrivo.order.R
import com.evrivo.order.logic.adjust.IOperateAdjustContract
import com.evrivo.order.logic.adjust.OperateAdjustModel
import com.evrivo.order.logic.adjust.OperateAdjustPresent
import com.evrivo.order.util.OrderAmountUtil
import com.evrivo.order.widget.CommissionChangeReviewLayout
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.MoneyUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.ComposeRelativeLayout
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableResp
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableByRuleReq

import java.math.BigDecimal

class AdjustReceivableActivity : BaseFrameActivity<OperateAdjustPresent, OperateAdjustModel>(), IOperateAdjustContract.View {

    /**
     * Builds the launch intent; orderId and type are read back in initExtras under the same keys.
     */
    companion object {
        private val EXTRA_ORDER_ID = "orderId"
        private val EXTRA_TYPE = "type"

        fun toHere(activity: Activity, orderId: Long, type: Int) {
            val intent = Intent(activity, AdjustReceivableActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_TYPE, type)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int = R.layout.activity_adjust_receivable

    /**
     * Selects the receivable kind; it is sent to the presenter and the review request, and decides
     * the label chosen in success. It defaults to 2 when the extra is absent.
     */
    private var adjustType = 2


    /**
     * Becomes true once the basic data has loaded, so a back press asks for confirmation instead
     * of just finishing.
     */
    private var hasData = false
    /**
     * Holds the base price behind every percent calculation: the contract amount when it is
     * positive, otherwise the sales amount.
     */
    private var amount: Long = 0
    /**
     * These flags are updated on each edit and checked in uploadEntity; they start true, so they
     * block submission only once an edit produces a negative result.
     */
    private var receive_result_fit = true
    private var pay_result_fit = true

    /**
     * Copies of the server totals, forwarded into the review request only when the settleable
     * section is open.
     */
    private var cashbackAmount: Long? = null
    private var dealAwardAmount: Long? = null

    private var orderId: Long = 0
    override fun initExtras() {
        super.initExtras()
        adjustType = getExtras(EXTRA_TYPE, 2)
        orderId = getExtras(EXTRA_ORDER_ID, 0L)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("调整应收")
        // The loading helper's retry runnable calls onRefresh again, so a failed load can be
        // re-requested from the loading view.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, Runnable { onRefresh() })
        onRefresh()
    }

    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * Shows the loader before requesting, because success or ReceivableFail is what hides or
     * replaces it.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        mPresenter?.getAdjustBasic(orderId, adjustType)
    }

    override fun initViewsValue() {
        super.initViewsValue()

        // The same 13dp span is applied to the full hint text, and one spanned hint is shared by
        // both percent fields and then by both amount fields.
        var distSpan = SpannableString("百分比")
        distSpan.setSpan(AbsoluteSizeSpan(13, true), 0, distSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<EditText>(R.id.et_per).hint = SpannedString(distSpan)
        findViewById<EditText>(R.id.et_pay_per).hint = SpannedString(distSpan)

        distSpan = SpannableString("输入金额")
        distSpan.setSpan(AbsoluteSizeSpan(13, true), 0, distSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<EditText>(R.id.et_amount).hint = SpannedString(distSpan)
        findViewById<EditText>(R.id.et_pay_amount).hint = SpannedString(distSpan)

        // Starts with the settleable section collapsed; ticket type 1 is used until the toggle is
        // selected.
        findViewById<TextView>(R.id.tvPackageStatus).isSelected = false
        // Resets the counter to 0 of the 200-character note, matching the format the note watcher
        // writes later.
        findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>0</font>/200")
    }

    override fun initEvent() {
        super.initEvent()

        // Flips the toggle, shows ll_close_hidden to match, and refreshes the review. uploadEntity
        // and postAdjust read the layout's visibility while updateCommissionChangeReviewLayout
        // reads the selection, so the two must stay in step.
        findViewById<TextView>(R.id.tvPackageStatus).setOnClickListener {
            findViewById<TextView>(R.id.tvPackageStatus).isSelected = !findViewById<TextView>(R.id.tvPackageStatus).isSelected
            isVisible(findViewById<LinearLayout>(R.id.ll_close_hidden), findViewById<TextView>(R.id.tvPackageStatus).isSelected)
            updateCommissionChangeReviewLayout()
        }

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { uploadEntity() }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener { showRuleConfirmBackDialog() }

        // Recounts the note length after every change and redraws the highlighted count over 200.
        findViewById<EditText>(R.id.tv_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val len = findViewById<EditText>(R.id.tv_content).length()
                findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>${len}</font>/200")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // For the receivable percent field, onTextChanged limits digits through OrderAmountUtil
        // with 3 as the argument, and afterTextChanged recomputes section 1 using the current
        // amount field.
        findViewById<EditText>(R.id.et_per).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setAdjustAmount(findViewById<EditText>(R.id.et_per).text.toString(), findViewById<EditText>(R.id.et_amount).text.toString(), 1)

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                OrderAmountUtil.setEditViewDigitNum(s, findViewById(R.id.et_per), 3)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // The receivable amount field uses the same flow with 2 as the digit argument, passing the
        // new text as the amount.
        findViewById<EditText>(R.id.et_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setAdjustAmount(findViewById<EditText>(R.id.et_per).text.toString(), s.toString(), 1)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                OrderAmountUtil.setEditViewDigitNum(s, findViewById(R.id.et_amount), 2)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // The settleable percent and amount fields mirror the receivable pair but recompute
        // section 2.
        findViewById<EditText>(R.id.et_pay_per).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setAdjustAmount(findViewById<EditText>(R.id.et_pay_per).text.toString(), findViewById<EditText>(R.id.et_pay_amount).text.toString(), 2)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                OrderAmountUtil.setEditViewDigitNum(s, findViewById(R.id.et_pay_per), 3)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        findViewById<EditText>(R.id.et_pay_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setAdjustAmount(findViewById<EditText>(R.id.et_pay_per).text.toString(), s.toString(), 2)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                OrderAmountUtil.setEditViewDigitNum(s, findViewById(R.id.et_pay_amount), 2)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * Recomputes one result label from a percent string and an amount string, refreshing the
     * review layout first. type 1 writes tv_receive_result and receive_result_fit; any other value
     * writes tv_pay_result and pay_result_fit.
     */
    private fun setAdjustAmount(per: String, amount_single: String, type: Int) {
        updateCommissionChangeReviewLayout()
        if (type == 1) { // 第一部分有变动
            // An empty or non-numeric percent becomes null through toBigDecimalOrNull; the result
            // is computed twice, once for the flag and once for the label.
            receive_result_fit = MoneyUtils.calcAmount(per.toBigDecimalOrNull(), amount, amount_single.toAmountLong()) >= 0
            findViewById<TextView>(R.id.tv_receive_result).text = "${MoneyUtils.calcAmount(per.toBigDecimalOrNull(), amount, amount_single.toAmountLong()).toAmountString()}元"
        } else {
            // The settleable amount is multiplied by "100" and then has the cashback and
            // deal-award tags removed through the minus extensions. If the chain yields null or a
            // non-number, 0 is used as the fixed amount.
            pay_result_fit = MoneyUtils.calcAmount(per.toBigDecimalOrNull(), amount, amount_single.times("100").minus(findViewById<TextView>(R.id.tvCashbackAmount).tag?.toString()).minus(findViewById<TextView>(R.id.tvDealAwardAmount).tag?.toString(), 0)?.toLongOrNull()
                    ?: 0) >= 0
            findViewById<TextView>(R.id.tv_pay_result).text = "${MoneyUtils.calcAmount(per.toBigDecimalOrNull(), amount, amount_single.times("100").minus(findViewById<TextView>(R.id.tvCashbackAmount).tag?.toString()).minus(findViewById<TextView>(R.id.tvDealAwardAmount).tag?.toString(), 0)?.toLongOrNull() ?: 0).toAmountString()}元"
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: receivable inputs,
     * settleable inputs when the section is visible, review-layout results, images, then the note.
     * Only when all pass does the image upload start.
     */
    private fun uploadEntity() {
        // At least one of percent or amount must be filled; a section with both fields empty is
        // rejected.
        if (findViewById<EditText>(R.id.et_per).text.isEmpty() && findViewById<EditText>(R.id.et_amount).text.isEmpty()) {
            showToast("有必填内容未填写")
            return
        }

        // A percent value above 10000, as returned by OrderAmountUtil.etValue, is rejected as
        // malformed input.
        if (OrderAmountUtil.etValue(findViewById<EditText>(R.id.et_per).text.toString()) > 10000) {
            showToast("填写的内容不正确,请仔细检查")
            return
        }

        // A negative fixed amount is refused only when the percent evaluates to zero. With a
        // nonzero percent a negative amount is allowed, as long as the computed result is not
        // negative.
        if (OrderAmountUtil.etPerValue(findViewById<EditText>(R.id.et_per).text.toString()) == BigDecimal.valueOf(0) && OrderAmountUtil.etValue(findViewById<EditText>(R.id.et_amount).text.toString()) < 0) {
            showToast("不允许输入负值金额")
            return
        }

        if (!receive_result_fit) {
            showToast("调整后的总价不允许负值金额")
            return
        }

        // The settleable checks repeat the receivable ones but apply only while the extra section
        // is shown.
        if (isVisible(findViewById<LinearLayout>(R.id.ll_close_hidden))) {
            if (findViewById<EditText>(R.id.et_pay_per).text.isEmpty() && findViewById<EditText>(R.id.et_pay_amount).text.isEmpty()) {
                showToast("有必填内容未填写")
                return
            }

            if (OrderAmountUtil.etValue(findViewById<EditText>(R.id.et_pay_per).text.toString()) > 10000) {
                showToast("填写的内容不正确,请仔细检查")
                return
            }

            if (OrderAmountUtil.etPerValue(findViewById<EditText>(R.id.et_pay_per).text.toString()) == BigDecimal.valueOf(0) && OrderAmountUtil.etValue(findViewById<EditText>(R.id.et_pay_amount).text.toString()) < 0) {
                showToast("不允许输入负值金额")
                return
            }

            if (!pay_result_fit) {
                showToast("调整后的总价不允许负值金额")
                return
            }
        }

        // The review layout's computed developer settleable and ratio check can block submission
        // even when both sections pass.
        if (findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).devSettleable < 0) {
            showToast("失败！调整后应结开发商基本佣金<0元，请先作废返现券之后再调整")
            return
        }

        if (findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).isCommissionRatioError()) {
            showToast("失败！调整后总应结>总应收，无法提交。")
            return
        }

        if (findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.isNullOrEmpty()) {
            showToast("请上传证明材料")
            return
        }

        if (findViewById<EditText>(R.id.tv_content).text.isEmpty()) {
            showToast("请填写说明")
            return
        }

        // The progress message stays up while images upload; submission continues in
        // uploadImgSucceed.
        showProgressMsg("正在提交...")
        mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
    }

    override fun onBackPressed() {
        if (hasData)
            showRuleConfirmBackDialog()
        else
            finish()
    }

    /**
     * Fills the screen from the loaded rule. For example, contractAmount 0 with salesAmount 800000
     * sets amount to 800000 and labels it 销售总价; a positive contractAmount is used and labelled
     * 合同总价 instead.
     */
    override fun success(result: OrderReceivableSettleableContainerResp) {
        mLoadingHelper?.hide()
        hasData = true
        amount = if (result.contractAmount != null && result.contractAmount > 0) result.contractAmount else result.salesAmount

        findViewById<NameValueLayout>(R.id.nvAllAmount).setValue(amount.toAmountString())
        val amountName = if (result.contractAmount != null && result.contractAmount > 0) "合同总价" else "销售总价"
        findViewById<NameValueLayout>(R.id.nvAllAmount).setName(amountName)
        findViewById<TextView>(R.id.tv_receive_amount_name).text = "$amountName x"
        findViewById<TextView>(R.id.tv_pay_amount_name).text = "$amountName x"

        // Only types 1, 2, 3, 5 and 7 have their own names; every other value shows 其他应收.
        val type = when (adjustType) {
            1 -> "客户会员服务费"
            2 -> "开发商基本佣金"
            3 -> "开发商跳点佣金"
            5 -> "开发商奖励"
            7 -> "包销溢价"
            else -> "其他应收"
        }

        findViewById<NameValueLayout>(R.id.nvReceableType).setValue(type)

        // An empty summaries list falls back to a blank response object, whose null fields are
        // then replaced by zeros below.
        val orderReceivableSuggestion = if (result.summaries.isNullOrEmpty()) OrderReceivableSettleableResp() else result.summaries[0]

        var builder = SpannableStringBuilder()
        // Null percent and amount are overwritten with zero in the response object, so the formula
        // and calcAmount never receive null.
        if (orderReceivableSuggestion.receivablePercentOfPrice == null) {
            orderReceivableSuggestion.receivablePercentOfPrice = BigDecimal.valueOf(0)
        }

        if (orderReceivableSuggestion.receivableAmount == null) {
            orderReceivableSuggestion.receivableAmount = 0
        }
        if (orderReceivableSuggestion.receivablePercentOfPrice != null) {
            builder.append(amountName).append("x").append(orderReceivableSuggestion.receivablePercentOfPrice.toString()).append("%")
        }
        // A "+" goes in only for non-negative amounts; a negative amount's own minus sign comes
        // from toAmountString.
        if (orderReceivableSuggestion.receivablePercentOfPrice != null && orderReceivableSuggestion.receivableAmount != null && orderReceivableSuggestion.receivableAmount >= 0) {
            builder.append("+")
        }
        builder.append(orderReceivableSuggestion.receivableAmount.toAmountString() + "元")
        builder.append("=")
        // The part after "=" is colored later by getShowRuleSpannableString, which looks for the
        // first "=" in this string.
        builder.append(MoneyUtils.calcAmount(orderReceivableSuggestion.receivablePercentOfPrice, amount, orderReceivableSuggestion.receivableAmount).toAmountString())
        builder.append("元")
        val receableInfo = builder.toString()

        val ss1 = getShowRuleSpannableString(receableInfo, false)
        findViewById<TextView>(R.id.tv_receive).text = ss1

        // Builds the settleable formula the same way, with the same zero defaults.
        builder = SpannableStringBuilder()
        if (orderReceivableSuggestion.settleableAmount == null) {
            orderReceivableSuggestion.settleableAmount = 0
        }
        if (orderReceivableSuggestion.settleablePercentOfPrice == null) {
            orderReceivableSuggestion.settleablePercentOfPrice = BigDecimal.valueOf(0)
        }
        if (orderReceivableSuggestion.settleablePercentOfPrice != null) {
            builder.append(amountName).append("x").append(orderReceivableSuggestion.settleablePercentOfPrice.toString()).append("%")
        }
        if (orderReceivableSuggestion.settleablePercentOfPrice != null && orderReceivableSuggestion.settleableAmount != null && orderReceivableSuggestion.settleableAmount >= 0) {
            builder.append("+")
        }
        builder.append(orderReceivableSuggestion.settleableAmount.toAmountString() + "元")
        builder.append("=")
        builder.append(MoneyUtils.calcAmount(orderReceivableSuggestion.settleablePercentOfPrice, amount, orderReceivableSuggestion.settleableAmount).toAmountString())
        builder.append("元")

        val receivableSettleableInfo = builder.toString()

        val ss2 = getShowRuleSpannableString(receivableSettleableInfo, false)
        findViewById<TextView>(R.id.tv_pay).text = ss2


        cashbackAmount = result.cashbackTotalAmount
        dealAwardAmount = result.projectDealAwardAmount

        // Adds 5dp of top margin to each child of the settleable row.
        findViewById<ComposeRelativeLayout>(R.id.crlSettleable)
                .setChildMargins(0, AndroidUtils.dip2px(this, 5f), 0, 0)

        // Cashback and deal-award figures appear only for adjustType 2. Their labels are visible
        // only when the amount is above zero, with null counted as 0.
        if (adjustType == 2) {
            findViewById<TextView>(R.id.tvCashbackAmount).text = result.cashbackTotalAmountFormat ?: "--"
            // The raw amount is kept in the view tag because setAdjustAmount and postAdjust
            // subtract it from the entered settleable amount.
            findViewById<TextView>(R.id.tvCashbackAmount).tag = result.cashbackTotalAmount
            arrayOf(findViewById<TextView>(R.id.lblCashbackAmount)
                    , findViewById<TextView>(R.id.lblCashbackAmount1)
                    , findViewById<TextView>(R.id.lblCashbackAmount2)
                    , findViewById<TextView>(R.id.tvCashbackAmount)).forEach { isVisible(it, (result.cashbackTotalAmount ?: 0) > 0) }

            findViewById<TextView>(R.id.tvDealAwardAmount).text = result.projectDealAwardAmountFormat ?: "--"
            arrayOf(findViewById<TextView>(R.id.lblDealAward1)
                    , findViewById<TextView>(R.id.lblDealAward2)
                    , findViewById<TextView>(R.id.lblDealAward3)
                    , findViewById<TextView>(R.id.lblDealAward4)
                    , findViewById<TextView>(R.id.lblDealAward5)
                    , findViewById<TextView>(R.id.lblDealAward6)
                    , findViewById<TextView>(R.id.tvDealAwardAmount)).forEach { isVisible(it, (result.projectDealAwardAmount ?: 0) > 0) }
            findViewById<TextView>(R.id.tvDealAwardAmount).tag = result.projectDealAwardAmount

            // Runs after both tags are set, so the initial pay result already includes them; with
            // empty inputs the result reflects only those deductions.
            setAdjustAmount("", "", 2)
        }
    }

    /**
     * Colors everything after the first "=" in item, and when bSzie is true also enlarges it,
     * leaving the last character out. For "A=12.00元", "=" is at index 1, so color covers 2 to 8
     * and size covers 2 to 7. For "无" the text becomes "0.00元" with no spans, since item has no
     * "=".
     */
    fun getShowRuleSpannableString(item: String, bSzie: Boolean): SpannableStringBuilder {

        val ss = SpannableStringBuilder()

        if ("无" == item) {
            ss.append("0.00元")
        } else {
            ss.append(item)
        }

        val startIndex = item.indexOf("=")
        if (startIndex > -1) {
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF943E)), startIndex + 1, item.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bSzie) {
                ss.setSpan(AbsoluteSizeSpan(16, true), startIndex + 1, item.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return ss
    }

    /**
     * The presenter's message is not shown; the loading view shows a fixed retry prompt with code
     * -1.
     */
    override fun ReceivableFail(msg: String) {
        onFail(-1, "Oops！数据好像迷路了\n点击刷新看看~")
    }

    /**
     * Called once the proof images are uploaded; their returned URLs become the ticket
     * attachments.
     */
    override fun uploadImgSucceed(imgs: MutableList<String>) {
        postAdjust(imgs.toMutableList())
    }

    /**
     * Builds and posts the ticket, reading the fields again instead of using the values checked in
     * uploadEntity.
     */
    private fun postAdjust(attaches: MutableList<String>) {
        val adjustSubmit = AddReceivableSettleableTicketDto()
        adjustSubmit.orderId = orderId
        adjustSubmit.ticketAttaches = attaches
        val visibility = isVisible(findViewById<LinearLayout>(R.id.ll_close_hidden))
        // The ticket type is 3 when the settleable section is visible and 1 otherwise; settleable
        // values are filled only for type 3.
        adjustSubmit.ticketType = if (visibility) 3 else 1
        if (findViewById<EditText>(R.id.et_per).text.isNotEmpty())
            adjustSubmit.receivablePercentOfPrice = findViewById<EditText>(R.id.et_per).text.toString().toBigDecimalOrNull()
        else
            adjustSubmit.receivablePercentOfPrice = BigDecimal.valueOf(0)

        // An empty or unparsable amount is sent as 0, as is an empty percent above.
        adjustSubmit.receivableAmount = findViewById<EditText>(R.id.et_amount).text.toString().toAmountLong() ?: 0
        if (adjustSubmit.ticketType != null && adjustSubmit.ticketType == 3.toByte()) {
            if (findViewById<EditText>(R.id.et_pay_per).text.isNotEmpty())
                adjustSubmit.settleablePercentOfPrice = findViewById<EditText>(R.id.et_pay_per).text.toString().toBigDecimalOrNull()
            else
                adjustSubmit.settleablePercentOfPrice = BigDecimal.valueOf(0)
            // Applies the same scaling and tag deductions as setAdjustAmount, so the submitted
            // settleable amount matches what tv_pay_result showed.
            adjustSubmit.settleableAmount = findViewById<EditText>(R.id.et_pay_amount).text.toString().times("100").minus(findViewById<TextView>(R.id.tvCashbackAmount).tag?.toString()).minus(findViewById<TextView>(R.id.tvDealAwardAmount).tag?.toString(), 0)?.toLongOrNull()
                    ?: 0
        }
        adjustSubmit.adjustType = adjustType.toByte()

        adjustSubmit.ticketNote = findViewById<EditText>(R.id.tv_content).text.toString()
        mPresenter.postAdjustReceivable(adjustSubmit)
    }

    /**
     * When the returned list matches the picked images one-for-one, each image with a non-empty
     * URL starting with "http" gets that URL as its path. This keeps the already uploaded items
     * pointing at their remote copy.
     */
    override fun uploadImgFailed(urlList: MutableList<String>) {
        if (urlList.size == findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.size) {
            findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias.forEachIndexed { i, imageMedia ->
                if (urlList[i].notEmpty() && urlList[i].startsWith("http"))
                    imageMedia.path = urlList[i]
            }
        }
    }

    /**
     * A positive result is the review ticket number shown in the success dialog, and confirming
     * that dialog closes the screen. Zero or less shows a failure dialog that leaves the screen
     * open.
     */
    override fun success(result: Int) {
        if (result > 0) {
            val message = "您调整应收的申请已发送给财务审核，审核单号:$result，请等待确认！"

            CommonDialogUtils.showTipDialog(this, "提交成功", message, "success", View.OnClickListener {
                finish()
            })
        } else {
            CommonDialogUtils.showTipDialog(this, "提交失败", "该应收项前期调整尚未确认!", "fail", View.OnClickListener {
            })
        }

    }

    /**
     * Registers the single picker layout whose medias are checked and uploaded on submit.
     */
    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(findViewById<ImagePickerLayout>(R.id.image_picker_layout)))
    }


    override fun success() {

    }

    /**
     * Builds a rule request from the current inputs and sends it to the review layout through
     * fetchDataByRule. If a required section has both fields empty, the layout is cleared instead.
     */
    private fun updateCommissionChangeReviewLayout() {
        val req = CalculateReceivableSettleableByRuleReq()
        req.orderId = orderId
        // Uses the toggle's selection, not the section's visibility, to choose ticket type 3 or 1.
        req.receivableSettleableTicketType = if (findViewById<TextView>(R.id.tvPackageStatus).isSelected) 3.toByte() else 1.toByte()
        req.receivableSettleableType = adjustType.toByte()
        // The percent fields are sent as Float here, while postAdjust sends BigDecimal.
        req.receivablePercentOfPrice = findViewById<EditText>(R.id.et_per)?.text?.toString()?.toFloatOrNull()
        req.receivableAmount = findViewById<EditText>(R.id.et_amount)?.text?.toString()?.toAmountLong()
        // Returns before any settleable data is added, so an empty receivable section always
        // clears the review.
        if (findViewById<EditText>(R.id.et_per).text.isNullOrEmpty() && findViewById<EditText>(R.id.et_amount).text.isNullOrEmpty()) {
            findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).clear()
            return
        }
        // Settleable values, cashback and deal award go into the request only while the toggle is
        // selected. An empty settleable pair clears the review even if the receivable pair is
        // filled.
        if (findViewById<TextView>(R.id.tvPackageStatus).isSelected) {
            req.settleablePercentOfPrice = findViewById<EditText>(R.id.et_pay_per)?.text?.toString()?.toFloatOrNull()
            req.settleableAmount = findViewById<EditText>(R.id.et_pay_amount)?.text?.toString()?.toAmountLong()
            req.cashbackAmount = cashbackAmount
            req.dealAwardAmount = dealAwardAmount
            if (findViewById<EditText>(R.id.et_pay_per).text.isNullOrEmpty() && findViewById<EditText>(R.id.et_pay_amount).text.isNullOrEmpty()) {
                findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).clear()
                return
            }
        }
        findViewById<CommissionChangeReviewLayout>(R.id.layoutCommissionChangeReview).fetchDataByRule(req)
    }
}
