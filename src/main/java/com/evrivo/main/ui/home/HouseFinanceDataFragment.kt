/*
 * Shows a finance summary for one house over a chosen time range. A single ReportCommonInput is
 * the shared query state. initExtras seeds it from the fragment arguments, and the date picker,
 * project changes, initConfig and EventBus house updates each change some of its fields before
 * asking the presenter to fetch again. The presenter answers through showFinanceData, which fills
 * the rows, and onComplete closes the pull-to-refresh spinner. showLoading and onChange start the
 * layout's refresh, which reaches onRefresh through the listener registered in initViews.
 */
package com.evrivo.main.ui.home

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.evrivo.main.R
import com.evrivo.main.callback.OnProjectChangeListener
import com.evrivo.main.logic.home.HouseDataModel
import com.evrivo.main.logic.home.HouseFinancePresenter
import com.evrivo.main.logic.home.IHouseFinanceContract
import com.evrivo.main.toAmountString
import com.quavanor.mobile.entities.PageEnum
import com.quavanor.mobile.event.UpdateHouseId
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.TimeChooseLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.FinanceSummaryOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_finance_data.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseFinanceDataFragment : BaseFrameFragment<HouseFinancePresenter, HouseDataModel>(),
    IHouseFinanceContract.View, TimeChooseLayout.IDayChooseEvent,
    OnRefreshListener, OnProjectChangeListener {

    /**
     * Stays 0 when no "branchId" argument is given; later replaced by the orgId of whichever
     * OrgModel is passed to initConfig or onChange.
     */
    private var mBranchId: Long = 0
    private var monthSR: Long = 0//月应收到账
    private var monthTagetSR: Long = 0//月毛佣目标
    /**
     * Kept as one instance and changed field by field, so each request carries every earlier
     * choice (house, branch, range, project) unless a later step overwrites that field.
     */
    private val commonInput = ReportCommonInput()
    private var isFirst = true
    private lateinit var mHouse: House

    override fun getViewById(): Int = R.layout.fragment_finance_data

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initExtras() {
        super.initExtras()

        // Falls back to an empty House when the argument is missing or is not a House, so houseId
        // is whatever that default holds.
        mHouse = arguments?.getSerializable("house") as? House ?: House()
        mBranchId = arguments?.getLong("branchId", 0) ?: 0

        commonInput.houseId = mHouse.houseId
        // Start and end are both set to the current moment, so the first query covers that single
        // instant until the day picker supplies a real range.
        commonInput.startTime = System.currentTimeMillis()
        commonInput.endTime = System.currentTimeMillis()
        commonInput.branchId = mBranchId
    }

    override fun initViews() {
        super.initViews()
        // The non-null assertion throws if the fragment is not attached to an activity when views
        // are initialised.
        dayChooseLayout.setActivity(activity!!)
        dayChooseLayout.setDayChooseEvent(this)

        swipeLayout.setOnRefreshListener(this)
        // The summary is one record, not a paged list, so only pull-down refresh is enabled.
        swipeLayout.setEnableLoadMore(false)

        scrollView.setOnScrollChangeListener { view: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                // canScrollVertically(-1) is true once the content has moved down from the top, so
                // the shadow shows only while scrolled; below Lollipop its visibility is never
                // changed here.
                shadowView.isVisible(view != null && view.canScrollVertically(-1))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPresenter.getFinanceData(commonInput)
    }

    /**
     * Copies the picked range into the shared input and fetches straight away, without starting
     * the refresh animation.
     */
    override fun setDayChooseEventRefresh(houseDataSummaryInOption: TimeChooseLayout.DateChooseOutput) {
        commonInput.startTime = houseDataSummaryInOption.startTime
        commonInput.endTime = houseDataSummaryInOption.endTime
        mPresenter.getFinanceData(commonInput)
    }

    /**
     * Uses safe calls because views may not exist yet when this runs. It updates the query and the
     * picker but does not request data itself.
     */
    override fun initConfig(orgModel: OrgModel, house: House, dayType: Int, dateIndex: Int) {
        scrollView?.scrollTo(0, 0)
        mHouse = house
        mBranchId = orgModel.orgId

        commonInput.houseId = mHouse.houseId
        commonInput.branchId = mBranchId

        dayChooseLayout?.setTime(dayType, dateIndex)
    }

    override fun onChange(orgModel: OrgModel, house: House) {
        // Unlike initConfig, these view accesses are not null-safe, so this must only run after
        // the view is created.
        scrollView.scrollTo(0, 0)
        mHouse = house
        mBranchId = orgModel.orgId

        commonInput.houseId = mHouse.houseId
        commonInput.branchId = mBranchId

        // Starts the refresh animation, which leads to onRefresh and a fetch with the updated
        // house and branch.
        swipeLayout.autoRefresh()
    }

    /**
     * Nested groups are read with ?., so when a group is absent, null reaches toAmountString. How
     * that is rendered depends on that extension. Summary rows get the bare string, detail rows
     * get the 元 suffix, and the three percentages are shown as they arrive.
     */
    override fun showFinanceData(output: FinanceSummaryOutput) {
        monthSR = output.monthShouldReceiveAmount
        monthTagetSR = output.monthTargetShouldReceiveAmount

        nvSRSummary.setValue(output.shouldReceiveSummaryAmount.toAmountString())
        tvSRCust.setRightText(StringBuilder().append(output.shouldReceiveCustSummary.toAmountString()).append("元").toString())
        tvSRDev.setRightText(StringBuilder().append(output.shouldReceiveDevSummary.toAmountString()).append("元").toString())

        tvSRPayAward.setRightText(StringBuilder().append(output.shouldReceiveDevReward?.shouldReceiveDevReward.toAmountString()).append("元").toString())

        tvSRMonthFee.setRightText(StringBuilder().append(output.shouldReceiveDevReward?.monthFeeReceivable.toAmountString()).append("元").toString())
        tvSRAward.setRightText(StringBuilder().append(output.shouldReceiveDevReward?.rewardFeeReceivable.toAmountString()).append("元").toString())
        tvSRJumpPoint.setRightText(StringBuilder().append(output.shouldReceiveDevReward?.developerCommissionIncrement.toAmountString()).append("元").toString())
        tvSROther.setRightText(StringBuilder().append(output.shouldReceiveDevReward?.unknowReceivableAmount.toAmountString()).append("元").toString())

        tvSRUnderwritingPremium.setRightText(StringBuilder().append(output.shouldReceiveDevReward?.underWriteReceivable.toAmountString()).append("元").toString())

        nvARSummary.setValue(output.actualReceiveSummaryAmount.toAmountString())
        tvARCust.setRightText(StringBuilder().append(output.actualReceiveCustSummary?.actualReceiveCustSummary.toAmountString()).append("元").toString())
        tvNewARCust.setRightText(StringBuilder().append(output.actualReceiveCustSummary?.actualReceiveCustAmount.toAmountString()).append("元").toString())
        tvBookARToSubscribe.setRightText(StringBuilder().append(output.actualReceiveCustSummary?.bookToActualReceiveAmount.toAmountString()).append("元").toString())
        tvRefundARCust.setRightText(StringBuilder().append(output.actualReceiveCustSummary?.refundAmount.toAmountString()).append("元").toString())

        tvARDev.setRightText(StringBuilder().append(output.actualReceiveDevSummary.toAmountString()).append("元").toString())

        tvARPayAward.setRightText(StringBuilder().append(output.actualReceivePayAward?.actualReceivePayAmount.toAmountString()).append("元").toString())
        tvARMonthFee.setRightText(StringBuilder().append(output.actualReceivePayAward?.monthFeeAmount.toAmountString()).append("元").toString())
        tvARAward.setRightText(StringBuilder().append(output.actualReceivePayAward?.awardAmount.toAmountString()).append("元").toString())
        tvARDevJump.setRightText(StringBuilder().append(output.actualReceivePayAward?.developerCommissionIncrement.toAmountString()).append("元").toString())
        tvAROther.setRightText(StringBuilder().append(output.actualReceivePayAward?.unknowReceiptAmount.toAmountString()).append("元").toString())

        tvARUnderwritingPremium.setRightText(StringBuilder().append(output.actualReceivePayAward?.underwritingPremiumAmount.toAmountString()).append("元").toString())

        nvBookSummary.setValue(output.bookReceiveSummary.toAmountString())
        tvBookReceive.setRightText(StringBuilder().append(output.bookReceiveCustSummary?.bookReceiveCustAmount.toAmountString()).append("元").toString())
        tvNewBookReceive.setRightText(StringBuilder().append(output.bookReceiveCustSummary?.newAddBookReceiveAmount.toAmountString()).append("元").toString())
        tvBookToSubscribe.setRightText(StringBuilder().append(output.bookReceiveCustSummary?.bookToActualReceiveAmount.toAmountString()).append("元").toString())
        tvBookRefund.setRightText(StringBuilder().append(output.bookReceiveCustSummary?.bookRefundAmount.toAmountString()).append("元").toString())

        nvSPSummary.setValue(output.shouldPaySummary.toAmountString())
        tvSPCommission.setRightText(StringBuilder().append(output.shouldPayCommissionSummary.toAmountString()).append("元").toString())

        nvAPSummary.setValue(output.actualPaySummaryAmount.toAmountString())
        tvAPCommission.setRightText(StringBuilder().append(output.actualPayCommissionSummary.toAmountString()).append("元").toString())

        tvAgentDRPercent.setRightText(output.agentDealReceivePercent)
        tvStaffDRPercent.setRightText(output.staffDealReceivePercent)
        tvOtherDRPercent.setRightText(output.otherDealReceivePercent)
    }

    /**
     * Only a positive target replaces the value stored by showFinanceData. For example, after
     * output sets 5000, a target of 0 or -1 leaves 5000, while 8000 replaces it.
     */
    override fun updateMonthTarget(target: Long) {
        if (target > 0) {
            monthTagetSR = target
        }
    }

    override fun showLoading() {
        swipeLayout?.autoRefresh()
    }

    override fun onComplete() {
        // Ends the spinner whether or not the request succeeded, as long as the presenter calls
        // this.
        super.onComplete()
        stopRefreshLoading()
    }

    /**
     * Delivered on the main thread, so the presenter call and any resulting view updates run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHouseId(event: UpdateHouseId) {
        // Events tagged for other pages are ignored, so only updates for this home data page
        // trigger a fetch.
        if (event.pageEnum == PageEnum.HOME_HOUSE_DATA.index) {
            //当前页面事件
            mHouse = House()
            mHouse.houseId = event.house.houseId
            mHouse.projectId = event.house.projectId

            // projectId is set only on this path; branchId and the time range keep their current
            // values.
            commonInput.projectId = event.house.projectId
            commonInput.houseId = mHouse.houseId
            mPresenter.getFinanceData(commonInput)
        }
    }

    private fun stopRefreshLoading() {
        // A safe call, because the request may finish after the view has been destroyed.
        swipeLayout?.finishRefresh()
    }
}
