/*
 * Shows one branch's payback figures: collected amounts for a chosen month, uncollected amounts
 * for a chosen year or for all years, forecasts by month range, and uncollected amounts split by
 * alert level. Month picks, year picks and branch changes go through updatePaybackData,
 * updateUnPaybackData and onChange, which request data from mPresenter using the stored branchId.
 * Results come back through the show methods of the view contract, which fill the widgets, or
 * through their Fail counterparts, which show placeholders. branchId, updateTime and
 * recvMonthProjectOutputs are shared between these paths. initViews must run before any other
 * method, because they all read widgets from view with !!.
 */
package com.evrivo.main.ui.home

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.callback.OnBranchChangeListener
import com.evrivo.main.callback.OnScrollStateListener
import com.evrivo.main.callback.StringCallBack
import com.evrivo.main.layout.FinanceInfoLayout
import com.evrivo.main.logic.home.IPaybackDataContract
import com.evrivo.main.logic.home.OperationDataModel
import com.evrivo.main.logic.home.PaybackDataPresenter
import com.evrivo.main.ui.home.adapter.FinanceProjectAdapter
import com.evrivo.main.ui.main.FinanceProjectActivity
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toString
import com.quavanor.mobile.widget.DayChooseLayout
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp
import com.quavanor.nh.ddxf.option.output.report.ReceiptExpectOutput
import com.quavanor.nh.ddxf.option.output.report.ReceiptProgressOutput
import com.quavanor.nh.ddxf.option.output.report.ReceiptSummaryOutput
import com.quavanor.nh.ddxf.option.output.report.RecvMonthOutput
import com.quavanor.nh.ddxf.option.output.report.RecvMonthProjectOutput
import com.quavanor.nh.ddxf.option.output.report.UnReceiptSummaryOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import java.util.Calendar
import kotlin.math.max

/**
 * Both a presenter-driven view and a listener for branch changes, so data is loaded for a branch
 * only once onChange has supplied its id.
 */
