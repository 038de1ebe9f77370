/*
 * Shows a confirmation screen for one commission item and sends the amount the user confirms as
 * settleable. The screen is reached by route and reads an ApplyFactoringInfoDto from its intent in
 * initExtras, before initViews fills read-only fields, two condition indicators and the agent rows
 * from it. The user types an amount, which is limited to two decimals as they type. confirm checks
 * the conditions and the amount, then calls the presenter's confirmSettleable. The success
 * callback shows a toast, closes the screen and posts RefreshCommissionEvent, while the other
 * contract callbacks do nothing here.
 */
package com.evrivo.order.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshCommissionEvent
import com.evrivo.order.logic.commission.OperateCommissionModel
import com.evrivo.order.logic.customer.IOperaterCommissionContract
import com.evrivo.order.logic.customer.OperateCommissionPresenter
import com.evrivo.order.util.OrderAmountUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.EventHelper
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp

@Route(path = "/order/page/commission_confirm_complete")
class CommissionConfirmCompleteActivity : BaseFrameActivity<OperateCommissionPresenter, OperateCommissionModel>(), IOperaterCommissionContract.View {

    companion object {
        /**
         * Intent key under which the caller must put a Serializable ApplyFactoringInfoDto.
         */
        val EXTRA_INFO = "info"
    }

