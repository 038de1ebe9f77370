/*
 * Shows the detail screen for one travel order, identified by an order id read from the launching
 * intent. Each load shows a loading state and asks the presenter for the detail. The presenter
 * answers through showSojournDetail, which fills the customer, itinerary, agent and project
 * sections and sets row visibility and the action button from payStatus and travelStatus.
 * Confirm-arrival and end-travel actions go back to the presenter, and their success callbacks
 * post a ConfirmTravelEvent. onConfirmTravelEvent reloads the screen when the event carries this
 * order's id, so a successful action leads to a fresh fetch.
 */
package com.evrivo.customer.ui.sojourn

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.customer.R
import com.evrivo.customer.entity.SojournGuideBasicInfo
import com.evrivo.customer.event.ConfirmTravelEvent
import com.evrivo.customer.logic.sojourn.ISojournDetailContract
import com.evrivo.customer.logic.sojourn.SojournDetailPresenter
import com.evrivo.customer.logic.sojourn.SojournModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderDetailResp
import com.quavanor.nh.ddxf.pojo.customer.TravelOrderProject

import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SojournDetailActivity : BaseFrameActivity<SojournDetailPresenter, SojournModel>(), ISojournDetailContract.View {

    /**
     * Null until the first showSojournDetail call. That method assigns it before
     * updateOrderProjects runs, so the project rows' guide handler can read it with !!.
     */
    private var mDetail: TravelOrderDetailResp? = null
    /**
     * Sent with every presenter request and compared against incoming events. It stays 0 when the
     * intent carries no order id.
     */
    private var mOrderId: Long = 0

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(EXTRA_ORDER, 0L)
    }

    override fun getViewById(): Int = R.layout.cust_activity_sojourn_detail

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("客户详情")
        // The callback reloads through onRefresh. The helper must be assigned before the first
        // onRefresh, because onRefresh calls showLoading on it.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView) {
            onRefresh()
        }

        // First load, started only after the title bar and loading helper are set up.
        onRefresh()
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
    }

    @SuppressLint("SetTextI18n")
    override fun showSojournDetail(output: TravelOrderDetailResp) {
        // Clears the loading state that onRefresh showed before the request.
        mLoadingHelper.hide()
        mDetail = output

        //客户信息
        findViewById<TextView>(R.id.tvCustName).text = output.customerName ?: "--"

        // customerSex 1 and 2 map to labels that end in a space; null or any other value leaves
        // the field empty.
        findViewById<TextView>(R.id.tvCustSex).text = when (output.customerSex?.toInt()) {
            1 -> "先生 "
            2 -> "女士 "
            else -> ""
        }

        findViewById<TextView>(R.id.tvCustPhone).text = output.customerMobile ?: ""

        findViewById<TextView>(R.id.tvCustAddr).text = output.customerLocation ?: "--"

        // Listeners are replaced on every load, so they always use the phone number from the
        // latest response.
        findViewById<TextView>(R.id.tvCustPhoneCopy).setOnClickListener {
            CommonDialogUtils.showCopyTextToast(activity, output.customerMobile)
        }

        findViewById<ImageView>(R.id.ivCall).setOnClickListener {
            AndroidUtils.call(activity, output.customerMobile)
        }


        //行程状态
        val isShowProcess = output.payStatus == 1.toByte() && output.travelStatus == 1.toByte()     //显示行程
        val isShowActualArrivalTime = output.payStatus == 1.toByte() && output.travelStatus == 3.toByte() //显示实际到达时间

        // Rows are shown for paid orders whose travelStatus is 1 or 3. The payStatus block below
        // sets these same rows again.
        arrayOf(findViewById<LinearLayout>(R.id.llTrac),
                findViewById<LinearLayout>(R.id.llDestination)).forEach { view ->
            view.isVisible(isShowProcess || isShowActualArrivalTime)
        }

        findViewById<LinearLayout>(R.id.llArrivalTime).isVisible(isShowProcess)     //显示预计到达时间
        findViewById<LinearLayout>(R.id.llActualArrivalTime).isVisible(isShowActualArrivalTime)         //显示实际到达时间
        findViewById<LinearLayout>(R.id.llRemark).isVisible(isShowProcess)       //显示备注

        //是否显示 1、行程已确认的部分，2、系统自动关闭
        val confirmTravelViews = arrayOf<View>(findViewById(R.id.llTrac),
                findViewById(R.id.llDestination),
                findViewById(R.id.llArrivalTime),
                findViewById(R.id.llActualArrivalTime),
                findViewById(R.id.llRemark),
                findViewById(R.id.divTravel),
                findViewById(R.id.llTravelSatuas))

        // Drops the previous state's handler. Status 4, 5 or an unknown status then leaves the
        // button without a click action.
        findViewById<TextView>(R.id.tvConfirmTravel).setOnClickListener(null)

        findViewById<TextView>(R.id.tvPayStatus).text = output.payStatusDesc ?: "--"

        // A null payStatus falls into the else branch, which hides every itinerary row.
        when (output.payStatus?.toInt()) {
            1 -> {

                // For a paid order, this decides visibility for all seven rows at once: shown for
                // travelStatus 1 to 3, hidden otherwise. The travelStatus branches below then hide
                // single rows. Example: payStatus 1 with travelStatus 3 shows all seven, then
                // branch 3 hides the expected-arrival and remark rows.
                confirmTravelViews.forEach { view ->
                    view.isVisible(output.travelStatus in 1..3)
                }

                // 显示行程确认部分
                findViewById<TextView>(R.id.tvChangeTravel).isVisible(false)
                // Branches 4 and 5 hide this button again; the unpaid branch does not change its
                // visibility.
                findViewById<TextView>(R.id.tvConfirmTravel).isVisible(true)
            }
            else -> {

                confirmTravelViews.forEach { view ->
                    view.isVisible(false)
                }
            }
        }


        //根据行程状态判断是否显示 1、实际到达时间，2、备注，3、确认按钮
        when (output.travelStatus?.toInt()) {
            // Awaiting confirmation: the status row is shown only when payStatus is 1, and the
            // button opens the confirm screen for this order.
            0 -> {  //行程待确认

                findViewById<View>(R.id.divTravel).isVisible(true)
                findViewById<LinearLayout>(R.id.llTravelSatuas).isVisible(output.payStatus == 1.toByte())
                findViewById<TextView>(R.id.tvConfirmTravel).text = "确认行程"
                findViewById<TextView>(R.id.tvTravelStatus).setTextColor(getResColor(activity, R.color.cm_text_orange))
                findViewById<TextView>(R.id.tvTravelStatus).text = "行程待确认"

                findViewById<TextView>(R.id.tvConfirmTravel).setOnClickListener {
                    ConfirmTravelActivity.toHere(activity, mOrderId)
                }
            }

            // Statuses 1 and 2 share one layout and only the status label differs. The
            // actual-arrival row stays hidden because arrival is not yet confirmed.
            1, 2 -> {

                findViewById<LinearLayout>(R.id.llActualArrivalTime).isVisible(false)
                findViewById<TextView>(R.id.tvChangeTravel).isVisible(true)
                findViewById<TextView>(R.id.tvConfirmTravel).text = "确认到达"
                findViewById<TextView>(R.id.tvTravelStatus).setTextColor(getResColor(activity, R.color.cm_text_green))
                if (output.travelStatus == 1.toByte()) {
                    findViewById<TextView>(R.id.tvTravelStatus).text = "行程已确认"
                } else {
                    findViewById<TextView>(R.id.tvTravelStatus).text = "客户已出发"
                }

                // Pre-fills the request with the current confirmation so ConfirmTravelActivity
                // opens with the existing itinerary. If confirm is null, every copied field is
                // null.
                findViewById<TextView>(R.id.tvChangeTravel).setOnClickListener {
                    val req = TravelOrderConfirmReq().apply {
                        travelOrderId = mOrderId
                        travelWay = output.confirm?.travelWay
                        travelNumber = output.confirm?.travelNumber
                        cityId = output.confirm?.cityId
                        expectedArrivalTime = output.confirm?.expectedArrivalTime
                        remark = output.confirm?.remark
                        cityName = output.confirm?.cityName
                    }
                    ConfirmTravelActivity.toHere(activity, travelInfo = req)
                }

                // Asks before confirming arrival. On success the presenter calls
                // confirmArriveSuccess, which posts the event that triggers a reload.
                findViewById<TextView>(R.id.tvConfirmTravel).setOnClickListener {
                    ConfirmDialog.Builder(activity)
                            .setTitle("确认客户已到达目的地吗?")
                            .setSubmitText("已到达")
                            .setCancelText("取消")
                            .setOnConfirmListener(View.OnClickListener {
                                mPresenter.doConfirmArrive(mOrderId)
                            }).create().show(supportFragmentManager, "confirm")
                }
            }

            // Arrived: the expected-arrival and remark rows are hidden so the actual-arrival time
            // stands alone. The button now ends the trip.
            3 -> {
                findViewById<LinearLayout>(R.id.llArrivalTime).isVisible(false)
                findViewById<LinearLayout>(R.id.llRemark).isVisible(false)


                findViewById<TextView>(R.id.tvConfirmTravel).text = "行程结束"
                findViewById<TextView>(R.id.tvTravelStatus).setTextColor(getResColor(activity, R.color.cm_text_green))
                findViewById<TextView>(R.id.tvTravelStatus).text = "客户已到达"
                findViewById<TextView>(R.id.tvConfirmTravel).setOnClickListener {
                    ConfirmDialog.Builder(activity)
                            .setTitle("确定要结束该行程吗？")
                            .setContent("行程结束后将无法对行程中的项目提交带看")
                            .setGravity(Gravity.LEFT)
                            .setSubmitText("确定")
                            .setCancelText("取消")
                            .setOnConfirmListener(View.OnClickListener {
                                // On success the presenter calls confirmTravelEndSuccess.
                                mPresenter.doConfirmTravelEnd(mOrderId)
                            }).create().show(supportFragmentManager, "confirm_end")
                }
            }

            // Ended and closed (5 below) share the same layout: status row shown, action button
            // hidden, grey label.
            4 -> {
                findViewById<View>(R.id.divTravel).isVisible(true)
                findViewById<LinearLayout>(R.id.llTravelSatuas).isVisible(true)
                findViewById<TextView>(R.id.tvConfirmTravel).isVisible(false)

                findViewById<TextView>(R.id.tvTravelStatus).setTextColor(getResColor(activity, R.color.cm_text_09))
                findViewById<TextView>(R.id.tvTravelStatus).text = "行程已结束"
            }

            5 -> {

                findViewById<View>(R.id.divTravel).isVisible(true)
                findViewById<LinearLayout>(R.id.llTravelSatuas).isVisible(true)
                findViewById<TextView>(R.id.tvConfirmTravel).isVisible(false)

                findViewById<TextView>(R.id.tvTravelStatus).setTextColor(getResColor(activity, R.color.cm_text_09))
                findViewById<TextView>(R.id.tvTravelStatus).text = "已关闭"
            }
        }

        //客户行程
        findViewById<TextView>(R.id.tvTravelLine).text = output.travelRouteName ?: "--"         //设置线路
        // The booking time is formatted the same way as every other time field on this screen.
        findViewById<TextView>(R.id.tvBookTime).text = toFullDateString(output.orderTime)

        // The transport number is appended in brackets only when it is non-empty and travelWay is
        // 1 or 2. Example: travelWay 1 with number "X1" gives travelWayDesc followed by "(X1)";
        // travelWay 3 appends nothing.
        val travelNumber = if (notEmpty(output.confirm?.travelNumber) &&
                output.confirm!!.travelWay?.toInt() in 1..2) {
            "(${output.confirm.travelNumber})"
        } else {
            ""
        }

        findViewById<TextView>(R.id.tvTrac).text = "${output.confirm?.travelWayDesc
                ?: "--"}${travelNumber}"            //设置交通

        // A null travelPeopleNumber shows as "--人".
        findViewById<TextView>(R.id.tvCustNum).text = "${output.travelPeopleNumber ?: "--"}${'人'}" //设置出行人数

        findViewById<TextView>(R.id.tvDestination).text = output.confirm?.cityName ?: "--" //设置目的地

        findViewById<TextView>(R.id.tvArrivalTime).text = toFullDateString(output.expectedArrivalTime)//设置预计到达时间

        findViewById<TextView>(R.id.tvActualArrivalTime).text = toFullDateString(output.actualArrivalTime) //设置实际到达

        findViewById<TextView>(R.id.tvRemark).text = output.confirm?.remark ?: "--" //设置备注

        //经纪人信息
        findViewById<TextView>(R.id.tvAgentCompany).text = output.recommendCompanyName ?: "--"
        findViewById<TextView>(R.id.tvAgentStore).text = output.recommendStoreName ?: "--"
        findViewById<TextView>(R.id.tvAgentName).text = output.recommendAgentName ?: "--"
        // A missing agent phone shows blank rather than "--", and the click handler then gets a
        // null number.
        findViewById<TextView>(R.id.tvAgentPhone).text = output.recommendAgentMobile ?: ""
        findViewById<TextView>(R.id.tvAgentPhone).setOnClickListener {
            AndroidUtils.call(activity, output.recommendAgentMobile)
        }

        // Projects render last, after mDetail has been assigned, because their guide-submit
        // condition reads mDetail.travelStatus.
        updateOrderProjects(output.orderProjects)
    }

    /**
     * Action code 1 marks a confirmed arrival. Because the order id matches, this activity's own
     * subscriber reloads the detail.
     */
    override fun confirmArriveSuccess() {
        EventBus.getDefault().post(ConfirmTravelEvent(mOrderId, 1))
    }

    /**
     * Action code 3 marks a finished trip and leads to a reload in the same way as arrival.
     */
    override fun confirmTravelEndSuccess() {
        EventBus.getDefault().post(ConfirmTravelEvent(mOrderId, 3))
    }

    /**
     * Rebuilds the project list on every load. Existing rows are removed first so a refresh does
     * not duplicate them, and a null list leaves the container empty.
     */
    private fun updateOrderProjects(orderProjects: List<TravelOrderProject>?) {
        findViewById<LinearLayout>(R.id.llTravelProjects).removeAllViews()

        orderProjects?.forEach { project ->
            val view = activity.layoutInflater.inflate(R.layout.cust_lv_item_travel_house, findViewById<LinearLayout>(R.id.llTravelProjects), false)

            //项目信息
            view.findViewById<TextView>(R.id.tvProjectName).setText(project.estateName)
            view.findViewById<TextView>(R.id.tvTag).displayText(project.statusDesc)//设置展示状态
            // Uses the first log with operateType 1. With no such log, a null time is passed to
            // the formatter.
            view.findViewById<TextView>(R.id.tvRecordTime).text = toFullDateString(project.logs.firstOrNull { it.operateType == 1.toByte() }?.operateTime) //设置日志更新时间

            //行程日志
            val guideRecord = project.logs.firstOrNull { it.operateType == 2.toByte() }
            // Only the first log of each type counts. The guide-time and deal-time rows show only
            // when a matching log exists.
            val dealRecord = project.logs.firstOrNull { it.operateType == 3.toByte() }
            view.findViewById<LinearLayout>(R.id.llGuideTime).isVisible(guideRecord != null)
            view.findViewById<LinearLayout>(R.id.llDealTime).isVisible(dealRecord != null)
            view.findViewById<TextView>(R.id.tvGuideTime).text = toFullDateString(guideRecord?.operateTime) //带看时间
            view.findViewById<TextView>(R.id.tvDealTime).text = toFullDateString(dealRecord?.operateTime) //签约时间
            // The guide-record link shows only for a positive businessId; a missing guide log
            // counts as 0 and hides it.
            view.findViewById<TextView>(R.id.tvGuideRecord).isVisible((guideRecord?.businessId
                    ?: 0L) > 0L)   //带看记录
            view.findViewById<TextView>(R.id.tvGuideRecord).setOnClickListener {
                // Opens the guide detail route, passing the guide log's businessId as guideId.
                ARouter.getInstance().build("/customer/page/guide_detail").withLong("guideId", guideRecord?.businessId ?: 0L).navigation()
            }

            //提交带看
            if (mDetail?.travelStatus == 3.toByte() && project.status == 1.toByte()) {
                // Guide submission shows only when the order's travelStatus is 3 and the project
                // status is 1. Each row is freshly inflated, so otherwise these views keep their
                // layout defaults.
                view.findViewById<View>(R.id.div).isVisible(true)
                view.findViewById<TextView>(R.id.tvConfirmGuide).isVisible(true)

                view.findViewById<TextView>(R.id.tvConfirmGuide).setOnClickListener {
                    // Copies customer data from mDetail and estate data from the project into the
                    // form passed to the next screen.
                    ConfirmGuideActivity.toHere(activity, SojournGuideBasicInfo().apply {
                        orderId = mOrderId
                        custName = mDetail!!.customerName
                        custMobile = mDetail!!.customerMobile
                        projectId = project.projectId
                        houseId = project.estateId
                        houseName = project.estateName
                        cityName = project.cityName
                        branchName = project.branchName
                    })
                }
            }

            findViewById<LinearLayout>(R.id.llTravelProjects).addView(view)
        }
    }

    private fun onRefresh() {
        // The result comes back through showSojournDetail, which hides the loader, or through
        // onFail.
        mLoadingHelper.showLoading()
        mPresenter.getSojournDetail(mOrderId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfirmTravelEvent(event: ConfirmTravelEvent) {
        // Events for other orders are ignored, so only a change to this order triggers a reload.
        if (event.orderId == mOrderId) {
            onRefresh()
        }
    }

    /**
     * Returns true so this activity takes part in the event bus and its ConfirmTravelEvent
     * subscriber can run.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    companion object {
        private const val EXTRA_ORDER = "order_id"

        /**
         * Entry point that starts the detail screen, storing the order id under the key read back
         * in initExtras.
         */
        fun toHere(activity: Activity, orderId: Long) {
            with(Intent(activity, SojournDetailActivity::class.java)) {
                putExtra(SojournDetailActivity.EXTRA_ORDER, orderId)
                activity.startActivity(this)
            }
        }
    }
}
