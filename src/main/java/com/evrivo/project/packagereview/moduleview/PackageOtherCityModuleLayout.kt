/*
 * Shows, edits and deletes one other-city settleable rule made of a percent and an amount. The
 * current rule lives in settlementGuideSettleableRuleDto, which the host fills through setEdit,
 * setViewShow or setDetailViewShow. submit checks the amount input, builds a new DTO, posts it on
 * EventBus and finishes the hosting Activity. Delete asks for confirmation, then clears the DTO,
 * notifies the host and hides the layout. The context must be an Activity, and for delete it must
 * be an AddPackageRuleActivity.
 */
package com.evrivo.project.packagereview.moduleview

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.LinearLayout
import com.evrivo.project.R
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.evrivo.project.packagereview.ui.OtherCityRuleOperateActivity
import com.evrivo.project.util.PackageHelper
import com.evrivo.project.widget.AmountInfoLayout
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.settlement.api.dto.SettlementGuideSettleableRuleDto
import kotlinx.android.synthetic.main.package_rule_other_city_container.view.*
import org.greenrobot.eventbus.EventBus

class PackageOtherCityModuleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
              defStyleAttr :Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The edit icon passes this to the edit screen; setEdit, setViewShow, submit and delete each
     * replace or clear it.
     */
    var settlementGuideSettleableRuleDto: SettlementGuideSettleableRuleDto? = null
    private val packageHelper = PackageHelper()

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.package_rule_other_city_container, this)
        initEvent()
    }

    fun submit() {
        if (this.llOtherCityAmount.isEmpty()) {
            AndroidUtils.showMsg(context, "有必填内容未填写")
            return
        }
        // A negative amount is accepted only when a percent is also entered, so an empty percent
        // with an amount of -5 stops here.
        if (this.llOtherCityAmount.isPercentEmpty() && this.llOtherCityAmount.etAmountContentValue() < 0 ) {
            AndroidUtils.showMsg(context, "当填写合同总价，“输入金额”才允许填写负数")
            return
        }

        // Each submit creates a new DTO, and the result reaches other screens only through this
        // EventBus event before the activity closes.
        settlementGuideSettleableRuleDto = SettlementGuideSettleableRuleDto()
        settlementGuideSettleableRuleDto!!.settleableAmount = llOtherCityAmount.data.amount
        settlementGuideSettleableRuleDto!!.settleablePercentOfPrice = llOtherCityAmount.data.percent
        EventBus.getDefault().post(settlementGuideSettleableRuleDto)

        (context as Activity).finish()
    }

    private fun initEvent() {
        // The value passed here is null if no rule was set yet or it was deleted.
        iv_update_other_city.setOnClickListener { OtherCityRuleOperateActivity.toHere(context as Activity,  settlementGuideSettleableRuleDto)
        }
        iv_delete_other_city.setOnClickListener {
            val dialog = ConfirmDialog.Builder(context).setContent("是否要删除跨城通分利？")
                .setAutoDismiss(true)
                .setOnConfirmListener {
                    // The DTO is cleared before the host is told, so a later edit click passes
                    // null.
                    settlementGuideSettleableRuleDto = null
                    (context as AddPackageRuleActivity).setOtherCityDel()
                    this@PackageOtherCityModuleLayout.isVisible(false)
                }
                .create()
            dialog?.show((context as AddPackageRuleActivity).supportFragmentManager.beginTransaction(), "del_other")
        }
    }

    fun setAddShow() {
        ll_other_city_add.isVisible(true)
        llOtherCityView.isVisible(false)
    }

    fun setEdit(dto: SettlementGuideSettleableRuleDto) {
        ll_other_city_add.isVisible(true)
        llOtherCityView.isVisible(false)
        settlementGuideSettleableRuleDto = dto
        if (null != settlementGuideSettleableRuleDto) {
            // Fills the amount input with the stored percent and amount for editing.
            llOtherCityAmount.setData(AmountInfoLayout.PercentAndAmount(settlementGuideSettleableRuleDto!!.settleablePercentOfPrice,
                settlementGuideSettleableRuleDto?.settleableAmount))
        }
    }

    /**
    设置展示跨城通分利信息
     **/
    fun setViewShow(refresh: SettlementGuideSettleableRuleDto) {
        ll_other_city_add.isVisible(false)
        llOtherCityView.isVisible(true)
        settlementGuideSettleableRuleDto = refresh
        // The helper formats percent and amount into one string, which is then styled as a
        // spannable for display.
        val otherCityAmountStr = packageHelper.getPercentAndAmountStr(
            settlementGuideSettleableRuleDto?.settleablePercentOfPrice, settlementGuideSettleableRuleDto?.settleableAmount)

        val sbOtherCity = SpannableStringBuilder()
        tvOtherCityPay.text = sbOtherCity.append(packageHelper.getShowRuleSpannableString(context, otherCityAmountStr, true))
    }

    fun setDetailViewShow(refresh: SettlementGuideSettleableRuleDto) {
        // This is the read-only variant: it hides the edit and delete icons, shows ll_city_module,
        // then renders as setViewShow does.
        iv_update_other_city.isVisible(false)
        iv_delete_other_city.isVisible(false)
        ll_city_module.isVisible(true)
        setViewShow(refresh)
    }
}
