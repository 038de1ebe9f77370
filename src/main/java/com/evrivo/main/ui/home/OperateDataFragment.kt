/*
 * Shows a dashboard of operating figures inside the single header view of a pull-to-refresh list.
 * A refresh asks the presenter for index data, and getIndexDataSuccess fills the header with
 * online-project counts, period operating data and summary totals. The day/month toggle and the
 * arrows change a period type and an offset. updateOpTimeView turns them into a timestamp, keeps
 * it in the tvOpTime tag and requests that period's operating data, which returns through
 * showOperationalData. Money values are passed through div with "1000000" and shown with the
 * fractional part in smaller text.
 */
package com.evrivo.main.ui.home

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.main.R
import com.evrivo.main.entity.BannerReferralInfo
import com.evrivo.main.entity.UserSopMonthInfo
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IPMHomeContract
import com.evrivo.main.logic.home.PMHomePresenter
import com.evrivo.main.ui.home.adapter.OperateDataAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.entities.BannerInfo
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.nh.ddxf.option.output.index.IndexOutput
import com.quavanor.nh.ddxf.option.output.index.NewIndexOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectCountOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput
import com.quavanor.nh.ddxf.option.output.report.SummaryDataOutput
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage

/**
 * Acts as the view side of IPMHomeContract; only the index-data, operational-data and target-date
 * callbacks do anything here.
 */
