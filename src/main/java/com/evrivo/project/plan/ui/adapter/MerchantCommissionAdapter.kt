package com.evrivo.project.plan.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.MerchantCommissionInfo
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.ddxf.pojo.house.House
import com.elroro.hydrofoil.Hydrofoil
import kotlinx.android.synthetic.main.item_merchant_commission.view.*

class MerchantCommissionAdapter : BaseQuickAdapter<MerchantCommissionInfo, BaseViewHolder>(R.layout.item_merchant_commission) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MerchantCommissionInfo) {
        helper.itemView.apply {
            tv_house_name.text=item.estateName
            tv_project_id.text="项目ID："+item.projectId

            // The badge is made visible first because a recycled row may have been hidden by the
            // else branch for an earlier item, so only status 0 and 1 keep it shown.
            lblStatus.isVisible(true)
            when (item.onlineStatus) {
                0 -> {
                    lblStatus.text = "已下线"
                    lblStatus.setTextColor(mContext.getResColor(R.color.cm_text_09))
                    lblStatus.setBackgroundResource(R.drawable.btn_stroke_999_r1)
                }
                1 ->  {
                    lblStatus.text = "在线"
                    lblStatus.setTextColor(mContext.getResColor(R.color.cm_text_10))
                    lblStatus.setBackgroundResource(R.drawable.btn_stroke_blue_r1)
                }
                else -> lblStatus.isVisible(false)
            }
            if (item.commission==null){
                tv_total_commission.text = "0.00万元"
                tv_already_value.text="0.00元"
                tv_wait_value.text="0.00元"
                tv_can_value.text="0.00元"
                tv_not_value.text="0.00元"
            }else{
                val commission = item.commission
                // A null total shows 0.00万元; otherwise the value is turned into a string and
                // divided by 1000000, so 12345678 becomes 12.345678 before the ###,##0.00 pattern
                // is applied.
                tv_total_commission.text = commission.commissionTotalAmount?.let{"${it.toString().div("1000000").toAmountString("###,##0.00")}万元"}?:("0.00万元")

                // The order here must match valueViewArray below (settled, applying, waiting to
                // apply, unqualified), since the loop pairs them by index.
                val amountArray = longArrayOf(commission.settledTotalAmount?:0, commission.applyingTotalAmount?:0,
                        commission.waitApplyTotalAmount?:0, commission.unqualifiedTotalAmount?:0)
                        for (i in amountArray){
                            Math.max(i,0)
                        }
                val valueViewArray = arrayOf(tv_already_value, tv_wait_value, tv_can_value, tv_not_value)
                for (i in 0..3) {
                    valueViewArray[i].text = "${amountArray[i].toAmountString("###,##0.00")}元"
                }
            }

            ll_merchant_commission.setOnClickListener {
                var house = House()
                house.projectId = (item.projectId).toInt()
                house.branchId = item.branchId
                house.houseId = (item.estateId).toInt()
                house.houseName = item.estateName
                // mContext is cast to Activity, so this adapter must be attached to a list whose
                // context is an Activity, and only projectId reaches the route.
                Hydrofoil.getInstance().open(mContext as Activity, "flutter://agent_commission",
                        mapOf("projectId" to item.projectId))
                StatisticUtil.onEvent(mContext,"商户结佣页_详情点击")
            }
        }
    }

    private fun parseData(amount: Long?, unit: String): String {
        return amount?.let { "${it.toAmountString()}$unit" }?:("0.00$unit")
    }

}
