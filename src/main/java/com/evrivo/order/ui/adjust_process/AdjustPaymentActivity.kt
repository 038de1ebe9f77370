/*
 * Loads the order's amounts for the chosen commission type through OperateAdjustPresent, then
 * shows the combined result of the entered percentage and fixed amount as the user types.
 * Submitting checks the inputs and uploads the proof images first. Only uploadImgSucceed builds
 * and posts the ticket, so the ticket always carries the uploaded image addresses. The presenter's
 * two success callbacks close the loop: one fills in the amounts, and the other reports the ticket
 * number or that an earlier adjustment is still unconfirmed.
 */
package com.evrivo.order.ui.adjust_process

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.logic.adjust.IOperateAdjustContract
import com.evrivo.order.logic.adjust.OperateAdjustModel
import com.evrivo.order.logic.adjust.OperateAdjustPresent
import com.evrivo.order.util.OrderAmountUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.MoneyUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp

import java.math.BigDecimal

/**
 * 调整应结: changes what is settled (paid out) for one commission type of an order, sent as a
 * settlement ticket of type 2 (settleable part only) for finance to confirm.
 */
class AdjustPaymentActivity : BaseFrameActivity<OperateAdjustPresent, OperateAdjustModel>(), IOperateAdjustContract.View {

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_TYPE = "type"