class OperateDataFragment : BaseSmartFragment<PMHomePresenter, HomeModel>(),
        IPMHomeContract.View {

    /**
     * Set to the current time when index data arrives and to the returned date in
     * showTargetMonthlyData; nothing in this class reads it.
     */
    var mTargetMonthTime: Long = 0
    /**
     * Timestamp that initOperateData formats into tvOpTime. It is reset to now on index success
     * and replaced by the date returned with each operational-data response.
     */
    var mMonthOperateTime: Long = 0
    /**
     * Offset from the current day or month: 0 is the current period and negative values are
     * earlier ones. The right arrow is enabled only while it is below 0, so the UI cannot step
     * past 0; the left arrow has no lower bound.
     */
    private var mOpTimeSpan: Int = 0
    // 1: 按日, 3: 按月
    private var mOpTimeType: Int = 3


    /**
     * Records an analytics event each time the page's views are set up.
     */
    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(activity, "经营数据页")
    }

    /**
     * Starts on the current month with offset 0. The right arrow is disabled because no later
     * period can be chosen. Listeners are attached last, once the header state is consistent.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        headView.findViewById<TextView>(R.id.tvOpTime).run {
            text = System.currentTimeMillis().toDateString("yyyy.MM")
            tag = System.currentTimeMillis()
        }
        headView.findViewById<TextView>(R.id.tvOpMonth).run {
            isSelected = true
        }
        headView.findViewById<TextView>(R.id.tvOpDay).run {
            isSelected = false
        }
        //默认选择月份
        mOpTimeType = 3
        mOpTimeSpan = 0
        headView.findViewById<ImageView>(R.id.ivTimeRight).run {
            isEnabled = false
        }

        initListener()
    }

    /**
     * Layout used as the list header; every findViewById in this class looks up views in it.
     */
    override fun getHeadViewById(): Int {
        return R.layout.header_operate_data
    }

    /**
     * Resets paging and asks for the whole index again; load-more is switched off, so this is the
     * only path that fetches the index.
     */
    override fun onRefresh() {
        super.onRefresh()
        PAGE_NO = 0
        mPresenter.getIndexData()
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return OperateDataAdapter()
    }

    /**
     * Passes each section of the index result to its own renderer; each renderer accepts a null
     * section.
     */
    private fun updateUi(item: IndexOutput) {
        //我的在线项目
        initOnlineProjectData(headView, item?.projectCountOutput)
        //月经营数据
        initOperateData(headView, item?.operationalDataOutput)
        //月目标达成 TODO 暂不做
        initMonthTarget(headView, item?.targetMonthlyOutput)
        //汇总数据
        initTotalData(headView, item?.summaryDataOutput)
    }

    /**
     * The tip dialogs cast the header's context to AppCompatActivity, so the host must be one or
     * the click throws ClassCastException.
     */
    private fun initListener() {
        val itemView = headView
        itemView.findViewById<FrameLayout>(R.id.flMyOnlineProject).setOnClickListener {
            ARouter.getInstance().build("/common/page/project_list_status").navigation(itemView.context)
        }
        itemView.findViewById<TextView>(R.id.tvCargoVolume).setOnClickListener {
            CommonDialogUtils.showTipDialog(itemView.context as AppCompatActivity, "当前货量", "货量信息需手动填写，请及时获取项目货量信息并进行更新", "cargoVolume")
        }
        itemView.findViewById<TextView>(R.id.tvOpDataTitle).setOnClickListener {
            CommonDialogUtils.showTipDialog(itemView.context as AppCompatActivity, R.layout.layout_tip_operational_data, "我知道了")
        }
        itemView.findViewById<TextView>(R.id.tvTitleOpenAccount).setOnClickListener {
            CommonDialogUtils.showTipDialog(itemView.context as AppCompatActivity, "关键待结算", "我负责的所有项目的累计待结算数据，包括已经下线但仍然由我负责的项目", "openAccount")
        }
        itemView.findViewById<TextView>(R.id.tvTitleSummaryData).setOnClickListener {
            CommonDialogUtils.showTipDialog(itemView.context as AppCompatActivity, "我的汇总数据", "我负责的所有项目的汇总数据，包括已经下线但仍然由我负责的项目", "summaryData")
        }
        // Shared by both toggles so that exactly one of day/month shows as selected after a click.
        val views = arrayOf(itemView.findViewById<TextView>(R.id.tvOpDay), itemView.findViewById<TextView>(R.id.tvOpMonth))
        // Switching to day mode restarts at offset 0 (today) and immediately requests that day's
        // data.
        itemView.findViewById<TextView>(R.id.tvOpDay).setOnClickListener {
            for (view in views) {
                view.isSelected = it == view
            }
            mOpTimeType = 1
            mOpTimeSpan = 0
            updateOpTimeView(headView)
        }
        // Switching to month mode restarts at the current month and requests its data.
        itemView.findViewById<TextView>(R.id.tvOpMonth).setOnClickListener {
            for (view in views) {
                view.isSelected = it == view
            }
            mOpTimeType = 3
            mOpTimeSpan = 0
            updateOpTimeView(headView)
        }
        // Each click steps one period back; for example, in month mode, offset -1 selects the
        // previous month.
        itemView.findViewById<ImageView>(R.id.ivTimeLeft).setOnClickListener {
            mOpTimeSpan--
            updateOpTimeView(headView)
        }
        // Only reachable while enabled, that is while offset < 0; reaching 0 disables the arrow
        // again in updateOpTimeView.
        itemView.findViewById<ImageView>(R.id.ivTimeRight).setOnClickListener {
            mOpTimeSpan++
            updateOpTimeView(headView)
        }
    }

    private fun initMonthTarget(itemView: View, targetMonthlyOutput: TargetMonthlyOutput?) {

    }

    /**
     * 在线项目数据
     */
    private fun initOnlineProjectData(itemView: View, projectCountOutput: ProjectCountOutput?) {
        // Each count is passed through toPositiveString, which receives null when the section or
        // the field is missing.
        itemView.findViewById<TextView>(R.id.tvOnlineProject).asNumberFont()?.text = projectCountOutput?.onlineProjectCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvProjectAllHouseResource).asNumberFont()?.text = projectCountOutput?.projectHouseResourceCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvProjectHouseResource).asNumberFont()?.text = projectCountOutput?.projectHouseholdCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvOnSaleHouseResource).asNumberFont()?.text = projectCountOutput?.fddHouseholdCount.toPositiveString()
        // The update-time label is written only for a positive time; otherwise it keeps whatever
        // text it already had.
        val lastTime = projectCountOutput?.lastTime ?: 0L
        if (lastTime > 0) {
            itemView.findViewById<TextView>(R.id.tvCargoUpdateTime).text = projectCountOutput?.lastTime.toDateString() + "更新"
        }
    }

    /**
     * 月经营数据
     */
    private fun initOperateData(itemView: View, operationalDataOutput: OperationalDataOutput?) {
        // Day mode uses toDateString's default pattern and month mode uses "yyyy.MM"; any other
        // type leaves the label unchanged.
        when (mOpTimeType) {
            1 -> itemView.findViewById<TextView>(R.id.tvOpTime).text = mMonthOperateTime.toDateString()
            3 -> itemView.findViewById<TextView>(R.id.tvOpTime).text = mMonthOperateTime.toDateString("yyyy.MM")
        }
        itemView.findViewById<TextView>(R.id.tvMonthRecordNum).asNumberFont()?.text = operationalDataOutput?.referralCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthGuideNum).asNumberFont()?.text = operationalDataOutput?.guideCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthBookNumber).asNumberFont()?.text = operationalDataOutput?.bookNum.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthSubscribeNumber).asNumberFont()?.text = operationalDataOutput?.purchaseCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthReceiveAmount).asNumberFont()?.text = operationalDataOutput?.receivableTotal.convertAmountToText()
        itemView.findViewById<TextView>(R.id.tvMonthConfirmAmount).asNumberFont()?.text = operationalDataOutput?.confirmTotal.convertAmountToText()
        // Gross profit for the period is always shown as "--", whatever the response holds.
        itemView.findViewById<TextView>(R.id.tvGrossProfitAmount).asNumberFont()?.text = "--"
        itemView.findViewById<TextView>(R.id.tvMonthReceiptAmount).asNumberFont()?.text = operationalDataOutput?.receiptTotal.convertAmountToText()
    }

    /**
     * 汇总数据
     */
    private fun initTotalData(itemView: View, summaryDataOutput: SummaryDataOutput?) {
        // A null summary writes nothing, so the previous values stay on screen.
        if (summaryDataOutput != null) {
            itemView.findViewById<TextView>(R.id.tvSummaryMerchantPurchase).asNumberFont()?.text = summaryDataOutput.merchantPurchaseCount.toPositiveString()
            itemView.findViewById<TextView>(R.id.tvSummaryRecord).asNumberFont()?.text = summaryDataOutput.referralCount.toPositiveString()
            itemView.findViewById<TextView>(R.id.tvSummaryGuide).asNumberFont()?.text = summaryDataOutput.guideCount.toPositiveString()
            itemView.findViewById<TextView>(R.id.tvSummaryPurchase).asNumberFont()?.text = summaryDataOutput.purchaseCount.toPositiveString()
            itemView.findViewById<TextView>(R.id.tvSummaryReceive).asNumberFont()?.text = summaryDataOutput.receivableTotal.convertAmountToText()
            itemView.findViewById<TextView>(R.id.tvSummaryReceipt).asNumberFont()?.text = summaryDataOutput.receivedTotal.convertAmountToText()
            itemView.findViewById<TextView>(R.id.tvSummaryConfirm).asNumberFont()?.text = summaryDataOutput.confirmedTotal.convertAmountToText()
            itemView.findViewById<TextView>(R.id.tvSummaryGrossProfit).asNumberFont()?.text = summaryDataOutput.grossProfit.convertAmountToText()
            itemView.findViewById<TextView>(R.id.tvUnRecvAmount).asNumberFont()?.text = summaryDataOutput.unRecvTotal.convertAmountToText("万")
            itemView.findViewById<TextView>(R.id.tvUnConfirmAmount).asNumberFont()?.text = summaryDataOutput.unConfirmTotal.convertAmountToText("万")
            itemView.findViewById<TextView>(R.id.tvWaitSettlementAmount).asNumberFont()?.text = summaryDataOutput.waitSettlement.convertAmountToText("万")
            // Counts get the 套 suffix when present and fall back to "--" when null.
            itemView.findViewById<TextView>(R.id.tvUnRecvCount).asNumberFont()?.text = if (summaryDataOutput.unRecvTotalNum != null) "${summaryDataOutput.unRecvTotalNum}套" else "--"
            itemView.findViewById<TextView>(R.id.tvUnConfirmCount).asNumberFont()?.text = if (summaryDataOutput.unConfirmNum != null) "${summaryDataOutput.unConfirmNum}套" else "--"
            itemView.findViewById<TextView>(R.id.tvWaitSettlementCount).asNumberFont()?.text = if (summaryDataOutput.waitSettlementNum != null) "${summaryDataOutput.waitSettlementNum}套" else "--"
        }
    }

    /**
     * A null amount returns "--". Otherwise the number's string goes through div with "1000000".
     * If the result contains a dot, everything from the dot to the end, unit included, is set to
     * 12sp. For example, if div gives "12.3" and the unit is "万", the text is "12.3万" and the span
     * covers indexes 2 to 5 (".3万"). When there is no dot, the unit is not appended.
     */
    private fun Long?.convertAmountToText(unit: String = ""): CharSequence? {
        if (this == null)
            return "--"
        // div may return null; then i is -1 and the null result is returned as is.
        val s = "$this".div("1000000")
        val i = s?.indexOf(".") ?: -1
        if (i >= 0) {
            val ss = SpannableStringBuilder(s + unit)
            ss.setSpan(AbsoluteSizeSpan(AndroidUtils.sp2px(activity, 12f)), i, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }
        return s
    }

    /**
     * Recomputes the period from type and offset, stores its timestamp in the tvOpTime tag and
     * requests that period's operational data.
     */
    private fun updateOpTimeView(itemView: View) {
        // Enabled only for past periods, so the right arrow can never move past today or the
        // current month.
        itemView.findViewById<ImageView>(R.id.ivTimeRight).isEnabled = mOpTimeSpan < 0
        Log.e("---",itemView.findViewById<ImageView>(R.id.ivTimeRight).isEnabled.toString())
        when (mOpTimeType) {
            1 -> {
                // In day mode the timestamp comes from getCalendar2Long with the offset, for
                // example -1 giving the previous day.
                val time = DateUtils.getCalendar2Long(mOpTimeSpan)
                itemView.findViewById<TextView>(R.id.tvOpTime).run {
                    text = time.toDateString()
                    tag = time
                }
            }
            3 -> {
                // 根据月份偏移算出该月月初的时间
                val cd = DateUtils.getCalendarToMonth(mOpTimeSpan)
                val time = DateUtils.getTimesMonthmorning(cd).time
                itemView.findViewById<TextView>(R.id.tvOpTime).run {
                    text = time.toDateString("yyyy.MM")
                    tag = time
                }
            }
        }
        // Reads the period back from the tag; if the tag is not a Long, the current time is used
        // instead.
        mPresenter.getMonthOperationalData(itemView.findViewById<TextView>(R.id.tvOpTime).tag as? Long
                ?: System.currentTimeMillis(), mOpTimeType)
    }

    /**
     * The adapter gets a one-item list holding the index result; a null output makes the !! throw.
     */
    override fun getIndexDataSuccess(output: IndexOutput?) {
        val items = ArrayList<IndexOutput?>()
        items.add(output!!)
        mBaseQuickAdapter.setNewData(items)

        // Both period timestamps return to now, so the header label shows the current period. The
        // offset and the arrow state are left as they were.
        mTargetMonthTime = System.currentTimeMillis()
        mMonthOperateTime = System.currentTimeMillis()
        updateUi(output)
    }

    /**
     * Only the date is kept; the monthly target data is not rendered.
     */
    override fun showTargetMonthlyData(mDate: Long, monthlyOutput: TargetMonthlyOutput?) {
        mTargetMonthTime = mDate
    }

    /**
     * The date is stored first because initOperateData builds the tvOpTime label from
     * mMonthOperateTime.
     */
    override fun showOperationalData(mDate: Long, operationalDataOutput: OperationalDataOutput?) {
        mMonthOperateTime = mDate
        initOperateData(headView,operationalDataOutput)
    }

    /**
     * Stops the pull-to-refresh indicator whenever the presenter closes its progress message,
     * whether the request succeeded or failed.
     */
    override fun closeProgressMsg() {
        super.closeProgressMsg()
        onRefreshComplete()
    }
    /**
     * The remaining contract callbacks have empty bodies on this screen.
     */
    override fun getNewIndexDataFailed(rspCode: Int, rspMsg: String?) {}

    override fun getNewIndexDataSuccess(output: NewIndexOutput?) {}

    override fun showPMOnlineProjectList(mList: MutableList<ProjectListEntity>?, mIsNew: Boolean) {}

    override fun showOnlineProjectList(mList: MutableList<ProjectDetailOutput>?, isNew: Boolean) {}

    override fun showOnlineProjectListFail() {}

    override fun showOnlineProjectListComplete() {}

    override fun setTopProjectSuccess() {}

    override fun emptyOnlineProjectList() {}

    override fun getMessageList(commonMessageList: MutableList<CommonMessage>?) {}

    override fun getMessageListFail() {}

    override fun getUnReadNum(unReadNum: Long) {}

    override fun getUnReadWorkOrderNum(unReadNum: Long) {}

    override fun getReferralBannerInfo(tempList: MutableList<BannerReferralInfo>?) {}

    override fun getBannerInfo(resp: MutableList<BannerInfo>?) {}

    override fun getUserSopMonthInfo(userSopMonthInfo: UserSopMonthInfo?) {}
}
