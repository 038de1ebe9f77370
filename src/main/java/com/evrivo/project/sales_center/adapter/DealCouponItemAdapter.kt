/*
 * Binds each DealCouponInfo to a card that shows its batch id, amounts, dates, competitor answers,
 * commission terms and deal progress, each as a grey HTML label padded with em spaces and followed
 * by a value, parsed through Html.fromHtml. Helper methods turn nullable counts, period codes and
 * 1/other flags into display text. An open-status toggle switches a coupon on at once, or off only
 * after a confirmation dialog. Both paths, like a tap on the card, report back through
 * selectListener, which must be set beforehand or the events are dropped.
 */
package com.evrivo.project.sales_center.adapter

import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.projo.DealCouponInfo
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString

class DealCouponItemAdapter(mData: MutableList<DealCouponInfo>) : BaseQuickAdapter<DealCouponInfo, BaseViewHolder>(R.layout.item_deal_coupon_open, mData) {
    var selectListener: OnSaleCenterCouponSelectListener? = null
    var couponType: Int = 1
    override fun convert(helper: BaseViewHolder, item: DealCouponInfo) {
        val view = helper.itemView
        view.findViewById<TextView>(R.id.tv_goupon_id).text = "发行批次ID: " + item.activityId
        var text = "<font color='#666666'>奖券面额</font>&#8195;&#8195;&#8195;" + item.couponBaseAmount.toAmountDynamicString() + "元 (" + item.taxPayer + ")"
        view.findViewById<TextView>(R.id.tv_goupon_amount).text = Html.fromHtml(text)

        text = "<font color='#666666'>活动期限</font>&#8195;&#8195;&#8195;" + DateUtils.getDateFromTimestamp(item.startTime, "yyyy.MM.dd") + "-" + DateUtils.getDateFromTimestamp(item.expireTime, "yyyy.MM.dd")
        view.findViewById<TextView>(R.id.tv_goupon_date).text = Html.fromHtml(text)

        text = "<font color='#666666'>兑换节点</font>&#8195;&#8195;&#8195;" + item.exchangeNode
        view.findViewById<TextView>(R.id.tv_exchanged_node).text = Html.fromHtml(text)

        text = "<font color='#666666'>目标成交套数</font>&#8195;" + item.targetDealNum + "套"
        view.findViewById<TextView>(R.id.tv_target_deal_amount).text = Html.fromHtml(text)

        // Budget is base amount times target deals, or the literal 0 when the target is null; for
        // example a base amount of 200 with 15 target deals gives 3000 before formatting.
        text = "<font color='#666666'>总预算</font>&#8195;&#8195;&#8195;&#8195;" + (if (item.targetDealNum == null) "0" else (item.couponBaseAmount * item.targetDealNum).toAmountDynamicString()) + "元"
        view.findViewById<TextView>(R.id.tv_total_budget).text = Html.fromHtml(text)

        text = "<font color='#666666'>是否有竞对</font>" + "&#8195;" + "&#8195;" + getTrueFalseStr(item.existCompetitor == 1)
        view.findViewById<TextView>(R.id.tv_has_competitor).text = Html.fromHtml(text)

        text = "<font color='#666666'>竞对是否垫佣</font>" + "&#8195;" + getTrueFalseStr(item.competitorAdvance == 1)
        view.findViewById<TextView>(R.id.tv_competitor_commission).text = Html.fromHtml(text)
        text = "<font color='#666666'>贝壳是否进场</font>" + "&#8195;" + getTrueFalseStr(item.competitor == 1)
        view.findViewById<TextView>(R.id.tv_beike_join).text = Html.fromHtml(text)
        text = "<font color='#666666'>商户分佣比例</font>&#8195;" + item.projectGrossProfit.toAmountDynamicString() + "%"
        view.findViewById<TextView>(R.id.tv_project_profit).text = Html.fromHtml(text)

        text = "<font color='#666666'>商户套均佣金</font>&#8195;" + item.commissionAverage + "元"
        view.findViewById<TextView>(R.id.tv_avg_commission).text = Html.fromHtml(text)
        text = "<font color='#666666'>项目结佣周期</font>&#8195;" + getProjectPeriod(item.projectCommissionPeriod)
        view.findViewById<TextView>(R.id.tv_commission_period).text = Html.fromHtml(text)



        view.findViewById<TextView>(R.id.tv_target_amount).text = getParseValue(item.targetDealNum, "目标成交", "套")
        view.findViewById<TextView>(R.id.tv_real_amount).text = getParseValue(item.actualDealNum, "实际成交", "套")
        // The rate is a fraction shifted two decimal places and truncated to a whole percent:
        // 0.456 becomes 45.6, then 45, shown as 45%.
        view.findViewById<TextView>(R.id.tv_finish_percent).text = getParseValue(item.dealNumRate.toBigDecimal().movePointRight(2).toLong(), "完成率" + "&#8195;", "%")
        view.findViewById<TextView>(R.id.tv_already_cash).text = getParseValue(item.alreadyWithdrawalSets, "已提现" + "&#8195;", "套")
        view.findViewById<TextView>(R.id.tv_wait_cash).text = getParseValue(item.waitingWithdrawalSets, "待提现" + "&#8195;", "套")
        view.findViewById<TextView>(R.id.tv_wait_exchanged).text = getParseValue(item.waitingRedemption, "待兑换" + "&#8195;", "套")

        // The toggle's selected state is reset from item.valid on every bind, so a recycled view
        // never keeps the previous row's state; selected means the activity is open.
        view.findViewById<TextView>(R.id.tv_open_status).isVisible(item.showConfigStatusBtn)
        view.findViewById<TextView>(R.id.tv_open_status).isSelected = item.valid
        // An open toggle asks for confirmation before reporting status 0, while a closed one flips
        // to selected at once and reports status 1; the position is read at click time, not at
        // bind time.
        view.findViewById<TextView>(R.id.tv_open_status).setOnClickListener { _ ->
            //判断当前点击状态，如果是开启中，再次点击则需要提示，如果是关闭中，则直接点击开启
            if (view.findViewById<TextView>(R.id.tv_open_status).isSelected) {
                //开启中，确认后关闭
                showConfirmDialog(item.activityId, view.findViewById(R.id.tv_open_status), helper.adapterPosition)
            } else {
                //关闭中，直接执行开启的逻辑
                view.findViewById<TextView>(R.id.tv_open_status).isSelected = !view.findViewById<TextView>(R.id.tv_open_status).isSelected
                selectListener?.onOpenStatus(item.activityId, 1, helper.adapterPosition)
            }
        }
        // The review-status row appears only when the toggle is hidden, historyOpen is not 1 and
        // the coupon has not expired.
        view.findViewById<LinearLayout>(R.id.ll_review_status).isVisible(!item.run { showConfigStatusBtn || historyOpen == 1 || expired })

        view.findViewById<TextView>(R.id.tv_review_status).text = item.auditStatus
        view.findViewById<TextView>(R.id.tv_goupon_expired).isVisible(item.expired)
        helper.itemView.setOnClickListener { _ ->
            if (selectListener != null) {
                // A card tap reports the activity id and current position, with a fixed 2 as the
                // type argument.
                selectListener?.onSelect(item.activityId, helper.adapterPosition, 2)
            }
        }
    }

