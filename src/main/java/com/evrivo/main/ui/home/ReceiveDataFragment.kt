/*
 * Shows one branch's monthly receivables: a month picker, a receivable trend chart with left and
 * right arrows, a summary block, a grid and a list of the top ten projects. initViews wires the
 * widgets and must run first, because chartHelper is lateinit. A branch change through onChange,
 * or a later onResume that finds needRefresh set, leads to onRefresh, which asks the presenter for
 * the trend and for the month summary. The presenter answers through showReceivableTrend,
 * showReceivableSummary or onFail. branchId, updateTime, monthStr and recvMonthProjectOutputs hold
 * the state shared between requests, the title text and the full project screen.
 */
package com.evrivo.main.ui.home

import android.os.Build
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.callback.OnBranchChangeListener
import com.evrivo.main.callback.OnScrollStateListener
import com.evrivo.main.callback.StringCallBack
import com.evrivo.main.layout.TrendChartHelper
import com.evrivo.main.logic.home.IReceiveDataContract
import com.evrivo.main.logic.home.OperationDataModel
import com.evrivo.main.logic.home.ReceiveDataPresenter
import com.evrivo.main.ui.home.adapter.FinanceProjectAdapter
import com.evrivo.main.ui.main.FinanceProjectActivity
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toString
import com.quavanor.mobile.widget.DayChooseLayout
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.ReceivableSummaryOutput
import com.quavanor.nh.ddxf.option.output.report.ReceivableTrendOutput
import com.quavanor.nh.ddxf.option.output.report.RecvMonthOutput
import com.quavanor.nh.ddxf.option.output.report.RecvMonthProjectOutput
import com.quavanor.nh.ddxf.option.output.report.TrendOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

import kotlinx.android.synthetic.main.main_farment_receive_data.*

open class ReceiveDataFragment : BaseFrameFragment<ReceiveDataPresenter, OperationDataModel>(), IReceiveDataContract.View, OnBranchChangeListener {
    // Holds the project rows. It is created in initViews and only ever receives a copy of the
    // first ten projects.
    protected var mBaseQuickAdapter: BaseQuickAdapter<RecvMonthProjectOutput, BaseViewHolder>? = null
    // Created in initViews; onRefresh and the arrow handlers use it, so calling them before
    // initViews throws UninitializedPropertyAccessException.
    private lateinit var chartHelper: TrendChartHelper

    private var isVisibleToUser: Boolean = false
    // Set when the branch changes while the fragment is not visible, and consumed once by
    // onResume.
    private var needRefresh: Boolean = false

    // Stays 0 until a summary arrives with a positive cutoff. It is passed to
    // FinanceProjectActivity and formatted into the parent's header text.
    private var updateTime: Long = 0//数据截止时间
    // Full project list from the latest summary, kept in one list object that is cleared and
    // refilled on each summary.
    private val recvMonthProjectOutputs = mutableListOf<RecvMonthProjectOutput>()
    // Stays -1 until onChange runs, so any request made before then sends -1.
    private var branchId: Long = -1 // 集团id
    private var monthStr = ""

    override fun getViewById() = R.layout.main_farment_receive_data