        fun toHere(context: Context, orderId: Long, type: Int) {
            val intent = Intent(context, AdjustPaymentActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

    private var orderId: Long = 0
    /**
     * Commission type from the intent, 2 when absent; it picks the label in success and is sent as
     * the ticket's adjustType.
     */
    private var adjustType = 2
    // contract price when there is one, else the sales price: the base of the percentage
    private var amount: Long = 0
    /**
     * False while the computed result is negative, which blocks uploadEntity; it starts true, so
     * nothing is blocked before the amounts load.
     */
    private var payResultFit = true

    override fun getViewById(): Int = R.layout.activity_adjust_payment

    override fun initExtras() {
        super.initExtras()
        orderId = getExtras(EXTRA_ORDER_ID, 0L)
        adjustType = getExtras(EXTRA_TYPE, 2)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("调整应结")
        showProgressMsg("加载中...")
        mPresenter.getAdjustBasic(orderId, adjustType)
    }

    override fun initEvent() {
        super.initEvent()
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A change in either field recomputes the result line.
                setPayAmount()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        findViewById<EditText>(R.id.et_pay_per).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.et_pay_amount).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.tv_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val len = findViewById<EditText>(R.id.tv_content).length()
                // The counter shows the current length against 200.
                findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>${len}</font>/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { uploadEntity() }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { showRuleConfirmBackDialog() }
    }

    private fun setPayAmount() {
        val per = findViewById<EditText>(R.id.et_pay_per).text.toString()
        // calcAmount adds the percentage of amount to the fixed amount, matching the formula shown
        // in success; with a base of 10000元, 3% and 500元, the result is 800元, and an unparsable
        // percent is passed as null.
        val result = MoneyUtils.calcAmount(per.toBigDecimalOrNull(), amount, findViewById<EditText>(R.id.et_pay_amount).text.toString().toAmountLong())
        payResultFit = result >= 0
        findViewById<TextView>(R.id.tv_pay_result).text = "${result.toAmountString()}元"
    }

    private fun uploadEntity() {
        val per = findViewById<EditText>(R.id.et_pay_per).text.toString()
        val payAmount = findViewById<EditText>(R.id.et_pay_amount).text.toString()
        // At least one of percent or fixed amount is required, and either one alone is accepted.
        if (per.isEmpty() && payAmount.isEmpty()) {
            showToast("有必填内容未填写")
            return
        }
        if (OrderAmountUtil.etValue(per) > 10000) {
            showToast("填写的内容不正确,请仔细检查")
            return
        }
        // A negative fixed amount is refused when the percent counts as zero here.
        if (OrderAmountUtil.etPerValue(per) == BigDecimal.valueOf(0) && OrderAmountUtil.etValue(payAmount) < 0) {
            showToast("不允许输入负值金额")
            return
        }
        if (!payResultFit) {
            showToast("调整后的总价不允许负值金额")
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
        showProgressMsg("正在提交...")
        // Only the images go now; the ticket follows in uploadImgSucceed.
        mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
    }

    override fun success(result: OrderReceivableSettleableContainerResp) {
        closeProgressMsg()
        // A contract price above 0 is the base, and a null or 0 contract price falls back to the
        // sales price; the label below follows the same choice.
        amount = if (result.contractAmount != null && result.contractAmount > 0) result.contractAmount else result.salesAmount
        val amountName = if (result.contractAmount != null && result.contractAmount > 0) "合同总价" else "销售总价"
        findViewById<NameValueLayout>(R.id.nvAllAmount).setName(amountName)
        findViewById<NameValueLayout>(R.id.nvAllAmount).setValue(amount.toAmountString())
        findViewById<TextView>(R.id.tv_pay_amount_name).text = "$amountName x"
        findViewById<NameValueLayout>(R.id.nvReceableType).setValue(when (adjustType) {
            1 -> "客户会员服务费"
            2 -> "开发商基本佣金"
            3 -> "开发商跳点佣金"
            5 -> "开发商奖励"
            7 -> "包销溢价"
            else -> "其他应结"
        })
        if (!result.summaries.isNullOrEmpty()) {
            // Only the first summary is shown, as the current settleable part; for example, 3% of
            // a 10000元 base plus 500元 reads as 3%+500元=800元.
            val summary = result.summaries[0]
            val settleable = MoneyUtils.calcAmount(summary.settleablePercentOfPrice, amount, summary.settleableAmount ?: 0)
            findViewById<TextView>(R.id.tv_pay).text = "$amountName x${summary.settleablePercentOfPrice ?: 0}%+" +
                    "${(summary.settleableAmount ?: 0).toAmountString()}元=${settleable.toAmountString()}元"
        }
        // Recomputed because amount has just changed, and any values already typed must be applied
        // to the new base.
        setPayAmount()
    }

    override fun ReceivableFail(message: String) {
        onFail(-1, message)
    }

    override fun uploadImgSucceed(imgs: MutableList<String>) {
        val dto = AddReceivableSettleableTicketDto()
        dto.orderId = orderId
        dto.ticketAttaches = imgs
        dto.ticketType = 2
        dto.adjustType = adjustType.toByte()
        // A blank or unparsable field is sent as 0; the checks in uploadEntity mean at least one
        // of the two was filled.
        dto.settleablePercentOfPrice = findViewById<EditText>(R.id.et_pay_per).text.toString().toBigDecimalOrNull() ?: BigDecimal.valueOf(0)
        dto.settleableAmount = findViewById<EditText>(R.id.et_pay_amount).text.toString().toAmountLong() ?: 0
        dto.ticketNote = findViewById<EditText>(R.id.tv_content).text.toString()
        mPresenter.postAdjustReceivable(dto)
    }

    override fun uploadImgFailed(urlList: MutableList<String>) {
    }

    override fun success(result: Int) {
        // A positive result is the ticket number; 0 or less is shown as an earlier adjustment of
        // this item still awaiting confirmation.
        if (result > 0) {
            CommonDialogUtils.showTipDialog(this, "提交成功", "您调整应结的申请已发送给财务审核，审核单号:$result，请等待确认！", "success", View.OnClickListener {
                finish()
            })
        } else {
            // The button only closes the dialog, so the screen stays open for another try.
            CommonDialogUtils.showTipDialog(this, "提交失败", "该应结项前期调整尚未确认!", "fail", View.OnClickListener {
            })
        }
    }

    override fun success() {
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(findViewById<ImagePickerLayout>(R.id.image_picker_layout)))
    }
}
