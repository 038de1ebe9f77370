/*
 * Builds one card per CouponInfoResp: its ID, face amount, budget line, validity dates, last
 * action text and a coloured review-status label, plus a delete button and an on/off toggle.
 * convert rebinds the whole card each time a row is shown. It routes taps on the card, the delete
 * button and the toggle to selectListener, passing the coupon ID and the adapter position read at
 * tap time. The toggle check reads the adapter's whole data list (mData), so each row's state
 * depends on the flags of the other items. The toggle only flips its view, so item flags stay as
 * last bound until the listener updates them.
 */
package com.evrivo.project.packagereview.adapter

import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.projo.CouponInfoResp
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toFullDateString

class GouponListAdapter(mDatas: List<CouponInfoResp>) : BaseQuickAdapter<CouponInfoResp, BaseViewHolder>(R.layout.item_goupon_manager, mDatas) {

    interface OnCouponSelectListener {
        /**
         * 点击条目
         */
        fun onSelect(couponId: Long, p: Int)

        /**
         * 操作状态开关
         */
        fun onOpenStatus(couponId: Long, status: Int, p: Int)

        /**
         * 删除奖券
         */
        fun onRemove(couponId: Long, p: Int)
    }

    /**
     * Nullable, and every callback uses a safe call, so taps made before a listener is set do
     * nothing.
     */
    var selectListener: OnCouponSelectListener ?= null

    fun setOnSelectListener(onSelectListener: OnCouponSelectListener) {
        selectListener = onSelectListener
    }

    override fun convert(helper: BaseViewHolder, item: CouponInfoResp) {
        val itemView = helper.itemView

        itemView.findViewById<TextView>(R.id.tv_goupon_id).text = "奖券配置ID: ${item.couponId}"

        itemView.findViewById<TextView>(R.id.tv_goupon_amount).text = "奖券面额: ${item.couponBaseAmount}元"

        var tips = ""
        val exchangableAmounts = item.couponExchangableAmounts
        // A null or non-positive amount leaves tips empty. For 300 the suffix becomes "(已生效:
        // 300元)" wrapped in an orange font tag, which Html.fromHtml below turns into coloured text
        // after the budget.
        if (exchangableAmounts != null && exchangableAmounts > 0) {
            tips = "(已生效: ${exchangableAmounts}元)"
            tips = "<font color='#F86E21'>$tips</font>"
        }
        // A null budget shows placeholder text instead of "null元".
        val spec = if (item.couponMaxBudgets != null) "最高兑换预算: ${item.couponMaxBudgets}元 " else "最高兑换预算: 暂无数据 "
        itemView.findViewById<TextView>(R.id.tv_goupon_most_amount).text = Html.fromHtml("$spec$tips")

        val startTime = toFullDateString(item.startTime, "yyyy.MM.dd")
        val endTime = toFullDateString(item.expireTime, "yyyy.MM.dd")
        itemView.findViewById<TextView>(R.id.tv_goupon_date).text = "带看有效期: $startTime - $endTime"

        itemView.findViewById<TextView>(R.id.tv_content).text = item.lastActionDescription

        // Row views are recycled, so the delete button, toggle visibility and toggle selection are
        // reset here before the status branch sets them again. Without this, a reused view would
        // keep the previous row's buttons.
        itemView.findViewById<TextView>(R.id.tv_del).isVisible(false)
        itemView.findViewById<TextView>(R.id.tv_open_status).isVisible(false)
        itemView.findViewById<TextView>(R.id.tv_open_status).isSelected = false

        // 0-城市总监审核中， 1-数据专员审核中， 2-审核通过， 3-审核拒绝
        val step = when(item.couponWorkflowStatus) {
            // Codes 0 and 1 differ only in label and share orange. Only code 2 lets the toggle's
            // selected state follow item.valid, and only code 3 shows the delete button. Any other
            // code gets the red "其他" label.
            0 -> {
                itemView.findViewById<TextView>(R.id.tv_process).setTextColor(ContextCompat.getColor(itemView.context, R.color.cm_text_orange))
                "城市总监审核中"
            }
            1 -> {
                itemView.findViewById<TextView>(R.id.tv_process).setTextColor(ContextCompat.getColor(itemView.context, R.color.cm_text_orange))
                "数据专员审核中"
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.tv_open_status).isSelected = item.valid
                itemView.findViewById<TextView>(R.id.tv_process).setTextColor(ContextCompat.getColor(itemView.context, R.color.color_15BC83))
                "审核通过"
            }
            3 -> {
                itemView.findViewById<TextView>(R.id.tv_del).isVisible(true)
                itemView.findViewById<TextView>(R.id.tv_process).setTextColor(ContextCompat.getColor(itemView.context, R.color.cm_status_red))
                "审核拒绝"
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tv_process).setTextColor(ContextCompat.getColor(itemView.context, R.color.cm_status_red))
                "其他"
            }
        }
        // Toggle visibility comes only from showConfigStatusBtn and overrides the reset above,
        // whatever the status code.
        itemView.findViewById<TextView>(R.id.tv_open_status).isVisible(item.showConfigStatusBtn)
        itemView.findViewById<TextView>(R.id.tv_process).text = step

        itemView.findViewById<TextView>(R.id.tv_del).setOnClickListener {
            selectListener?.onRemove(item.couponId, helper.adapterPosition)
        }

        itemView.findViewById<TextView>(R.id.tv_open_status).setOnClickListener {
            var hasOpen = false
            // hasOpen takes showConfigStatusBtn from the first item whose valid is true, then
            // stops. With [A valid=false, B valid=true showBtn=true, C], hasOpen is true. If no
            // item is valid, or that first valid item has showBtn false, hasOpen stays false and
            // any toggle may switch on.
            for (idx in mData.indices) {
                if (mData[idx].valid) {
                    hasOpen = mData[idx].showConfigStatusBtn
                    break
                }
            }
            if (hasOpen) {
                // When hasOpen is true, an unselected toggle is blocked with a message. A selected
                // toggle can still be switched off.
                if (itemView.findViewById<TextView>(R.id.tv_open_status).isSelected.not()) {
                    AndroidUtils.showMsg(itemView.context, "一次只能发放一种带看券哦")
                    return@setOnClickListener
                }
            }
            // This flips only the view state. The listener gets 1 for now on and 0 for now off,
            // and item.valid is not changed here.
            itemView.findViewById<TextView>(R.id.tv_open_status).isSelected = itemView.findViewById<TextView>(R.id.tv_open_status).isSelected.not()
            selectListener?.onOpenStatus(item.couponId, if (itemView.findViewById<TextView>(R.id.tv_open_status).isSelected) 1 else 0, helper.adapterPosition)
        }

        helper.itemView.setOnClickListener {
            selectListener?.onSelect(item.couponId, helper.adapterPosition)
        }

        itemView.findViewById<TextView>(R.id.tv_expired).isVisible(item.expired)
        // tv_temp appears only on the last row. With itemCount 5, only position 4 shows it.
        itemView.findViewById<TextView>(R.id.tv_temp).isVisible(helper.adapterPosition == itemCount - 1)
    }

}