    override fun initViews() {
        super.initViews()
        // Only the left arrow starts enabled; after that, both arrows always take their state from
        // chartHelper.
        ivSwitchLeft.isEnabled = true
        ivSwitchRight.isEnabled = false

        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Tells a host activity that implements OnScrollStateListener whether the view can
                // still scroll up, so canScroll(false) means it is at the top.
                if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    (activity as? OnScrollStateListener)?.canScroll((v?.canScrollVertically(-1) ?: false))
                }
            }

        })

        with(monthChooseLayout){
            setActivity(this@ReceiveDataFragment.activity!!)
            setDefineViewShow(false)
            setType(DayChooseLayout.MONTH)

            // The picker starts on the current year and month.
            val yearAndMounth = DateUtils.getYearAndMounth(System.currentTimeMillis())
            setDefaultText(yearAndMounth)
            setiDayChooseEvent(object : DayChooseLayout.IDayChooseEvent{
                // Picking a month reloads only the summary, for input.startTime; the trend chart
                // is not requested again.
                override fun setDayChooseEventRefresh(input: ReportCommonInput) {
                    updateReceiveData(input.startTime)
                }
            })
        }

        // Placeholder cutoff of today at 00:00, replaced once showReceivableSummary gets a
        // positive cutoff.
        tvBottomHint.text = "以上数据截止至：${DateUtils.getNowDateTime("yyyy.MM.dd")} 00:00"

        rvRecvProject.layoutManager = LinearLayoutManager(context)
        mBaseQuickAdapter = FinanceProjectAdapter()
        rvRecvProject.adapter = mBaseQuickAdapter

        chartHelper = TrendChartHelper(chartReceiveTrend)
        chartHelper.setOnLoadMoreListener(object : TrendChartHelper.OnLoadMoreListener{
            // Asks for the span from six months before time up to time; the points come back
            // through showReceivableTrend and are added to the chart.
            override fun loadMore(time: Long) {//加载历史月份数据
                mPresenter.getReceivableTrend(branchId, DateUtils.getCalendarToMonth(time, -6), time)
            }
        })

        // After each move, both arrows are read back from chartHelper so they match the visible
        // window.
        ivSwitchLeft.setOnClickListener {//左移
            chartHelper.moveChart(-1)
            ivSwitchRight.isEnabled = chartHelper.isRightEnable()
            ivSwitchLeft.isEnabled = chartHelper.isLeftEnable()
        }

        ivSwitchRight.setOnClickListener {//右移
            chartHelper.moveChart(1)
            ivSwitchRight.isEnabled = chartHelper.isRightEnable()
            ivSwitchLeft.isEnabled = chartHelper.isLeftEnable()
        }

        tipView.setOnClickListener {
            CommonDialogUtils.showTipDialog(activity, R.layout.main_dialog_receive_info_tips, "我知道了")
        }

        tvMoreProjectInfo.setOnClickListener {
            // Passes the full project list, not only the ten shown, together with the title text
            // and the cutoff time.
            FinanceProjectActivity.toHere(activity!!, tvMoreProjectInfo.text.toString(), recvMonthProjectOutputs, updateTime)
        }
    }

    // Stores the new branch id, then reloads at once if the fragment is visible, or else defers
    // the reload to onResume.
    override fun onChange(orgModel: OrgModel) {
        branchId = orgModel.orgId
        //如果可见就刷新数据，否则设置fragment需要刷新的标志位
        if(userVisibleHint){
            onRefresh()
        }else{
            needRefresh = true;
        }
    }

    // When the fragment becomes visible while already resumed, onResume is called directly so that
    // a deferred reload runs.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if(isVisibleToUser && isResumed){
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        //判断fragment是否可见，是否需要刷新数据，无消息不刷新
        if(needRefresh && userVisibleHint){
            // The flag is cleared before onRefresh, so a repeated resume does not reload a second
            // time.
            needRefresh = false
            onRefresh()
        }
    }

    override fun onDestroyView() {
        // Empties the chart and removes its gesture listener before the view goes. The ?. calls
        // cover a synthetic view lookup that returns null.
        chartReceiveTrend?.clear()
        chartReceiveTrend?.onChartGestureListener = null
        super.onDestroyView()
    }

    // Resets the picker and the chart, requests the trend from DateUtils.getCalendar(-45 * 12) up
    // to now, then requests the summary for now, which also resets the titles.
    private fun onRefresh() {
        monthChooseLayout.resetView()
        chartHelper.resetView()

        val calendar = DateUtils.getCalendar(-45 * 12)
        mPresenter.getReceivableTrend(branchId, calendar.timeInMillis, System.currentTimeMillis())
        updateReceiveData(System.currentTimeMillis())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the parent gets the cutoff text from the last stored
        // updateTime.
        if(!hidden && parentFragment is StringCallBack) {
            val dateFromTimestamp = DateUtils.getDateFromTimestamp(updateTime, "yyyy.MM.dd HH:mm")
            (parentFragment as StringCallBack).setStringInfo("以下数据截止至：" + dateFromTimestamp)
        }
    }

    /**
     * 应收趋势
     */
    override fun showReceivableTrend(trendList: MutableList<ReceivableTrendOutput>, isFinshLoading: Boolean) {
        // Converts each recvAmount to units of 1,000,000 with 2 decimals through the string div;
        // for example 25000000 becomes 25.0f. A null or unparsable result becomes 0f.
        val updateTrendList:MutableList<TrendOutput> = trendList.map { TrendOutput(it.time, (it.recvAmount.toString().div("1000000", 2)?.toFloatOrNull() ?: 0f)) }.toMutableList()
        chartHelper.addData(updateTrendList)
        chartHelper.isFinishLoading(isFinshLoading)
        // Once loading has finished and the chart holds no points, both arrows are disabled and
        // the method returns early.
        if(isFinshLoading && chartHelper.hasNoData()){
            ivSwitchRight.isEnabled = false
            ivSwitchLeft.isEnabled = false
            return
        }
        ivSwitchRight.isEnabled = chartHelper.isRightEnable()
        ivSwitchLeft.isEnabled = chartHelper.isLeftEnable()
    }

    //应收统计
    override fun showReceivableSummary(summaryOutput:ReceivableSummaryOutput) {
        // Only a positive cutoff replaces updateTime and the two cutoff texts; otherwise the
        // previous values stay.
        if (summaryOutput.getDataCutoffTime() > 0) {
            updateTime = summaryOutput.getDataCutoffTime()
            val dateFromTimestamp = DateUtils.getDateFromTimestamp(updateTime, "yyyy.MM.dd HH:mm")
            tvBottomHint.text = "以上数据截止至：$dateFromTimestamp"
            if (parentFragment is StringCallBack) {
                (parentFragment as StringCallBack).setStringInfo("以下数据截止至：" + dateFromTimestamp)
            }
        }
        // A missing month output is replaced by a default RecvMonthOutput, so the fields below
        // show its default values.
        val recvMonthOutput = summaryOutput.getRecvMonthOutput() ?: RecvMonthOutput()
        tvNetReceiveNum.text = recvMonthOutput.increaseRecvAmount.toAmountString("###,###") //本月净增应收

        // The ratio is hidden only when it is exactly 0. A positive value shows an up arrow in
        // red; a negative one shows its absolute value in green, so -3.5 reads 环比↓3.5%.
        tvNetReceiveRate.isVisible(recvMonthOutput.linkRatioPercent != 0f)
        if (recvMonthOutput.linkRatioPercent > 0) {
            tvNetReceiveRate.text = "环比↑" + recvMonthOutput.linkRatioPercent.toString("##0.##") + "%"
            tvNetReceiveRate.setTextColor(ContextCompat.getColor(context!!, R.color.cm_red))
        } else if (recvMonthOutput.linkRatioPercent < 0) {
            tvNetReceiveRate.text = "环比↓" + (0 - recvMonthOutput.linkRatioPercent).toString("##0.##") + "%"
            tvNetReceiveRate.setTextColor(ContextCompat.getColor(context!!, R.color.cm_text_green))
        }
        tvSubscribeNum.text = recvMonthOutput.getPurchaseAmount().toString()//成交套数
        // Averages above 10000 are shown without decimals; smaller ones keep two decimals.
        tvAvgSubscribe.text = "套均: " + (recvMonthOutput.avgAmount.toAmountString(if (recvMonthOutput.avgAmount > 10000) "###,###" else "###,##0.00")) + '元'

        // With a target, the subscription count moves below the net-receive label and the target
        // fields appear. Without one, it sits right of divView, aligned with the net number, and
        // the target fields are hidden.
        if (recvMonthOutput.monthTargetAmount > 0) {
            tvFinishRate.text = (recvMonthOutput.monthTargetCompletePercent.toString("##0.##") + "%")
            tvTargetNum.text = recvMonthOutput.monthTargetAmount.toAmountString("###,###")

            with(tvSubscribeNum.layoutParams as RelativeLayout.LayoutParams){
                topMargin = AndroidUtils.dip2px(activity,18f)
                addRule(RelativeLayout.BELOW,R.id.lblNetReceive)
                removeRule(RelativeLayout.RIGHT_OF)
                removeRule(RelativeLayout.ALIGN_TOP)

                // The params are assigned back so that the changed rules take effect.
                tvSubscribeNum.layoutParams = this
            }

            tvFinishRate.isVisible(true)
            lblFinishRate.isVisible(true)

            tvTargetNum.isVisible(true)
            lblTargetNum.isVisible(true)
        } else {
            with(tvSubscribeNum.layoutParams as RelativeLayout.LayoutParams){
                addRule(RelativeLayout.RIGHT_OF,R.id.divView)
                addRule(RelativeLayout.ALIGN_TOP,R.id.tvNetReceiveNum)
                removeRule(RelativeLayout.BELOW)
                topMargin = 0

                tvSubscribeNum.layoutParams = this
            }

            tvFinishRate.isVisible(false)
            lblFinishRate.isVisible(false)

            tvTargetNum.isVisible(false)
            lblTargetNum.isVisible(false)
        }

        receiveInfoLayout.updateView(summaryOutput.getRecvMonthTotalOutput())//九宫格
        // The list is refilled in place, so FinanceProjectActivity later receives the newest
        // contents.
        recvMonthProjectOutputs.clear()
        recvMonthProjectOutputs.addAll(summaryOutput.getRecvMonthProjectOutputs() ?: emptyList())
        llReceiveProjects.isVisible(!recvMonthProjectOutputs.isEmpty())
        if (!recvMonthProjectOutputs.isEmpty()) {
            // Only the first 10 projects are shown here, matching the TOP10 title. The full list
            // stays in recvMonthProjectOutputs for FinanceProjectActivity. The adapter gets its own
            // copy of the first 10, so a later clear/addAll does not affect it.
            mBaseQuickAdapter?.setNewData(recvMonthProjectOutputs.subList(0, Math.min(recvMonthProjectOutputs.size, 10)).toMutableList())
        }

        // The more link shows only when there are more than 10 projects, which is when the list
        // above leaves some out.
        tvMoreProjectInfo.isVisible((summaryOutput.getRecvMonthProjectOutputs()?.size ?: 0) > 10)
    }

    // Resets the summary texts to dashes and hides the ratio and the project list; the chart and
    // updateTime are left as they were.
    override fun onFail(rspCode:Int, rspMsg:String?) {
        super.onFail(rspCode, rspMsg)
        tvNetReceiveNum.text = "--"//本月净增应收
        tvNetReceiveRate.isVisible(false)
        tvSubscribeNum.text = "--" //成交套数
        tvAvgSubscribe.text = ""
        tvFinishRate.text ="--"
        tvTargetNum.text = "--"
        receiveInfoLayout.updateWithNoData()
        llReceiveProjects.isVisible(false)
    }

    //重新请求刷新数据
    private fun updateReceiveData(time:Long) {
        mPresenter.getReceivableSummary(branchId, time)

        monthStr = DateUtils.getMonthStrFromTimestamp(time)
        initTitles()
    }

    // Every title is prefixed with the selected month string.
    private fun initTitles() {
        tvReceiveTitle.text = monthStr + "应收"
        receiveInfoLayout.updateTitle(monthStr + "应收合计")
        tvRecvProjectTitle.text = monthStr +"项目应收TOP10"
        tvMoreProjectInfo.text = monthStr +"全部应收项目"
    }
}
