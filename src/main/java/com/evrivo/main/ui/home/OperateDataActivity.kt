/*
 * Shows a project manager's operating dashboard as a header above a one-item list: online project
 * counts, operating figures for a chosen day or month, and summary totals. A refresh asks the
 * presenter for index data, and getIndexDataSuccess passes the single result to the adapter and
 * fills the header through updateUi. The day/month toggle and the arrow buttons change mOpTimeType
 * and mOpTimeSpan, rewrite the period label and its tag, then request operational data for that
 * period. That data comes back through showOperationalData, which redraws only the operating
 * section.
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
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.entities.BannerInfo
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
import androidx.appcompat.app.AppCompatActivity

@Route(path = "/common/page/project_manager_operate_data")
class OperateDataActivity : BaseSmartRefreshActivity<PMHomePresenter, HomeModel>(),
    IPMHomeContract.View {

    var mTargetMonthTime: Long = 0 //本月目标数据时间
    /**
     * Set to the current time after each index load, and to the presenter's date in
     * showOperationalData; initOperateData formats the period label from it.
     */
    var mMonthOperateTime: Long = 0 //经营数据时间

    /**
     * Offset in periods from the current day or month: 0 is the current period and -2 is two
     * periods back. The right arrow is enabled only while this is negative, so the offset never
     * goes above 0.
     */
    private var mOpTimeSpan = 0
    //1：按天，3：按月
    private var mOpTimeType: Int = 3

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("经营数据")
        StatisticUtil.onEvent(activity, "经营数据页")
    }

    /**
     * Starts the header in month mode at the current month, with offset 0 and the right arrow
     * disabled, matching the listener rules in updateOpTimeView.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        headView.run {
            findViewById<TextView>(R.id.tvOpTime).run {
                text = System.currentTimeMillis().toDateString("yyyy.MM")
                // The tag holds the timestamp that updateOpTimeView later sends to the presenter,
                // while the text is only its display form.
                tag = System.currentTimeMillis()
            }
            findViewById<TextView>(R.id.tvOpMonth).isSelected = true
            findViewById<TextView>(R.id.tvOpDay).isSelected = false
            mOpTimeSpan = 0
            mOpTimeType = 3
            findViewById<ImageView>(R.id.ivTimeRight).isEnabled = false
            // Listeners are attached once, after the header views are set up.
            initListener()
        }
    }

    override fun getHeadViewById(): Int {
        return R.layout.header_operate_data
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun isAutoLoading(): Boolean {
        return true
    }

    /**
     * Each pull-to-refresh restarts paging and reloads the whole index, which refills all three
     * header sections.
     */
    override fun onRefresh() {
        super.onRefresh()
        PAGE_NO = 0
        mPresenter.getIndexData()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return OperateDataAdapter()
    }

    /**
     * All three sections read from the one IndexOutput, and each section handles its own null
     * part.
     */
    private fun updateUi(item: IndexOutput) {

        headView.run {
            initOnlineProjectData(this, item.projectCountOutput)
            initOperateData(this, item.operationalDataOutput)
            initTotalData(this, item.summaryDataOutput)
        }
    }

    private fun initListener() {
        headView.run {
            //进入我的在线项目&展示数量
            findViewById<FrameLayout>(R.id.flMyOnlineProject).setOnClickListener {
                ARouter.getInstance().build("/common/page/project_list_status").navigation(context)
            }
            //货量说明
            findViewById<TextView>(R.id.tvCargoVolume).setOnClickListener {
                CommonDialogUtils.showTipDialog(context as AppCompatActivity, "当前货量",
                    "货量信息需手动填写，请及时获取项目货量信息并进行更新", "cargoVolume")
            }
            //经营数据说明
            findViewById<TextView>(R.id.tvOpDataTitle).setOnClickListener {
                CommonDialogUtils.showTipDialog(context as AppCompatActivity, R.layout.layout_tip_operational_data, "我知道了")
            }
            findViewById<TextView>(R.id.tvTitleOpenAccount).setOnClickListener {
                CommonDialogUtils.showTipDialog(context as AppCompatActivity, "关键待结算",
                    "我负责的所有项目的累计待结算数据，包括已经下线但仍然由我负责的项目", "openAccount")
            }
            findViewById<TextView>(R.id.tvTitleSummaryData).setOnClickListener {
                CommonDialogUtils.showTipDialog(context as AppCompatActivity, "我的汇总数据",
                    "我负责的所有项目的汇总数据，包括已经下线但仍然由我负责的项目", "summaryData")
            }
            //切换天或月
            val views = arrayOf(findViewById<TextView>(R.id.tvOpDay), findViewById<TextView>(R.id.tvOpMonth))
            findViewById<TextView>(R.id.tvOpDay).setOnClickListener {
                for (view in views) {
                    view.isSelected = it == view
                }
                // Switching mode resets the offset to 0, so a new mode always opens on the current
                // day or month.
                mOpTimeType = 1
                mOpTimeSpan = 0
                updateOpTimeView(this)
            }
            findViewById<TextView>(R.id.tvOpMonth).setOnClickListener {
                for (view in views) {
                    view.isSelected = it == view
                }
                mOpTimeType = 3
                mOpTimeSpan = 0
                updateOpTimeView(this)
            }

            //经营时间选择
            findViewById<ImageView>(R.id.ivTimeLeft).setOnClickListener {
                mOpTimeSpan -= 1
                updateOpTimeView(this)
            }
            findViewById<ImageView>(R.id.ivTimeRight).setOnClickListener {
                mOpTimeSpan += 1
                updateOpTimeView(this)
            }
        }
    }

    /**
     * 在线项目
     */
    private fun initOnlineProjectData(itemView: View, projectCountOutput: ProjectCountOutput?) {
        // A null projectCountOutput passes null into toPositiveString, so the views still get
        // text.
        itemView.findViewById<TextView>(R.id.tvOnlineProject).asNumberFont().text = projectCountOutput?.onlineProjectCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvProjectAllHouseResource).asNumberFont().text = projectCountOutput?.projectHouseResourceCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvProjectHouseResource).asNumberFont().text = projectCountOutput?.projectHouseholdCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvOnSaleHouseResource).asNumberFont().text = projectCountOutput?.fddHouseholdCount.toPositiveString()
        val lastTime = projectCountOutput?.lastTime ?: 0L
        // The update time is written only for a positive lastTime. Otherwise the label keeps its
        // earlier text, and the !! below is reached only when the object is known to be non-null.
        if (lastTime > 0) {
            itemView.findViewById<TextView>(R.id.tvCargoUpdateTime).text = "${projectCountOutput!!.lastTime.toDateString()}更新"
        }
    }

    /**
     * 经营数据
     */
    private fun initOperateData(itemView: View, operationalDataOutput: OperationalDataOutput?) {
        // The label format follows the mode: full date for day mode and year.month for month mode.
        // Any other mode leaves the label unchanged.
        when (mOpTimeType) {
            1 -> itemView.findViewById<TextView>(R.id.tvOpTime).text = mMonthOperateTime.toDateString()
            3 -> itemView.findViewById<TextView>(R.id.tvOpTime).text = mMonthOperateTime.toDateString("yyyy.MM")
        }

        itemView.findViewById<TextView>(R.id.tvMonthRecordNum).asNumberFont().text = operationalDataOutput?.referralCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthGuideNum).asNumberFont().text = operationalDataOutput?.guideCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthBookNumber).asNumberFont().text = operationalDataOutput?.bookNum.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthSubscribeNumber).asNumberFont().text = operationalDataOutput?.purchaseCount.toPositiveString()
        itemView.findViewById<TextView>(R.id.tvMonthReceiveAmount).asNumberFont().text = convertAmountToText(operationalDataOutput?.receivableTotal)
        itemView.findViewById<TextView>(R.id.tvMonthConfirmAmount).asNumberFont().text = convertAmountToText(operationalDataOutput?.confirmTotal)
        // Gross profit in this section is always shown as "--", whatever the data holds.
        itemView.findViewById<TextView>(R.id.tvGrossProfitAmount).asNumberFont().text = "--"
        itemView.findViewById<TextView>(R.id.tvMonthReceiptAmount).asNumberFont().text = convertAmountToText(operationalDataOutput?.receiptTotal)
    }

    /**
     * 我的汇总数据
     */
    private fun initTotalData(itemView: View, summaryDataOutput: SummaryDataOutput?) {
        // When the summary is null, nothing in this section is touched, and the views keep their
        // previous values.
        summaryDataOutput?.run {
            itemView.findViewById<TextView>(R.id.tvSummaryMerchantPurchase).asNumberFont().text = merchantPurchaseCount.toPositiveString()
            itemView.findViewById<TextView>(R.id.tvSummaryRecord).asNumberFont().text = referralCount.toPositiveString() //报备
            itemView.findViewById<TextView>(R.id.tvSummaryGuide).asNumberFont().text = guideCount.toPositiveString() //带看
            itemView.findViewById<TextView>(R.id.tvSummaryPurchase).asNumberFont().text = purchaseCount.toPositiveString() //认购
            itemView.findViewById<TextView>(R.id.tvSummaryReceive).asNumberFont().text = convertAmountToText(receivableTotal)
            itemView.findViewById<TextView>(R.id.tvSummaryReceipt).asNumberFont().text = convertAmountToText(receivedTotal)
            itemView.findViewById<TextView>(R.id.tvSummaryConfirm).asNumberFont().text = convertAmountToText(confirmedTotal)
            itemView.findViewById<TextView>(R.id.tvSummaryGrossProfit).asNumberFont().text = convertAmountToText(grossProfit)
            // The three outstanding amounts carry the 万 suffix, while the other totals are shown
            // without a unit.
            itemView.findViewById<TextView>(R.id.tvUnRecvAmount).asNumberFont().text = convertAmountToText(unRecvTotal, "万")
            itemView.findViewById<TextView>(R.id.tvUnConfirmAmount).asNumberFont().text = convertAmountToText(unConfirmTotal, "万")
            itemView.findViewById<TextView>(R.id.tvWaitSettlementAmount).asNumberFont().text = convertAmountToText(waitSettlement, "万")
            // A null count shows "--". Otherwise the number gets the 套 suffix, so 5 becomes "5套".
            itemView.findViewById<TextView>(R.id.tvUnRecvCount).asNumberFont().text = if (unRecvTotalNum != null) "${unRecvTotalNum}套" else "--"
            itemView.findViewById<TextView>(R.id.tvUnConfirmCount).asNumberFont().text = if (unConfirmNum != null) "${unConfirmNum}套" else "--"
            itemView.findViewById<TextView>(R.id.tvWaitSettlementCount).asNumberFont().text = if (waitSettlementNum != null) "${waitSettlementNum}套" else "--"
        }
    }

    /**
     * 金额转换为文字
     * 原始单位分，转为万
     */
    private fun convertAmountToText(amount: Long?, unit: String = ""): CharSequence? {
        // A missing amount shows the same "--" placeholder used elsewhere on the page.
        if (amount == null) {
            return "--"
        }

        // Dividing by 1,000,000 turns fen into 万 yuan, since 100 fen make a yuan and 10,000 yuan
        // make a 万.
        val amountText = amount.toString().div("1000000")
        // A null quotient text counts as having no dot and falls through to the plain return.
        val dotPosition = amountText?.indexOf(".") ?: -1
        if (dotPosition >= 0) {
            // Everything from the dot to the end, unit included, is drawn at 12sp. For example,
            // with quotient text "12.35" and unit "万", the span runs from index 2 across ".35万",
            // so the integer part stays larger.
            val spStr = SpannableStringBuilder("${amountText + unit}")
            spStr.setSpan(AbsoluteSizeSpan(AndroidUtils.sp2px(activity, 12f)), dotPosition, spStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spStr
        }
        // Without a dot the unit is not appended, so only the plain quotient text is returned.
        return amountText
    }

    private fun updateOpTimeView(itemView: View) {
        // The right arrow is enabled only for past periods. At offset 0 it is disabled, so the
        // user cannot page into the future.
        itemView.findViewById<ImageView>(R.id.ivTimeRight).isEnabled = mOpTimeSpan < 0
        Log.e("---", itemView.findViewById<ImageView>(R.id.ivTimeRight).isEnabled.toString())
        when (mOpTimeType) {
            3 -> {
                // In month mode the timestamp is the start of the month at the offset, and both
                // the label and the tag use it.
                val beginLastMonthTime = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(mOpTimeSpan)).time
                itemView.findViewById<TextView>(R.id.tvOpTime).run {
                    text = beginLastMonthTime.toDateString("yyyy.MM")
                    tag = beginLastMonthTime
                }
            }
            1 -> {
                // In day mode the timestamp for the day at the offset comes from DateUtils, and
                // both the label and the tag use it.
                val calendar2Long = DateUtils.getCalendar2Long(mOpTimeSpan)
                itemView.findViewById<TextView>(R.id.tvOpTime).run {
                    text = calendar2Long.toDateString()
                    tag = calendar2Long
                }
            }
        }
        // The request reads the timestamp back from the tag and uses the current time if the tag
        // is not a Long. Mode 1 or 3 tells the presenter whether to query a day or a month.
        mPresenter.getMonthOperationalData(itemView.findViewById<TextView>(R.id.tvOpTime).tag as? Long ?: System.currentTimeMillis(),
            mOpTimeType)
    }

    override fun getIndexDataSuccess(output: IndexOutput?) {
        // The adapter receives a one-element list holding the whole index result, and the !! means
        // a null output throws here.
        ArrayList<IndexOutput>().run {
            add(output!!)
            mBaseQuickAdapter.setNewData(this)
        }
        mTargetMonthTime = System.currentTimeMillis()
        // After every index load the operating section is labelled with the current time, no
        // matter which offset the arrows last chose.
        mMonthOperateTime = System.currentTimeMillis()
        updateUi(output!!)
    }

    /**
     * This callback and the other empty ones below belong to the shared home contract, and this
     * screen ignores them.
     */
    override fun getUserSopMonthInfo(info: UserSopMonthInfo?) {

    }

    override fun showTargetMonthlyData(time: Long, targetMonthlyOutput: TargetMonthlyOutput?) {

    }

    override fun showOperationalData(date: Long, operationalDataOutput: OperationalDataOutput?) {
        // The date is stored before redrawing, because initOperateData formats the label from
        // mMonthOperateTime.
        mMonthOperateTime = date
        initOperateData(headView, operationalDataOutput)
    }

    override fun showPMOnlineProjectList(projectDetailOutputList: MutableList<ProjectListEntity>?, isNew: Boolean) {
    }

    override fun emptyOnlineProjectList() {
    }

    override fun showOnlineProjectList(projectDetailOutputList: MutableList<ProjectDetailOutput>?, isNew: Boolean) {
    }

    override fun showOnlineProjectListComplete() {
    }

    override fun showOnlineProjectListFail() {
    }

    override fun setTopProjectSuccess() {
    }

    override fun getBannerInfo(resp: MutableList<BannerInfo>?) {
    }

    override fun getNewIndexDataSuccess(output: NewIndexOutput?) {
    }

    override fun getNewIndexDataFailed(rspCode: Int, rspMsg: String?) {
    }

    override fun getUnReadNum(number: Long) {
    }

    override fun getMessageList(commonMessageList: MutableList<CommonMessage>?) {
    }

    override fun getMessageListFail() {
    }

    override fun getUnReadWorkOrderNum(number: Long) {
    }

    override fun getReferralBannerInfo(list: MutableList<BannerReferralInfo>?) {
    }

    /**
     * Ends the refresh state whenever the progress message closes, so the refresh indicator stops
     * after each presenter request finishes.
     */
    override fun closeProgressMsg() {
        super.closeProgressMsg()
        onRefreshComplete()
    }
}
