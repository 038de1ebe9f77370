/*
 * Binds each ProjectCouponInfo into an item_project_coupon row of a BaseQuickAdapter list, filling
 * in the project name, the ID, an online-status badge and the coupon statistics. The mutable
 * couponType sets how a row is labelled and formatted: 2 shows deal counts in 套, and any other
 * value shows amounts in 元 and claim counts. The same field is read again when a row is clicked,
 * to build the route extra and pick the analytics event. A change therefore reaches clicks at
 * once, but reaches labels only when rows are bound again.
 */
package com.evrivo.project.plan.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.ProjectCouponInfo
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import kotlinx.android.synthetic.main.item_project_coupon.view.*

class ProjectCouponAdapter : BaseQuickAdapter<ProjectCouponInfo, BaseViewHolder>(R.layout.item_project_coupon) {
    
    // Read both by convert and by every row's click listener. The values 1 and 2 have their own
    // event names, and any other value logs the share-coupon event.
    var couponType: Int = 1

    override fun convert(helper: BaseViewHolder, item: ProjectCouponInfo) {
        helper.itemView.tv_house_name.text = item.estateName
        helper.itemView.tv_project_id.text = "项目ID：${item.projectId}"
        // Rows are reused, so the badge is shown first on every bind. It is hidden again only for
        // a status other than 0 or 1, so a row that once held such a status does not stay hidden.
        helper.itemView.lblStatus.isVisible(true)
        when(item.onlineStatus) {
            0 -> {
                helper.itemView.lblStatus.text = "已下线"
                helper.itemView.lblStatus.setTextColor(getResColor(mContext, R.color.cm_text_09))
                helper.itemView.lblStatus.setBackgroundResource(R.drawable.btn_stroke_999_r1)
            }
            1 -> {
                helper.itemView.lblStatus.text = "在线"
                helper.itemView.lblStatus.setTextColor(getResColor(mContext, R.color.cm_text_10))
                helper.itemView.lblStatus.setBackgroundResource(R.drawable.btn_stroke_blue_r1)
            }
            else -> {
                helper.itemView.lblStatus.isVisible(false)
            }
        }
        if (couponType == 2) {
            helper.itemView.tv_wait_value_title.text = "目标成交"
            helper.itemView.tv_already_value_title.text = "实际成交"
            helper.itemView.tv_already_coupon_value_title.text = "已提现数"
            helper.itemView.tv_person_number_title.text = "待提现数"
            helper.itemView.tv_total_budget_title.isVisible(false)
            helper.itemView.tv_total_budget.isVisible(false)
        } else {
            helper.itemView.tv_wait_value_title.text = "待兑金额"
            helper.itemView.tv_already_value_title.text = "已兑金额"
            helper.itemView.tv_already_coupon_value_title.text = "已领券数"
            helper.itemView.tv_person_number_title.text = "领券人数"
        }
        // When a coupon is present, couponType 2 fills four deal-count fields in 套 and does not
        // write the budget. Other types also fill the budget and format the amounts through
        // toAmountDynamicString.
        item.coupon?.apply {
            if (couponType == 2) {
                helper.itemView.tv_wait_value.text = "${this.targetDealNum}套"
                helper.itemView.tv_already_value.text = "${this.actualDealNum}套"
                helper.itemView.tv_already_coupon_value.text = "${this.alreadyWithdrawalSets}套"
                helper.itemView.tv_person_number.text = "${this.waitingWithdrawalSets}套"
            } else {
                helper.itemView.tv_total_budget.text = "${totalBudget.toAmountDynamicString()}元"
                helper.itemView.tv_wait_value.text = "${waitingExchangeAmounts.toAmountDynamicString()}元"
                helper.itemView.tv_already_value.text = "${exchangedAmounts.toAmountDynamicString()}元"
                helper.itemView.tv_already_coupon_value.text = "${gainedQuantities}"
                helper.itemView.tv_person_number.text = "${gainedUserQuantities}"
            }
        } ?: kotlin.run {
            // A missing coupon sets all five fields to zero with the type's unit, for example "0套"
            // for couponType 2 and "0元" for anything else.
            helper.itemView.tv_total_budget.text = "0${if(couponType == 2) "套" else "元"}"
            helper.itemView.tv_wait_value.text = "0${if(couponType == 2) "套" else "元"}"
            helper.itemView.tv_already_value.text = "0${if(couponType == 2) "套" else "元"}"
            helper.itemView.tv_already_coupon_value.text = "0${if(couponType == 2) "套" else "元"}"
            helper.itemView.tv_person_number.text = "0${if(couponType == 2) "套" else "元"}"
        }
        // The listener is replaced on each bind, so a reused row always sends the projectId of the
        // item now shown.
        helper.itemView.ll_project_coupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/project/page/sales_center_coupon")
                    .withInt("couponType", couponType)
                    .withLong("projectId", item.projectId)
                    .navigation()
                // The event is logged after navigation is requested, and it is chosen by the
                // couponType at click time, not at bind time.
                if(couponType == 1) {
                    StatisticUtil.onEvent(mContext, "带看券页_详情点击")
                } else if(couponType == 2) {
                    StatisticUtil.onEvent(mContext, "成交券页_详情点击")
                } else {
                    StatisticUtil.onEvent(mContext, "分享券页_详情点击")
                }
            }
        })
    }
}