    /**
     * Set only in initExtras, so the base class must call initExtras before initViews or any click
     * handler reads it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mInfo: ApplyFactoringInfoDto

    override fun getViewById(): Int = R.layout.activity_commission_confirm_complete

    override fun initExtras() {
        super.initExtras()
        // If the extra is absent, the cast of null to a non-null type throws, so the screen cannot
        // open without it.
        mInfo = intent.getSerializableExtra(EXTRA_INFO) as ApplyFactoringInfoDto
    }

    override fun initViews() {
        super.initViews()

        ARouter.getInstance().inject(activity)

        mTitleBar.setTitleText("确认可结")

        // The notice row opens a tip dialog that explains how the remaining settleable amount
        // shown in tv_reset_amount is worked out.
        findViewById<LinearLayout>(R.id.ll_notice).setOnClickListener {

            CommonDialogUtils.showTipDialog(activity as FragmentActivity,
                    "剩余达到可结条件佣金",
                    "达到了可结条件，但尚未被确认可结，所以经纪商户无法请佣的那部分佣金：\n\n1.如果应结佣金>已收回款，则该值为：回款金额-可结佣金 \n\n2.如果应结佣金≤已收回款，则该值为：应结佣金-可结佣金-闪佣宝抵押金额", "notices")


        }

        // Codes 1 to 7 each get their own label; any other value, including 0 or a new code, falls
        // to the generic else label.
        val commissionType = when (mInfo.commissionType) {
            1 -> "客户会员服务费(外佣)"
            2 -> "开发商基本佣金(外佣)"
            3 -> "开发商跳点佣金(外佣)"
            4 -> "开发商月费(外佣)"
            5 -> "开发商奖励(外佣)"
            6 -> "预约金(外佣)"
            7 -> "包销溢价(外佣)"
            else -> "其他应收"
        }
        findViewById<NameValueLayout>(R.id.tv_commission_type).setValue(commissionType)
        findViewById<NameValueLayout>(R.id.tv_should_receive).setValue(mInfo.receivableAmountStr)
        findViewById<NameValueLayout>(R.id.tv_already_receive).setValue(mInfo.receivedAmountStr)
        findViewById<NameValueLayout>(R.id.tv_should_balance).setValue(mInfo.orderCommissionAmountStr)
        findViewById<NameValueLayout>(R.id.tv_quick_order_apply).setValue(mInfo.orderApplyAmountStr)
        findViewById<NameValueLayout>(R.id.tv_before_discount_recoverable).setValue(mInfo.beforeDiscountRecoverableAmountStr)
        findViewById<NameValueLayout>(R.id.tv_can_balance_commission).setValue(mInfo.orderSettleableAmountStr)



        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get
        // bounds from their minimum size first.
        val checked = ContextCompat.getDrawable(activity, R.drawable.commission_checked)!!
        checked.setBounds(0, 0, checked.minimumWidth, checked.minimumHeight)

        val uncheck = ContextCompat.getDrawable(activity, R.drawable.commision_unreachable)!!
        uncheck.setBounds(0, 0, uncheck.minimumWidth, uncheck.minimumHeight)


        val tvCusSign = findViewById<TextView>(R.id.tv_customer_sign)
        // A flag of 0 hides its indicator. A flag of 2 shows the checked icon in green, and any
        // other non-zero value shows the unreachable icon in grey. confirm treats 1 as unmet.
        tvCusSign.isVisible(mInfo.normalSign != 0)
        val tvCusPay = findViewById<TextView>(R.id.tv_customer_pay)
        tvCusPay.isVisible(mInfo.normalPayback != 0)

        if (mInfo.normalSign == 2) {
            findViewById<TextView>(R.id.tv_customer_sign).setCompoundDrawables(checked, null, null, null)
            findViewById<TextView>(R.id.tv_customer_sign).setTextColor(getResColor(this, R.color.color_15BC83))
        } else {
            findViewById<TextView>(R.id.tv_customer_sign).setCompoundDrawables(uncheck, null, null, null)
            findViewById<TextView>(R.id.tv_customer_sign).setTextColor(getResColor(this, R.color.cm_text_09))
        }

        if (mInfo.normalPayback == 2) {
            findViewById<TextView>(R.id.tv_customer_pay).setCompoundDrawables(checked, null, null, null)
            findViewById<TextView>(R.id.tv_customer_pay).setTextColor(getResColor(this, R.color.color_15BC83))
        } else {
            findViewById<TextView>(R.id.tv_customer_pay).setCompoundDrawables(uncheck, null, null, null)
            findViewById<TextView>(R.id.tv_customer_pay).setTextColor(getResColor(this, R.color.cm_text_09))
        }

        // Only commissionType 1 labels the payment indicator as a customer payment; every other
        // type labels it as a developer payment.
        val payText = if (1 == mInfo.commissionType) "客户付款" else "开发商付款"
        findViewById<TextView>(R.id.tv_customer_pay).text = payText
        findViewById<TextView>(R.id.tv_reset_amount).text = "剩余达到可结条件佣金: ${mInfo.orderNoApplyAmountStr}"

        // Company and store values get four leading spaces, and the agent value gets none.
        findViewById<TextBasicItemLayout>(R.id.tv_agent_company).setContent("    ${mInfo.agentCompanyName}")
        findViewById<TextBasicItemLayout>(R.id.tv_agent_store).setContent("    ${mInfo.agentStore}")
        findViewById<TextBasicItemLayout>(R.id.tv_agent).setContent(mInfo.agent)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { confirm() }


        findViewById<NameValueLayout>(R.id.tv_confirm_can_balance).etValue.hint = "填写可结佣金"

        // The watcher only acts in onTextChanged; the other two callbacks are empty.
        findViewById<NameValueLayout>(R.id.tv_confirm_can_balance).etValue.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // On each change OrderAmountUtil keeps at most 2 digits after the decimal point,
                // so confirm never receives more precision than that.
                OrderAmountUtil.setEditViewDigitNum(s, findViewById<NameValueLayout>(R.id.tv_confirm_can_balance).etValue, 2)
            }
        })
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. First the
     * conditions, then empty input, then zero, then the upper limit. Only when all pass does it
     * call the presenter.
     */
    private fun confirm() {
        // Only a flag of exactly 1 blocks; a hidden indicator with flag 0 does not stop the
        // confirm.
        if (mInfo.normalSign == 1 || mInfo.normalPayback == 1) {
            showToast("可结条件未达成")
            return
        }
        val could = findViewById<NameValueLayout>(R.id.tv_confirm_can_balance).value

        if (TextUtils.isEmpty(could)) {
            showToast("请输入本次确认可结金额")
            return
        }

        // For example, with a remaining amount of "100.00", an input of "0.00" parses to 0.0 and
        // is rejected as zero. "150" is above 100.0 and rejected. "100" equals the limit and is
        // sent.
        val couldNum = could.toDouble()
        val remain = mInfo.orderNoApplyAmountStr.toDouble()
        if (couldNum == 0.0) {
            showToast("金额不能为0")
            return
        }
        if (couldNum > remain) {
            showToast("输入的金额不能大于剩余达到可结条件佣金")
            return
        }

        // The amount goes on as a Double, together with the order id and the commission type of
        // this item.
        mPresenter.confirmSettleable(mInfo.orderId, mInfo.commissionType, couldNum)
    }

    /**
     * The presenter calls this back after confirmSettleable succeeds.
     */
    override fun confirmSettleableSuccess() {
        showToast("确认可结成功")
        finish()
        // The event is posted after finish(); finish only schedules the close, so this line still
        // runs and lets listening screens reload their commission data.
        EventHelper.postEvent(RefreshCommissionEvent())
    }


    /**
     * This and the callbacks below it are required by the View contract but take no action on this
     * screen.
     */
    override fun doSubmit() {

    }

    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
    }

    override fun showCommissionDetailRespInfo(response: CommissionDetailResp) {

    }

    override fun showApplyFactoringInfo(response: ApplyFactoringInfoDto) {

    }

    override fun getPredictValue(value: String, index: Int) {

    }

    override fun checkFactoringSuccess(commissionType: Int) {

    }

    override fun applyFactoringSuccess() {

    }

    override fun applyFactoringFail(rspMsg: String?) {

    }

    override fun showOrderProfitRateValue(profitRateLis: List<CalGrossProfitMarginResp>) {
    }

    override fun showOrderProfitRateValueFail() {
    }

    override fun uploadImgSucceed(urlList: List<String>) {
    }

    override fun showConfirmSettleableInfo(response: ApplyFactoringInfoDto) {

    }

}
