/*
 * Shows a house's customer operation figures (referrals, guided visits, bookings, purchases) as
 * headline numbers, legends and four combined charts. The fragment keeps one shared
 * OperationDataInput that is filled from arguments, org/house changes, UpdateHouseId events and
 * the date chooser. Any change ends in swipeLayout.autoRefresh(), whose onRefresh callback shows a
 * blocking cover and asks the presenter for data. The presenter answers through showOperationData,
 * which fans the four lists out to per-chart updaters, and onComplete removes the cover. Tapping a
 * total opens a customer or order list, routed by path with the current house, branch and date
 * range.
 */
package com.evrivo.main.ui.home

import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.callback.OnProjectChangeListener
import com.evrivo.main.layout.CombineChartHelper
import com.evrivo.main.logic.home.HouseCustomerPresenter
import com.evrivo.main.logic.home.HouseDataModel
import com.evrivo.main.logic.home.IHouseCustomerContract
import com.quavanor.mobile.entities.PageEnum
import com.quavanor.mobile.event.UpdateHouseId
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.TimeChooseLayout
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.quavanor.nh.ddxf.option.input.order.OrderListInput
import com.quavanor.nh.ddxf.option.input.report.OperationDataInput
import com.quavanor.nh.ddxf.option.output.report.OperationDataOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.report.OperationBookData
import com.quavanor.nh.ddxf.pojo.report.OperationGuideData
import com.quavanor.nh.ddxf.pojo.report.OperationPurchaseData
import com.quavanor.nh.ddxf.pojo.report.OperationReferralData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_cusomer_data.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HouseCustomerDataFragment : BaseFrameFragment<HouseCustomerPresenter, HouseDataModel>(),
    IHouseCustomerContract.View, TimeChooseLayout.IDayChooseEvent, OnRefreshListener, OnProjectChangeListener {


    /**
     * Current selection, copied into navigation inputs; mProjectId is only set from House objects,
     * never from arguments.
     */
    private var mProjectId: Int = 0
    private var mHouseId: Int = 0
    private var mHouseName: String = ""
    private var mBranchId: Long = 0

    /**
     * Organization name passed on to the customer list; set only by initConfig, so it stays empty
     * until that runs.
     */
    private var orgName: String = ""

    private lateinit var recordChartHelper: CombineChartHelper
    private lateinit var guideChartHelper: CombineChartHelper
    private lateinit var subscribeChartHelper: CombineChartHelper
    private lateinit var bookChartHelper: CombineChartHelper

    /**
     * Holds the four chart helpers so a date-type change can be pushed to all of them in one loop.
     */
    private lateinit var chartHelperArray: Array<CombineChartHelper>

    /**
     * Single request object shared by every refresh and both navigation helpers, so its date range
     * must already be set before a total is tapped.
     */
    private val commonInput = OperationDataInput()

    override fun getViewById(): Int = R.layout.fragment_cusomer_data

    override fun initExtras() {
        super.initExtras()
        // Missing arguments default to 0 for house and branch.
        mHouseId = arguments?.getInt("houseId", 0) ?: 0
        mBranchId = arguments?.getLong("branchId", 0) ?: 0
        // The fallback label applies only when there is no arguments bundle at all.
        mHouseName = arguments?.getString("houseName", "") ?: "我的全部项目"
        // Seeds the shared request so the first refresh already targets this house and branch.
        commonInput.branchId = mBranchId
        commonInput.estateId = mHouseId

    }

    override fun initViews() {
        super.initViews()
        // Needs the fragment attached to an activity here, otherwise the !! throws.
        dayChooseLayout.setActivity(activity!!)
        dayChooseLayout.setDayChooseEvent(this)
        swipeLayout.run {
            setOnRefreshListener(this@HouseCustomerDataFragment)
            setEnableLoadMore(false)
        }
        // Shows the shadow only while the content is scrolled away from the top, since
        // canScrollVertically(-1) is true only then.
        scrollView.setOnScrollChangeListener { scrollView, _, _, _, _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                shadowView.isVisible(scrollView?.canScrollVertically(-1) ?: false)
            }
        }
        // swallows clicks so the content under the cover can't be touched while loading
        flCover.setOnClickListener {

        }

        tvRecordTotalNum.setOnClickListener {
            // Each customer total passes its CustomerStatus together with a fixed status value
            // that toCustomerListActivity copies into the request unchanged.
            toCustomerListActivity(CustomerStatus.RECORD, 3)
        }
        tvGuideTotalNum.setOnClickListener {
            toCustomerListActivity(CustomerStatus.GUIDE, 33)
        }

        tvBookTotalNum.setOnClickListener {
            toOrderListActivity(CustomerStatus.BOOK)
        }
        tvSubscribeTotalNum.setOnClickListener {
            toOrderListActivity(CustomerStatus.SUBSCRIBE)
        }

        // Helpers are created after the views exist; every update method depends on these lateinit
        // fields, so updates before initViews would throw.
        recordChartHelper = CombineChartHelper(chartRecord)
        guideChartHelper = CombineChartHelper(chartGuide)
        subscribeChartHelper = CombineChartHelper(chartSubscribe)
        bookChartHelper = CombineChartHelper(chartBook)
        chartHelperArray = arrayOf(recordChartHelper, guideChartHelper, subscribeChartHelper, bookChartHelper)
    }

    override fun isEventBusEnable(): Boolean = true

    /**
     * Copies the chosen range and date type into the shared request and into every chart helper,
     * then autoRefresh triggers onRefresh to fetch data for the new range.
     */
    override fun setDayChooseEventRefresh(output: TimeChooseLayout.DateChooseOutput) {
        commonInput.date = output.startTime
        commonInput.endTime = (output.endTime)
        commonInput.dataType = (output.dateType)
        chartHelperArray.forEach {
            it.dateType = output.dateType
        }
        swipeLayout.autoRefresh()
    }

    /**
     * The cover stays visible until onComplete hides it, so the screen cannot be touched while a
     * request is in flight.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        flCover.isVisible(true)
        mPresenter.showOperationData(commonInput)
    }

    /**
     * setRefreshStyle only posts the refresh, so it runs after this method has filled in the
     * house, branch and time, and the request goes out with the new values.
     */
    override fun initConfig(orgModel: OrgModel, house: House, dayType: Int, dateIndex: Int) {
        setRefreshStyle()
        scrollView?.scrollTo(0, 0)
        house.run {
            // Label choice: a non-empty house name wins, house id 0 gets the all-projects label,
            // anything else shows "--".
            mHouseName = if (houseName.notEmpty()) houseName!! else if (house.houseId == 0) "全部项目" else "--"
            mHouseId = house.houseId
            mProjectId = house.projectId
        }
        mBranchId = orgModel.orgId
        orgName = orgModel.orgName ?: ""

        commonInput.branchId = orgModel.orgId
        commonInput.estateId = (house.houseId)

        // Restores the date chooser to the given day type and index.
        dayChooseLayout?.setTime(dayType, dateIndex)

    }

    /**
     * Same field updates as initConfig without touching orgName or the date chooser, followed by
     * an immediate refresh.
     */
    override fun onChange(orgModel: OrgModel, house: House) {
        setRefreshStyle()
        scrollView.scrollTo(0, 0)
        // Same label rule as initConfig: name if present, all-projects label for id 0, otherwise
        // "--".
        mHouseName = if (house.houseName.notEmpty()) house.houseName!! else if (house.houseId == 0) "全部项目" else "--"
        mHouseId = house.houseId
        mProjectId = (house.projectId)
        mBranchId = (orgModel.orgId)

        commonInput.branchId = orgModel.orgId
        commonInput.estateId = (house.houseId)

        swipeLayout.autoRefresh()
    }

    /**
     * Closes what onRefresh opened: hides the touch-blocking cover and stops the refresh
     * indicator.
     */
    override fun onComplete() {
        super.onComplete()
        flCover.isVisible(false)
        swipeLayout.finishRefresh()
    }

    /**
     * A null output or null list becomes an empty list, so each updater falls into its placeholder
     * branch and its chart receives no entries.
     */
    override fun showOperationData(output: OperationDataOutput?) {

        updateRecordData(output?.referralDataList ?: emptyList())
        updateGuideData(output?.guideDataList ?: emptyList())
        updateBookData(output?.bookDataList ?: emptyList())
        updatePurchaseData(output?.purchaseDataList ?: emptyList())

    }

    private fun updatePurchaseData(list: List<OperationPurchaseData>) {

        // The item flagged isCurrent == 1 feeds the text views; with none flagged the index is -1
        // and placeholders are shown.
        var currentIndex = list.indexOfFirst {
            it.isCurrent == 1
        }
        if (currentIndex != -1) {
            val item = list[currentIndex]
            tvPurchaseNumReview.text = "${item.purchaseNum}"
            tvSubscribeTotalNum.text = "认购: ${item.purchaseNum}"
            tvNewSubscribe.text = "新增: ${item.incrementPurchaseNum}"
            tvFromBook.text = "(转自预约: ${item.bookToPurchaseNum})"
            tvCancelSubscribe.text = "取消: ${item.cancelPurchaseNum}"
            tvLegendSubscribeLocal.text = "本城: ${item.localCityPurchaseNum} (${item.localCityPurchaseRatio ?: "--"})"
            tvLegendSubscribeCross.text = "跨城: ${item.crossCityPurchaseNum} (${item.crossCityPurchaseRatio ?: "--"})"
            tvLegendSubscribeOther.text = "其他: ${item.otherPurchaseNum} (${item.otherPurchaseRatio ?: "--"})"
        } else {
            tvPurchaseNumReview.text = "--"
            tvSubscribeTotalNum.text = "认购: --"
            tvNewSubscribe.text = "新增: --"
            tvFromBook.text = ""
            tvCancelSubscribe.text = "取消: --"
            tvLegendSubscribeLocal.text = "本城"
            tvLegendSubscribeCross.text = "跨城"
            tvLegendSubscribeOther.text = "其他"
        }

        // The chart highlights the current x position; for example, with seven periods and the
        // fifth flagged, the value is 4f, and with no flagged item it is -1f.
        subscribeChartHelper.selectXValue = currentIndex.toFloat()
        val dataItemArray = ArrayList<CombineChartHelper.CombinedChartDataItem>()
        list.forEachIndexed { index, item ->
            val dataItem = CombineChartHelper.CombinedChartDataItem()
            // The line series plots the total purchase count at each list index.
            dataItem.lineEntry = Entry(index.toFloat(), item.purchaseNum.toFloat())
            // Splits each period's three source counts by sign: the stacked bar keeps the
            // non-negative parts and barEntry keeps the negative parts, e.g. local -2, cross 5,
            // other 0 gives stack [0, 5, 0] and bar [-2, 0, 0].
            dataItem.stackEntry = BarEntry(
                    index.toFloat(),
                    floatArrayOf(item.localCityPurchaseNum.toFloat().coerceAtLeast(0f),
                            item.crossCityPurchaseNum.toFloat().coerceAtLeast(0f),
                            item.otherPurchaseNum.toFloat().coerceAtLeast(0f)
                    )
            )
            dataItem.barEntry = BarEntry(
                    index.toFloat(),
                    floatArrayOf(item.localCityPurchaseNum.toFloat().coerceAtMost(0f),
                            item.crossCityPurchaseNum.toFloat().coerceAtMost(0f),
                            item.otherPurchaseNum.toFloat().coerceAtMost(0f)
                    )
            )
            // The date travels with each entry so the helper can label the x axis.
            dataItem.date = item.date
            dataItemArray.add(dataItem)
        }
        // The chart is rebuilt from the full list even when no item is current.
        subscribeChartHelper.updateChart(dataItemArray)
    }

    private fun updateGuideData(list: List<OperationGuideData>) {
        var currentIndex = list.indexOfFirst {
            it.isCurrent == 1
        }
        if (currentIndex != -1) {
            val item = list[currentIndex]
            // Headline and total show confirmed visits, while the separate apply line shows
            // guideNum requests.
            tvGuideNumReview.text = "${item.guideConfirmNum}"
            tvGuideTotalNum.text = "带看: ${item.guideConfirmNum}"
            tvApplyGuide.text = "带看申请: ${item.guideNum}"
            tvConfirmRadio.text = "确认率: ${item.guideConfirmRatio ?: "--"}"
            tvLegendGuideLocal.text = "本城: ${item.localCityGuideConfirmNum} (${item.localCityGuideConfirmRatio ?: "--"})"
            tvLegendGuideCross.text = "跨城: ${item.crossCityGuideConfirmNum} (${item.crossCityGuideConfirmRatio ?: "--"})"
            // The "other" legend is shown only when its confirmed count is above zero and is
            // always hidden in the placeholder case.
            tvLegendGuideOther.isVisible(item.otherGuideConfirmNum > 0)
            tvLegendGuideOther.text = "其他: ${item.otherGuideConfirmNum} (${item.otherGuideConfirmRatio ?: "--"})"
        } else {
            tvGuideNumReview.text = "--"
            tvGuideTotalNum.text = "带看: --"
            tvApplyGuide.text = "带看申请: --"
            tvConfirmRadio.text = "确认率: --"
            tvLegendGuideLocal.text = "本城"
            tvLegendGuideCross.text = "跨城"
            tvLegendGuideOther.text = "其他"
            tvLegendGuideOther.isVisible(false)
        }

        guideChartHelper.selectXValue = currentIndex.toFloat()
        val dataItemArray = ArrayList<CombineChartHelper.CombinedChartDataItem>()
        list.forEachIndexed { index, item ->
            val dataItem = CombineChartHelper.CombinedChartDataItem()
            // Line plots confirmed visits; the stack holds the three source counts as-is, with no
            // sign split and no barEntry, unlike purchases and bookings.
            dataItem.lineEntry = (Entry(index.toFloat(), item.guideConfirmNum.toFloat()))
            dataItem.stackEntry = (BarEntry(
                    index.toFloat(),
                    floatArrayOf(item.localCityGuideConfirmNum.toFloat(),
                            item.crossCityGuideConfirmNum.toFloat(),
                            item.otherGuideConfirmNum.toFloat()
                    )
            ))
            dataItem.date = item.date
            dataItemArray.add(dataItem)
        }
        guideChartHelper.updateChart(dataItemArray)
    }

    private fun updateRecordData(list: List<OperationReferralData>) {

        // Same current-item lookup as the other updaters; -1 switches to placeholders.
        val currentIndex = list.indexOfFirst {
            it.isCurrent == 1
        }
        if (currentIndex != -1) {
            val item = list[currentIndex]
            tvRecordNumReview.text = "${item.referralNum}"
            tvRecordTotalNum.text = "报备: ${item.referralNum}"
            tvLegendRecordLocal.text = "本城: ${item.localCityReferralNum} (${item.localCityReferralRatio ?: "--"})"
            tvLegendRecordCross.text = "跨城: ${item.crossCityReferralNum} (${item.crossCityReferralRatio ?: "--"})"
            // The "other" legend appears only for a positive count.
            tvLegendRecordOther.isVisible(item.otherReferralNum > 0)
            tvLegendRecordOther.text = "其他: ${item.otherReferralNum} (${item.otherReferralRatio ?: "--"})"
        } else {
            tvRecordNumReview.text = "--"
            tvRecordTotalNum.text = "报备: --"
            tvLegendRecordLocal.text = "本城"
            tvLegendRecordCross.text = "跨城"
            tvLegendRecordOther.text = "其他"
            tvLegendRecordOther.isVisible(false)
        }

        recordChartHelper.selectXValue = currentIndex.toFloat()
        val dataItemArray = ArrayList<CombineChartHelper.CombinedChartDataItem>()
        list.forEachIndexed { index, item ->
            val dataItem = CombineChartHelper.CombinedChartDataItem()
            // Line plots the referral total; the stacked bar uses raw local, cross and other
            // counts.
            dataItem.lineEntry = (Entry(index.toFloat(), item.referralNum.toFloat()))
            dataItem.stackEntry = (BarEntry(
                    index.toFloat(),
                    floatArrayOf(item.localCityReferralNum.toFloat(),
                            item.crossCityReferralNum.toFloat(),
                            item.otherReferralNum.toFloat()
                    )
            ))
            dataItem.date = item.date
            dataItemArray.add(dataItem)
        }
        recordChartHelper.updateChart(dataItemArray)
    }

    private fun updateBookData(list: List<OperationBookData>) {
        val currentIndex = list.indexOfFirst {
            it.isCurrent == 1
        }
        // Highlight is set before the texts here, but the order does not matter because nothing
        // below reads it.
        bookChartHelper.selectXValue = currentIndex.toFloat()

        if (currentIndex != -1) {
            val item = list[currentIndex]
            // Booking has no headline review number, so only the total, new and cancelled texts
            // change.
            tvBookTotalNum.text = "预约: ${list[currentIndex].bookNum}"
            tvNewBook.text = "新增: ${list[currentIndex].incrementBookNum}"
            tvCancelBook.text = "取消: ${list[currentIndex].cancelBookNum}"
            tvLegendBookLocal.text = "本城: ${item.localCityBookNum} (${item.localCityBookRatio ?: "--"})"
            tvLegendBookCross.text = "跨城: ${item.crossCityBookNum} (${item.crossCityBookRatio ?: "--"})"
            tvLegendBookOther.text = "其他: ${item.otherBookNum} (${item.otherBookRatio ?: "--"})"
        } else {
            tvBookTotalNum.text = "预约: --"
            tvNewBook.text = "新增: --"
            tvCancelBook.text = "取消: --"
            tvLegendBookLocal.text = "本城"
            tvLegendBookCross.text = "跨城"
            tvLegendBookOther.text = "其他"
        }

        val dataItemArray = ArrayList<CombineChartHelper.CombinedChartDataItem>()
        list.forEachIndexed { index, item ->
            val dataItem = CombineChartHelper.CombinedChartDataItem()
            dataItem.lineEntry = (Entry(index.toFloat(), item.bookNum.toFloat()))
            // Same sign split as purchases: non-negative parts stack upward, negative parts go to
            // barEntry.
            dataItem.stackEntry = (BarEntry(
                    index.toFloat(),
                    floatArrayOf(item.localCityBookNum.toFloat().coerceAtLeast(0f),
                            item.crossCityBookNum.toFloat().coerceAtLeast(0f),
                            item.otherBookNum.toFloat().coerceAtLeast(0f)
                    )
            ))
            dataItem.barEntry = (BarEntry(
                    index.toFloat(),
                    floatArrayOf(item.localCityBookNum.toFloat().coerceAtMost(0f),
                            item.crossCityBookNum.toFloat().coerceAtMost(0f),
                            item.otherBookNum.toFloat().coerceAtMost(0f)
                    )
            ))
            dataItem.date = item.date
            dataItemArray.add(dataItem)
        }
        bookChartHelper.updateChart(dataItemArray)
    }

    /**
     * Delivered on the main thread because it touches views and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHouseId(event: UpdateHouseId) {
        // Only reacts to events for the home house-data page; events for other pages are ignored.
        if (event.pageEnum == PageEnum.HOME_HOUSE_DATA.index) {
            mHouseId = event.house.houseId
            mProjectId = event.house.projectId
            // A null house name becomes empty here, unlike the "--" or all-projects labels used in
            // initConfig and onChange.
            mHouseName = event.house.houseName ?: ""
            commonInput.estateId = (mHouseId)

            // Both autoRefresh and a direct presenter call are issued after the estate id is
            // updated.
            swipeLayout.autoRefresh()
            mPresenter.showOperationData(commonInput)
        }
    }

    /**
     * Builds the customer list request from the current house, branch and org fields plus the
     * shared request's date range and the chooser's visible text.
     */
    private fun toCustomerListActivity(customerStatus: CustomerStatus, status: Int) {
        val option = CustomerListInOption()
        option.houseId = mHouseId
        option.houseName = mHouseName
        option.projectId = mProjectId
        option.startTime = commonInput.date
        option.endTime = commonInput.endTime
        option.branchId = mBranchId
        option.status = status
        option.type = (customerStatus.status)
        option.timeStr = dayChooseLayout.getText()
        option.orgName = orgName
        // GUIDE opens the guided-visit list; every other status opens the referral list, both
        // receiving the request as the Serializable extra "input".
        if (CustomerStatus.GUIDE == customerStatus) {
            ARouter.getInstance().build("/customer/page/guide_list").withSerializable("input", option).navigation(activity)
        } else {
            ARouter.getInstance().build("/customer/page/record_list")
                    .withSerializable("input", option).navigation(activity)
        }
    }

    /**
     * Builds an order list request with orderStatus 0 from the current house, branch and date
     * range.
     */
    private fun toOrderListActivity(record: CustomerStatus) {
        val input = OrderListInput()
        input.startTime = commonInput.date
        input.endTime = commonInput.endTime
        input.houseId = mHouseId
        input.branchId = mBranchId
        input.houseName = mHouseName
        input.orderStatus = 0
        input.timeStr = dayChooseLayout.getText()
        // Only SUBSCRIBE and BOOK navigate; any other status builds the request and does nothing
        // with it.
        when (record) {
            CustomerStatus.SUBSCRIBE -> { //启动认购列表页
                ARouter.getInstance().build("/order/page/purchase_reslut_list").withSerializable("house_order_param", input).navigation(activity)
            }
            CustomerStatus.BOOK -> {
                // Bookings additionally send purchaseStatus 0 before opening the booking result
                // list.
                input.purchaseStatus = 0
                ARouter.getInstance().build("/order/page/book_reslut_list").withSerializable("house_order_param", input).navigation(activity)
            }
            else -> {
            }
        }
    }

    /**
     * Posting defers the refresh until the layout's message queue runs, after the caller has
     * finished updating the request; if swipeLayout is null (view not created yet), nothing is
     * posted.
     */
    private fun setRefreshStyle() {
        swipeLayout?.post {
            swipeLayout.autoRefresh()
        }
    }
}
