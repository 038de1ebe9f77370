package com.evrivo.project.main

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.event.PlanStatusEnum
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.nh.ddxf.option.output.project.KeyWaitSettlementInfo
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.quavanor.nh.ddxf.pojo.house.House
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Route path that ARouter resolves to open this screen.
 */
@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(),
        IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    /**
     * Must be assigned before onBackPressed runs, which reads its project id.
     */
    lateinit var mHouse: House

    override fun onBackPressed() {
        super.onBackPressed()
        // Reads mHouse after super.onBackPressed(); mHouse is lateinit, so this throws if it was
        // never assigned.
        var sAttribute1: String = mHouse.getProjectId().toString()
        // The event is sent with one key/value pair, houseId and the project id as text.
        StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_back_click", *arrayOf("houseId", sAttribute1))
    }

    override fun showSummaryData(summaryDataOutput: SummaryDataOutput?) {
        // Every summary field is read through a safe call, so a null output still fills each view
        // with whatever the formatters return for null.
        findViewById<TextView>(R.id.tvSummaryMerchantPurchase).asNumberFont().text = summaryDataOutput?.merchantPurchaseCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryRecord).asNumberFont().text = summaryDataOutput?.referralCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryGuide).asNumberFont().text = summaryDataOutput?.guideCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryPurchase).asNumberFont().text = summaryDataOutput?.purchaseCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryProjectCollect).asNumberFont().text = summaryDataOutput?.projectFollowCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryRecordShop).asNumberFont().text = summaryDataOutput?.referralMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryGuideShop).asNumberFont().text = summaryDataOutput?.guideMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryPurchaseShop).asNumberFont().text = summaryDataOutput?.purchaseMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvSummaryReceive).asNumberFont().text = convertAmountToText(summaryDataOutput?.receivableTotal)
        findViewById<TextView>(R.id.tvSummaryGrossProfit).asNumberFont().text = convertAmountToText(summaryDataOutput?.grossProfit)
        findViewById<TextView>(R.id.tvSummaryReceipt).asNumberFont().text = convertAmountToText(summaryDataOutput?.receivedTotal)
        findViewById<TextView>(R.id.tvSummaryConfirm).asNumberFont().text = convertAmountToText(summaryDataOutput?.confirmedTotal)
    }

    override fun showKeyWaitSettleInfo(keyWaitSettlementInfo: KeyWaitSettlementInfo?) {
        // Pending settlement amounts are passed the "万" unit, unlike the summary amounts above.
        findViewById<TextView>(R.id.tvUnRecvAmount).asNumberFont().text = convertAmountToText(keyWaitSettlementInfo?.unRecvTotal, "万")
        findViewById<TextView>(R.id.tvUnConfirmAmount).asNumberFont().text = convertAmountToText(keyWaitSettlementInfo?.unConfirmTotal, "万")
        findViewById<TextView>(R.id.tvWaitSettlementAmount).asNumberFont().text = convertAmountToText(keyWaitSettlementInfo?.waitSettlement, "万")
        // Counts get the "套" suffix only when present; a null count shows "--" with no unit.
        findViewById<TextView>(R.id.tvUnRecvCount).asNumberFont().text = keyWaitSettlementInfo?.unRecvTotalNum?.let { "${it}套" } ?: "--"
        findViewById<TextView>(R.id.tvUnConfirmCount).asNumberFont().text = keyWaitSettlementInfo?.unConfirmNum?.let { "${it}套" } ?: "--"
        findViewById<TextView>(R.id.tvWaitSettlementCount).asNumberFont().text = keyWaitSettlementInfo?.waitSettlementNum?.let { "${it}套" } ?: "--"
    }

    override fun showTargetMonthlyData(targetMonthlyOutput: TargetMonthlyOutput?) {
        // With no monthly data the status label falls back to "未提交" rather than staying blank.
        findViewById<TextView>(R.id.tvPlanStatus).displayText(targetMonthlyOutput?.statusDesc ?: "未提交")
        findViewById<TextView>(R.id.tvSwitchTargetMonth).text = targetMonthlyOutput?.planMonth.toDateString("yyyy.MM")
        // A null output or status maps to -1, which falls to the else branches below and gets the
        // neutral grey text and outline.
        val status = targetMonthlyOutput?.status ?: -1
        val displayStatusEnum = PlanStatusEnum.get(status)
        // TBC, REJECTED and CONFIRMED each get a matching colour here and a matching outline
        // below; any other status gets the grey pair, so a new status needs both whens updated.
        findViewById<TextView>(R.id.tvPlanStatus).setTextColor(getResColor(when (displayStatusEnum) {
            PlanStatusEnum.TBC -> R.color.cm_status_orange
            PlanStatusEnum.REJECTED -> R.color.cm_status_red
            PlanStatusEnum.CONFIRMED -> R.color.cm_status_green
            else -> R.color.cm_text_09
        }))
        findViewById<TextView>(R.id.tvPlanStatus).setBackgroundResource(when (displayStatusEnum) {
            PlanStatusEnum.TBC -> R.drawable.btn_stroke_orange_r2
            PlanStatusEnum.REJECTED -> R.drawable.btn_stroke_red_r2
            PlanStatusEnum.CONFIRMED -> R.drawable.btn_stroke_green_r2
            else -> R.drawable.btn_stroke_999_r2
        })
        // Statuses above 1 carry a monthly target whose progress can be shown
        val hasTarget = (targetMonthlyOutput?.status ?: 0) > 1
        // Hint and progress blocks are mutually exclusive: the hint shows only when there is no
        // target, and a null output counts as status 0, so the hint shows.
        findViewById<TextView>(R.id.tvHint).isVisible(!hasTarget)
        findViewById<LinearLayout>(R.id.llProgress).isVisible(hasTarget)
        findViewById<LinearLayout>(R.id.ll_commission).isVisible(hasTarget)
        if (hasTarget) {
            // Only a null percent renders as "--%", which the replace turns back into a bare "--";
            // a real value such as 45 keeps its sign and shows "45%".
            findViewById<TextView>(R.id.tvCommissionRatio).text = "${(targetMonthlyOutput?.settleableReceivablePercentFormat ?: "--")}%".replace("--%", "--")
            // Each line applies the same "--%" cleanup, so a missing progress shows "(--)" instead
            // of "(--%)".
            findViewById<TextView>(R.id.tvDealfinished).text = "实际: ${(targetMonthlyOutput?.purchaseOrderNum ?: "--")}套 (${(targetMonthlyOutput?.purchaseOrderProgressFormat ?: "--")}%)".replace("--%", "--")
            // Amounts in this block are formatted with the "###.#" pattern and labelled in 万元.
            findViewById<TextView>(R.id.tvIncomeFinished).text = "实际: ${(targetMonthlyOutput?.receivableAmount.toBigAmountString("###.#"))}万元 (${(targetMonthlyOutput?.receivableProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvGrossProfitFinished).text = "实际: ${(targetMonthlyOutput?.grossProfitAmount.toBigAmountString("###.#"))}万元 (${(targetMonthlyOutput?.grossProfitProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvReceiptFinished).text = "实际: ${(targetMonthlyOutput?.receiptAmount.toBigAmountString("###.#"))}万元 (${(targetMonthlyOutput?.receiptProgressFormat ?: "--")}%)".replace("--%", "--")
            findViewById<TextView>(R.id.tvDealTarget).text = "目标: ${(targetMonthlyOutput?.targetPurchaseOrderNum ?: "--")}套"
            findViewById<TextView>(R.id.tvIncomeTarget).text = "目标: ${(targetMonthlyOutput?.targetReceivableAmount.toBigAmountString("###.#"))}万元"
            findViewById<TextView>(R.id.tvGrossProfitTarget).text = "目标: ${(targetMonthlyOutput?.targetGrossProfitAmount.toBigAmountString("###.#"))}万元"
            findViewById<TextView>(R.id.tvReceiptTarget).text = "目标: ${(targetMonthlyOutput?.targetReceiptAmount.toBigAmountString("###.#"))}万元"
            // Progress fields are treated as fractions scaled by 100 and truncated, so 0.456 gives
            // 45; a null progress shows an empty bar.
            findViewById<ProgressBar>(R.id.pbDeal).setProgress(((targetMonthlyOutput?.purchaseOrderProgress ?: 0.0) * 100).toInt())
            findViewById<ProgressBar>(R.id.pbIncome).setProgress(((targetMonthlyOutput?.receivableProgress ?: 0.0) * 100).toInt())
            findViewById<ProgressBar>(R.id.pbGrossProfit).setProgress(((targetMonthlyOutput?.grossProfitProgress ?: 0.0) * 100).toInt())
            findViewById<ProgressBar>(R.id.pbReceipt).setProgress(((targetMonthlyOutput?.receiptProgress ?: 0.0) * 100).toInt())
        }
    }

}