    /**
     * 显示弹窗
     */
    private fun showConfirmDialog(couponId: Long, view: TextView, position: Int) {
        // The toggle stays selected until the user confirms; cancelling leaves both the view and
        // the listener untouched.
        val confirmDialog = ConfirmDialog.Builder(mContext)
                .setContent("确认关闭该活动？关闭后活动将无法再次打开，且不再对经纪人展示。")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setOnConfirmListener(View.OnClickListener {
                    view.isSelected = !view.isSelected
                    selectListener?.onOpenStatus(couponId, 0, position)
                })
                .create()
        // The adapter's context must be an AppCompatActivity, since the dialog is shown through
        // its support fragment manager; any other context fails the cast.
        confirmDialog.show(((mContext) as AppCompatActivity).supportFragmentManager, "closeDialog")
    }

    /**
     * Builds a grey title plus value and unit, or the title plus -- when the count is null, so a
     * missing number never renders as the text null.
     */
    private fun getParseValue(data: Long?, title: String, unit: String): Spanned {
        val result = data?.let {
            return@let "<font color='#666666'>$title</font>&#8195;$data$unit"
        }
                ?: "<font color='#666666'>$title</font>&#8195;--"
        return Html.fromHtml(result)
    }

    fun setOnSelectListener(onSelectListener: OnSaleCenterCouponSelectListener) {
        this.selectListener = onSelectListener
    }

    /**
     * Codes 1 to 4 name commission periods; any other code, including 0, shows --.
     */
    private fun getProjectPeriod(data: Int): String {
        return when (data) {
            1 -> "3个月"
            2 -> "6个月"
            3 -> "9个月"
            4 -> "超过12个月"
            else -> "--"
        }
    }

    /**
     * Callers pass comparisons with 1, so any flag value other than 1 shows the negative answer.
     */
    private fun getTrueFalseStr(data: Boolean) = if (data) "是" else "否"

    /**
     * 奖券列表操作监听
     */
    interface OnSaleCenterCouponSelectListener {
        /**
         * 选中
         */
        fun onSelect(couponId: Long, position: Int, couponType: Int)

        /**
         * 删除
         */
        fun onRemove(couponId: Long, position: Int)

        /**
         * 开启状态切换
         */
        fun onOpenStatus(couponId: Long, status: Int, position: Int)
    }
}