open class PaybackDataFragment : BaseFrameFragment<PaybackDataPresenter, OperationDataModel>(),
    IPaybackDataContract.View, OnBranchChangeListener {

    override fun getViewById(): Int = R.layout.main_farment_payback_data

    override fun initViews() {
        super.initViews()
        // Tells the hosting activity whether this page is scrolled away from the top:
        // canScrollVertically(-1) is true only when content lies above. A null view reports false.
        // Nothing is reported below Lollipop or when the activity does not implement
        // OnScrollStateListener.
        view!!.findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (activity is OnScrollStateListener) {
                        if (v == null) {
                            (activity as OnScrollStateListener).canScroll(false)
                        } else {
                            (activity as OnScrollStateListener).canScroll(v.canScrollVertically(-1))
                        }
                    }
                }
            })
        //月份选择
        view!!.findViewById<DayChooseLayout>(R.id.monthChooseLayout).run {
            // The month picker opens on the current year and month, and each refresh reloads
            // collected data for the start time of the picked month.
            setActivity(this@PaybackDataFragment.activity!!)
            setDefineViewShow(false)
            setType(DayChooseLayout.MONTH)
            setDefaultText(DateUtils.getYearAndMounth(System.currentTimeMillis()))
            setiDayChooseEvent(object : DayChooseLayout.IDayChooseEvent {
                override fun setDayChooseEventRefresh(input: ReportCommonInput) {
                    updatePaybackData(input.startTime)
                }
            })
        }
        //年份选择
        view!!.findViewById<DayChooseLayout>(R.id.yearChooseLayout).run {
            setActivity(this@PaybackDataFragment.activity!!)
            setDefineViewShow(false)
            // The year picker starts on the all-years label. A pick whose index is above 0 sends
            // 0L, which updateUnPaybackData treats as all years. Index 0 sends the picker's start
            // time.
            setTimeOffset(1)
            setDefaultText("全部成交未回款")
            setType(DayChooseLayout.YEAR)
            setiDayChooseEvent(object : DayChooseLayout.IDayChooseEvent {
                override fun setDayChooseEventRefresh(input: ReportCommonInput) {
                    updateUnPaybackData(if (input.index > 0) 0L else input.startTime)
                }
            })
        }
        //回款预测
        val year = Calendar.getInstance()
        // Calendar.MONTH starts at 0, hence the +1. The two labels below wrap past December.
        val monthOfYear = year.get(Calendar.MONTH) + 1
        // Worked example: in November monthOfYear is 11, so the labels read 12 and then (12 % 12)
        // + 1 = 1. In December they read 1 and 2.
        view!!.findViewById<NameValueLayout>(R.id.nvNextMonthPredict).setName((monthOfYear % 12 + 1).toString() + "月份预期")
        view!!.findViewById<NameValueLayout>(R.id.nvNext2MonthPredict).setName(((monthOfYear + 1) % 12 + 1).toString() + "月份预期")
        // This is a first guess using today's date at 00:00. showReceiptSummary replaces it with
        // the server cutoff time once a positive one arrives.
        view!!.findViewById<TextView>(R.id.tvBottomHint).text = "以上数据截止至：" + DateUtils.getNowDateTime("yyyy.MM.dd") + " 00:00"
        //回款项目TOP10
        view!!.findViewById<RecyclerView>(R.id.rvRecvProject).run {
            layoutManager = LinearLayoutManager(this@PaybackDataFragment.context)
            // The adapter is kept in a field so that showReceiptSummary can later push the top-ten
            // slice into it.
            mBaseQuickAdapter = FinanceProjectAdapter()
            adapter = mBaseQuickAdapter
        }
        view!!.findViewById<ImageView>(R.id.tipViewPayback).setOnClickListener {
            CommonDialogUtils.showTipDialog(activity, R.layout.main_dialog_payback_info_tips, "我知道了")
        }
        view!!.findViewById<ImageView>(R.id.tipViewPredict).setOnClickListener {
            CommonDialogUtils.showTipDialog(activity, R.layout.main_dialog_predict_info_tips, "我知道了")
        }
        view!!.findViewById<TextView>(R.id.tvMoreProjectInfo).setOnClickListener {
            // Passes the whole project list and the current cutoff time, not just the ten rows
            // shown. The title is the link's current text, which initTitles sets from the selected
            // month.
            FinanceProjectActivity.toHere(activity!!, view!!.findViewById<TextView>(R.id.tvMoreProjectInfo).text.toString(), recvMonthProjectOutputs, updateTime)
        }
        view!!.findViewById<FontIconView>(R.id.tvTips).setOnClickListener {
            CommonDialogUtils.showTipDialog(
                    activity!!, R.layout.layout_payback_warning_tip, "我知道了")
        }
    }

    /**
     * branchId must be assigned before the three requests below, because each of them reads it.
     * Both pickers are reset, then the view asks for the alert breakdown, the current month's
     * collected data and the all-years (0) uncollected data.
     */
    override fun onChange(orgModel: OrgModel) {
        branchId = orgModel.orgId
        view!!.findViewById<DayChooseLayout>(R.id.monthChooseLayout).resetView()
        view!!.findViewById<DayChooseLayout>(R.id.yearChooseLayout).resetView()
        mPresenter.getReceiptAlertBranchSummary(branchId)
        updatePaybackData(System.currentTimeMillis())
        updateUnPaybackData(0)
    }

    /**
     * Nullable until initViews creates it. The safe call in showReceiptSummary skips the update if
     * it is still null.
     */
    protected var mBaseQuickAdapter: BaseQuickAdapter<RecvMonthProjectOutput, BaseViewHolder>? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Re-announces the cutoff to the parent each time this page is shown again. Before any
            // summary sets updateTime, this formats timestamp 0.
            val time = DateUtils.getDateFromTimestamp(updateTime, "yyyy.MM.dd HH:mm")
            if (parentFragment is StringCallBack) {
                (parentFragment as StringCallBack).setStringInfo("以下数据截止至：$time")
            }
        }
    }

    override fun showReceiptSummary(summaryOutput: ReceiptSummaryOutput) {
        // Only a positive cutoff replaces the stored time and both hint texts. Otherwise the
        // previous text stays.
        if (summaryOutput.dataCutoffTime > 0) {
            updateTime = summaryOutput.dataCutoffTime
            val time = DateUtils.getDateFromTimestamp(updateTime, "yyyy.MM.dd HH:mm")
            view!!.findViewById<TextView>(R.id.tvBottomHint).text = "以上数据截止至：$time"
            if (parentFragment is StringCallBack) {
                (parentFragment as StringCallBack).setStringInfo("以下数据截止至：$time")
            }
        }
        //回款金额和环比数据
        val monthOutput = summaryOutput.recvMonthOutput ?: RecvMonthOutput()
        view!!.findViewById<TextView>(R.id.tvNetPaybackNum).text = monthOutput.increaseRecvAmount.toAmountString("###,###")
        view!!.findViewById<TextView>(R.id.tvNetPaybackRate).run {
            // A ratio of exactly zero hides the label. Positive values show an up arrow in red.
            // Negative values show a down arrow in green, with the sign removed by subtracting
            // from zero, so -3.5 is displayed as 3.5.
            isVisible(monthOutput.linkRatioPercent != 0.0f)
            if (monthOutput.linkRatioPercent > 0.0f) {
                text = "环比↑" + monthOutput.linkRatioPercent.toString("##0.##") + "%"
                setTextColor(ContextCompat.getColor(this@PaybackDataFragment.context!!, R.color.cm_red))
            } else if (monthOutput.linkRatioPercent < 0.0f) {
                text = "环比↓" + (0.0f - monthOutput.linkRatioPercent).toString("##0.##") + "%"
                setTextColor(ContextCompat.getColor(this@PaybackDataFragment.context!!, R.color.cm_text_green))
            }
        }
        // The target block and its divider appear only when a target greater than zero is set.
        if (monthOutput.monthTargetAmount > 0) {//回款目标
            view!!.findViewById<LinearLayout>(R.id.llPaybackTarget).isVisible(true)
            view!!.findViewById<View>(R.id.divView).isVisible(true)
            view!!.findViewById<TextView>(R.id.tvFinishRate).text = monthOutput.monthTargetCompletePercent.toString("##0.##") + "%"
            view!!.findViewById<TextView>(R.id.tvTargetNum).text = monthOutput.monthTargetAmount.toAmountString("###,###")
        } else {
            view!!.findViewById<LinearLayout>(R.id.llPaybackTarget).isVisible(false)
            view!!.findViewById<View>(R.id.divView).isVisible(false)
        }
        view!!.findViewById<FinanceInfoLayout>(R.id.paybackInfoLayout).updateView(summaryOutput.recvMonthTotalOutput)
        // The list is refilled from each response so that the "more" screen gets the latest data.
        // For example, with 25 projects the adapter receives indices 0 to 9. An empty list hides
        // the section and leaves the adapter untouched.
        recvMonthProjectOutputs.run {
            clear()
            addAll(summaryOutput.recvMonthProjectOutputs ?: listOf())
            view!!.findViewById<LinearLayout>(R.id.llPaybackProjects).isVisible(!isEmpty())
            if (!isEmpty()) {
                mBaseQuickAdapter?.setNewData(subList(0, Math.min(size, 10)))
            }
        }
        // The link appears only when the response holds more than ten projects, which is exactly
        // when rows are cut off above.
        view!!.findViewById<TextView>(R.id.tvMoreProjectInfo).isVisible(summaryOutput.recvMonthProjectOutputs != null && summaryOutput.recvMonthProjectOutputs.size > 10)
    }

    /**
     * Puts placeholders in each widget that showReceiptSummary fills and hides the optional
     * sections.
     */
    override fun showReceiptSummaryFail() {
        view!!.findViewById<TextView>(R.id.tvNetPaybackNum).text = "--"
        view!!.findViewById<TextView>(R.id.tvNetPaybackRate).isVisible(false)
        view!!.findViewById<LinearLayout>(R.id.llPaybackTarget).isVisible(false)
        view!!.findViewById<View>(R.id.divView).isVisible(false)
        view!!.findViewById<FinanceInfoLayout>(R.id.paybackInfoLayout).updateWithNoData()
        view!!.findViewById<LinearLayout>(R.id.llPaybackProjects).isVisible(false)
    }

    override fun showUnReceiptSummary(unReceiptSummaryOutput: UnReceiptSummaryOutput) {
        // A missing progress block or forecast block falls back to default instances. Each
        // forecast value gets the unit suffix 万元.
        view!!.findViewById<FinanceInfoLayout>(R.id.unPaybackInfoLayout).updateView(unReceiptSummaryOutput.recvMonthTotalOutput)
        (unReceiptSummaryOutput.receiptProgress ?: ReceiptProgressOutput()).run {
            view!!.findViewById<TextView>(R.id.tvOnlySubscribeAmount).text = onlyPurchaseAmount.toBigAmountString()
            view!!.findViewById<TextView>(R.id.tvSignAmount).text = signAmount.toBigAmountString()
            view!!.findViewById<TextView>(R.id.tvConfirmAmount).text = confrimAmount.toBigAmountString()
        }
        (unReceiptSummaryOutput.receiptExpectOutput ?: ReceiptExpectOutput()).run {
            view!!.findViewById<NameValueLayout>(R.id.nvThisMonthPredict).setValue(presentMonthExpectedIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvNextMonthPredict).setValue(oneMonthAfterIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvNext2MonthPredict).setValue(twoMonthAfterIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvNext3MonthPredict).setValue(threeToSixMonthAfterIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvNext6MonthPredict).setValue(sevenToTwelveMonthAfterIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvNextYearPredictr).setValue(oneYearAfterIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvUnknowPredict).setValue(unExpectedIncrementAmount.toBigAmountString() + "万元")
            view!!.findViewById<NameValueLayout>(R.id.nvOverduePredict).setValue(passExpectedIncrementAmount.toBigAmountString() + "万元")
        }
    }

    override fun showUnReceiptSummaryFail() {
        // Clears the uncollected totals, the progress amounts and all eight forecast values, to
        // match what showUnReceiptSummary fills in.
        view!!.findViewById<FinanceInfoLayout>(R.id.unPaybackInfoLayout).updateWithNoData()
        view!!.findViewById<TextView>(R.id.tvOnlySubscribeAmount).text = "--"
        view!!.findViewById<TextView>(R.id.tvSignAmount).text = "--"
        view!!.findViewById<TextView>(R.id.tvConfirmAmount).text = "--"
        //回款预测
        view!!.findViewById<NameValueLayout>(R.id.nvThisMonthPredict).setValue("")
        view!!.findViewById<NameValueLayout>(R.id.nvNextMonthPredict).setValue("")
        view!!.findViewById<NameValueLayout>(R.id.nvNext2MonthPredict).setValue("")
        view!!.findViewById<NameValueLayout>(R.id.nvNext3MonthPredict).setValue("")
        view!!.findViewById<NameValueLayout>(R.id.nvNext6MonthPredict).setValue("")
        view!!.findViewById<NameValueLayout>(R.id.nvNextYearPredictr).setValue("")

        view!!.findViewById<NameValueLayout>(R.id.nvUnknowPredict).setValue("")
        view!!.findViewById<NameValueLayout>(R.id.nvOverduePredict).setValue("")
    }

    override fun showReceiptAlertBranchSummary(alertSummaryResp: ReceiptAlertSummaryResp) {
        // Each percentage text falls back to an empty string when null. The amounts are formatted
        // with grouping and up to two decimals.
        view!!.findViewById<TextView>(R.id.tvTotalAmount).text = alertSummaryResp.develUnReceiptAmount.toBigAmountString("###,##0.##")
        view!!.findViewById<TextView>(R.id.tvPercent1).text = alertSummaryResp.levelOneAlertUnReceiptPercentStr ?: ""
        view!!.findViewById<TextView>(R.id.tvValue1).text = alertSummaryResp.levelOneAlertUnReceiptAmount.toBigAmountString("###,##0.##") + "万元"
        view!!.findViewById<TextView>(R.id.tvPercent2).text = alertSummaryResp.levelTwoAlertUnReceiptAmountPercentStr ?: ""
        view!!.findViewById<TextView>(R.id.tvValue2).text = alertSummaryResp.levelTwoAlertUnReceiptAmount.toBigAmountString("###,##0.##") + "万元"
        view!!.findViewById<TextView>(R.id.tvPercent3).text = alertSummaryResp.levelThreeAlertUnReceiptAmountPercentStr ?: ""
        view!!.findViewById<TextView>(R.id.tvValue3).text = alertSummaryResp.levelThreeAlertUnReceiptAmount.toBigAmountString("###,##0.##") + "万元"
        // Null amounts count as 0 for the bar. Negative amounts are clamped to 0 both in the total
        // and as weights. Example: 30, 10 and -5 give weights 30, 10 and 0 and a total of 40.
        val values = arrayOf(alertSummaryResp.levelOneAlertUnReceiptAmount ?: 0L, alertSummaryResp.levelTwoAlertUnReceiptAmount ?: 0L, alertSummaryResp.levelThreeAlertUnReceiptAmount ?: 0L)
        var total = 0.0
        values.forEach { total += max(it, 0L).toDouble() }
        val views = arrayOf(view!!.findViewById<View>(R.id.viewPart1), view!!.findViewById<View>(R.id.viewPart2), view!!.findViewById<View>(R.id.viewPart3))
        for (i in 0.rangeTo(2)) {
            // Each part's layout weight is set to its amount. The layout params must be assigned
            // back for the new weight to apply.
            val params = views[i].layoutParams as LinearLayout.LayoutParams
            params.weight = max(values[i].toFloat(), 0f)
            views[i].layoutParams = params
        }
        // The bar background is white when there is an amount to draw, and gray when all three
        // amounts are zero or below.
        if (total > 0) {
            view!!.findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(activity!!, R.color.cm_white))
        } else {
            view!!.findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(activity!!, R.color.gray_cc))
        }
    }

    override fun showReceiptAlertBranchSummaryFail() {
        // Puts dashes in the amounts and empty text in the percentages, and uses the same gray
        // background as an all-zero result. The part weights keep their last values.
        view!!.findViewById<TextView>(R.id.tvTotalAmount).text = "--"
        view!!.findViewById<TextView>(R.id.tvPercent1).text = ""
        view!!.findViewById<TextView>(R.id.tvValue1).text = "--"
        view!!.findViewById<TextView>(R.id.tvPercent2).text = ""
        view!!.findViewById<TextView>(R.id.tvValue2).text = "--"
        view!!.findViewById<TextView>(R.id.tvPercent3).text = ""
        view!!.findViewById<TextView>(R.id.tvValue3).text = "--"
        view!!.findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(activity!!, R.color.gray_cc))
    }

    /**
     * Server cutoff timestamp. It stays 0 until a summary arrives with a positive cutoff time.
     */
    private var updateTime = 0L
    /**
     * Full project list from the latest summary. The adapter shows at most ten of these rows, and
     * the "more" screen receives all of them.
     */
    private val recvMonthProjectOutputs = mutableListOf<RecvMonthProjectOutput>()
    /**
     * Stays -1 until onChange supplies a branch, and every request sends whatever value is stored
     * here.
     */
    private var branchId: Long = -1 //机构ID，默认为-1
    /**
     * Month label from the last month update. initTitles builds its titles from it.
     */
    private var monthStr = ""  //月份
    //更新回款数据
    private fun updatePaybackData(startMillis: Long) {
        // The request goes out before the labels change. monthStr is derived from the same
        // timestamp, so the titles always name the month that was requested.
        mPresenter.getReceiptSummary(branchId, startMillis)
        monthStr = DateUtils.getMonthStrFromTimestamp(startMillis)
        initTitles()
    }

    private fun updateUnPaybackData(timestamp: Long) {
        mPresenter.getUnReceiptSummary(branchId, timestamp)
        // A timestamp of 0 or less means all years and gives the label 全部. Otherwise the label is
        // the year of the timestamp, and all three titles below are built from it.
        val yearStr = if (timestamp > 0) DateUtils.getYearFromTimestamp(timestamp) else "全部"
        view!!.findViewById<DayChooseLayout>(R.id.yearChooseLayout).setText("${yearStr}成交未回款")
        view!!.findViewById<FinanceInfoLayout>(R.id.unPaybackInfoLayout).updateTitle("${yearStr}未回款总计")
        view!!.findViewById<TextView>(R.id.tvPaybackProgress).text = "${yearStr}成交回款进展"
    }

    //初始化所有title
    private fun initTitles() {
        // All four month-based titles come from monthStr, so they are rebuilt together after each
        // month change.
        view!!.findViewById<TextView>(R.id.tvPaybackTitle).text = "${monthStr}回款"
        view!!.findViewById<FinanceInfoLayout>(R.id.paybackInfoLayout).updateTitle("${monthStr}回款合计")
        view!!.findViewById<TextView>(R.id.tvRecvProjectTitle).text = "${monthStr}项目回款TOP10"
        view!!.findViewById<TextView>(R.id.tvMoreProjectInfo).text = "${monthStr}全部回款项目"
    }
}
