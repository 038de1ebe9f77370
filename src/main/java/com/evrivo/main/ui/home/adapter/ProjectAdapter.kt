/*
 * Binds each ProjectListEntity to one project list row, showing cover, name, district, manager,
 * online status, tags, commission text, recommendation counts, monthly task summary, average
 * price, level and life cycle. The constructor flag showOpt shows or hides the commission block,
 * the button bar and the task row, and decides whether their click listeners are registered.
 * canStick adds the stick button's listener. The dateType field, changed through setDateType,
 * picks the report title prefix, which is shown only when the user's permission indexType is 1.
 */
package com.evrivo.main.ui.home.adapter

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.ddxf.option.output.project.PMProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity

import kotlinx.android.synthetic.main.lv_item_project.view.*

import java.text.DecimalFormat

/**
 * showOpt defaults to true and canStick to false; a layoutResId passed in place of the default
 * must still contain every view id that convert reaches.
 */
class ProjectAdapter(
        private var showOpt: Boolean = true,
        layoutResId: Int = R.layout.lv_item_project,
        private var canStick: Boolean = false)
    : BaseQuickAdapter<ProjectListEntity, BaseViewHolder>(layoutResId) {

    // 月：3(默认)，周：2，日：1，全量：-1
    private var dateType = 3

    /**
     * Rows are recycled, so each view's text or visibility is set again on every bind rather than
     * only when it differs from the default.
     */
    override fun convert(helper: BaseViewHolder, item: ProjectListEntity) {
        with(helper.itemView) {
            // estateInfo can be null, and each use of detail below falls back to a placeholder or
            // hides its view.
            val detail = item.estateInfo

            //房源封面
            ivHouse.setImageResource(R.drawable.cm_ic_default_house)
            // The default image set just before keeps a recycled row from showing the previous
            // project's cover until the thumbnail loads.
            GlideUtils.displayThumbnail(context, ivHouse, detail?.houseCoverPhoto)

            //房源名
            tvHouseName.text = detail?.estateName ?: "--"
            // Reserves 225dp for the other views on the name's line; on a 1080px-wide screen at
            // density 3 the name gets at most 1080 - 675 = 405px.
            tvHouseName.maxWidth = AndroidUtils.getScreenWidth() - AndroidUtils.dip2px(mContext, 225f)

            //区域
            tvDistrict.text = "${detail?.cityName ?: ""} ${detail?.districtName ?: ""}"

            //项目经理
            tvPM.text = "项目经理: ${item.projectManagerName ?: "--"}"

            //扶植重点项目
            tvImportantProject.isVisible = item.isImportantProject

            //项目上线状态
            lblStatus.isVisible = true
            when (item.onlineStatus) {
                // Any onlineStatus other than 1 to 3 hides the label; it is made visible again
                // above for every row, so a recycled row does not keep it hidden.
                1 -> lblStatus.apply {    // 状态: 未上线
                    text = "未上线"
                    setTextColor(mContext.getResColor(R.color.cm_text_orange))
                    setBackgroundResource(R.drawable.btn_stroke_orange_r1)
                }
                2 -> lblStatus.apply {     //状态: 在线
                    text = "在线"
                    setTextColor(mContext.getResColor(R.color.cm_text_10))
                    setBackgroundResource(R.drawable.btn_stroke_blue_r1)
                }
                3 -> lblStatus.apply {    // 状态: 已下线
                    text = "已下线"
                    setTextColor(mContext.getResColor(R.color.cm_text_09))
                    setBackgroundResource(R.drawable.btn_stroke_999_r1)
                }
                else -> lblStatus.isVisible = false
            }

            //标签
            llTags.removeAllViews()
            // llTags was cleared just above, so a recycled row never keeps or duplicates the
            // previous item's tags; each tag becomes one label from createLabelView.
            if (!item.tags.isNullOrEmpty()) {//展示标签
                for (tag in item.tags) {
                    val label = createLabelView(tag)
                    llTags.addView(label)
                }
            }

            //悬赏规则
            rlCommission.isVisible = showOpt
            // An empty commission string is replaced by a prompt asking the user to set up a
            // commission plan.
            tvCommissionRule.text = if (!StringUtils.isEmpty(item.getCommissionStr())) item.getCommissionStr() else "无佣金方案，请设置"

            //是否支持保理
            tvFactoringTag.isVisible = item.isSupportFactoring

            //推荐数据
            tvRecord.asNumberFont().text = item.referralCount.toPositiveString()
            tvGuide.asNumberFont().text = item.guideCount.toPositiveString()
            tvPurchase.asNumberFont().text = item.purchaseCount.toPositiveString()
            tvBook.asNumberFont().text = item.bookingCount.toPositiveString()

            //操作按钮
            llBtns.isVisible = showOpt
            // Registered child clicks reach the adapter's item child click listener; with showOpt
            // false none of these buttons respond.
            if (showOpt) {
                helper.addOnClickListener(R.id.tvEnterPurchase)
                helper.addOnClickListener(R.id.tvLive)
                helper.addOnClickListener(R.id.tvHouseCircle)
                helper.addOnClickListener(R.id.tvSaleJournal)
                helper.addOnClickListener(R.id.tvProjectData)
                helper.addOnClickListener(R.id.tvPushEstate)
                helper.addOnClickListener(R.id.rlCommission)
                helper.addOnClickListener(R.id.rlSopInfo)

                // tvStick gets a listener only when the adapter was built with canStick true.
                if (canStick) {
                    helper.addOnClickListener(R.id.tvStick)
                }
            }

            //是否展示日月全数据
            val hasReport = (ConfigData.getInstance().userPermission?.indexType == 1)
            // A null userPermission gives hasReport false and hides the title.
            tv_report_title.isVisible = hasReport
            // Only the four dateType values set a prefix; any other value leaves whatever text the
            // recycled view last had.
            when(dateType){
                1 -> tv_report_title.text = "日："
                2 -> tv_report_title.text = "周："
                3 -> tv_report_title.text = "月："
                -1 -> tv_report_title.text = "全量："
            }

            //本月任务完成情况
            rlSopInfo.isVisible = showOpt
            val tvSopInfo = findViewById<TextView>(R.id.tvSopInfo)
            val fivSopInfo = findViewById<FontIconView>(R.id.fivSopInfo)
            // A missing SOP entry is treated the same as a completed one: the same praise text and
            // the same green icon.
            if(item.projectWeekSopDto == null) {
                tvSopInfo.text = "本月任务已完成，很棒哦"
                fivSopInfo.setTextColor(0xFF59D112.toInt())
            }else{
                if(item.projectWeekSopDto.isCompleted){
                    tvSopInfo.text = "本月任务已完成，很棒哦"
                    fivSopInfo.setTextColor(0xFF59D112.toInt())
                }else{
                    // Example: taskNum 3 and weekScore 5 give "本月还有3项任务未完成，积分-5", with 3 and -5
                    // rendered in red through Html.fromHtml.
                    val taskNum = item.projectWeekSopDto.taskUnFinishNum
                    val score = item.projectWeekSopDto.weekScore
                    val str = "本月还有<font color='#FF3B30'>" + taskNum + "</font>项任务未完成，" +
                            "积分<font color='#FF3B30'>-" + score + "</font>"
                    tvSopInfo.text = Html.fromHtml(str)
                    fivSopInfo.setTextColor(0xFFFC6158.toInt())
                }
            }

            //项目均价
            val tvPrice = findViewById<TextView>(R.id.tvHousePrice)
            // The price shows only when detail exists and avgPrice is above 0; an avgPrice of 0
            // still sets "0元/m²" on the hidden view.
            tvPrice.isVisible = detail != null && detail.avgPrice > 0
            tvPrice.text = if (detail != null) detail.avgPrice.toString() + "元/m²" else ""

            //项目属性
            val tvProjectLevel = findViewById<TextView>(R.id.tvProjectLevel)
            // projectLevel and, below, projectLifeCycle are hidden when null or empty.
            tvProjectLevel.isVisible = !item.projectLevel.isNullOrEmpty()
            tvProjectLevel.text = item.projectLevel

            //周期
            val tvPeriod = findViewById<TextView>(R.id.tvProjectTurnPeriod)
            tvPeriod.isVisible = !item.projectLifeCycle.isNullOrEmpty()
            tvPeriod.text = item.projectLifeCycle

        }
    }

    /**
     * Only stores the value; rows already on screen keep their old prefix until they are bound
     * again.
     */
    fun setDateType(type: Int) {//设置日、周、月、全量标识
        dateType = type
    }

    /**
     * Builds the text from the first rule's summary only, while the count in brackets covers all
     * rules. Example: percent 1.5, amount 0 and two rules give "1.50%/套 (2个方案)". A null summary
     * returns an empty string.
     */
    private fun parseCommission(item: PMProjectDetailOutput): String {
        if (item.rule.isNullOrEmpty()) {
            return "无佣金方案，请设置"
        }
        val sb = StringBuilder()
        val info = item.rule[0]
        if (info.summary != null) {
            if (info.summary.sumPayablePercentOfPrice > 0) {
                val df = DecimalFormat("##0.00")
                sb.append(df.format(info.summary.sumPayablePercentOfPrice) + "%")
            }

            //已有百分比且有金额时，加+号
            if (sb.isNotEmpty()) {
                // The plus sign appears only between a percent that was already appended and a
                // positive amount.
                if (info.summary.sumPayableAmount > 0)
                    sb.append("+")
            }

            //金额正常展示，百分比展示2位小数
            if (info.summary.sumPayableAmount != 0.toLong()) {
                sb.append("${info.summary.sumPayableAmount.toAmountString("##0")}")
            }
            // Any nonzero amount ends with "元/套"; a percent alone ends with "/套".
            if (info.summary.sumPayableAmount != 0.toLong()) sb.append("元/套") else if (info.summary.sumPayablePercentOfPrice > 0) sb.append(
                "/套")
            sb.append(" (" + item.rule.size + "个方案)")
        }
        return sb.toString()
    }

    /**
     * 创建标签view
     */
    private fun createLabelView(text: String, colorResId: Int = R.color.cm_text_10, bgResId: Int = R.drawable.cm_rect_blue_2r): View {
        // Each label wraps its text at 10sp, with 2dp padding on both sides and a 5dp right margin
        // that spaces it from the next tag.
        val labelView = TextView(mContext)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(0, 0, AndroidUtils.dip2px(mContext, 5f), 0)
        labelView.setPadding(AndroidUtils.dip2px(mContext, 2f), 0, AndroidUtils.dip2px(mContext, 2f), 0)
        labelView.layoutParams = lp
        labelView.gravity = Gravity.CENTER
        labelView.text = text
        labelView.textSize = 10f
        labelView.setTextColor(ContextCompat.getColor(mContext, colorResId))
        labelView.setBackgroundResource(bgResId)
        return labelView
    }

}
