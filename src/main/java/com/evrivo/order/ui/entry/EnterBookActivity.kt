/*
 * Activity screen for entering a booking order for a chosen project. initExtras picks the house
 * from the launch extra, or from the one cached in spManager when the extra lacks ids. Phone
 * edits, date picks and project changes call mPresenter.searchGuideInfo, whose view callbacks
 * showCustInfo and hideCustInfo set the customer id and the agent panel. Submitting runs
 * checkParam, which copies the form into createOrderInput. A confirm dialog then calls
 * checkOrderMobile, and showExistOrders creates the order. createOrderInput is filled piecemeal by
 * these callbacks and by receiveCustIntent, so it is shared state across the whole flow.
 */
package com.evrivo.order.ui.entry

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.TimePickerView
import com.evrivo.order.R
import com.evrivo.order.event.CustomerBelongOutput
import com.evrivo.order.logic.entry.CustomerOrderModel
import com.evrivo.order.logic.entry.CustomerOrderPresenter
import com.evrivo.order.logic.entry.ICustomerFromOrderContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.LeftRightDialog
import com.quavanor.mobile.event.LinkOrderDetail
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.nh.ddxf.option.input.order.CreateBookOrderInput
import com.quavanor.nh.ddxf.pojo.house.CustomerIntent
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.order.OrderCommonDto
import kotlinx.android.synthetic.main.activity_enter_book.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.HashMap

/**
 * 录入预约
 */
@Route(path = "/order/page/entry_book")
class EnterBookActivity : BaseFrameActivity<CustomerOrderPresenter, CustomerOrderModel>(), ICustomerFromOrderContract.View {

    companion object {
        /**
         * Request code for the project chooser opened from nvHouse; onActivityResult matches on
         * it.
         */
        var REQUEST_CODE = 1393
            private set
        /**
         * Only the house extra is passed, so isFromHome keeps its default of false when started
         * this way.
         */
        fun toHere(activity: Activity, house: House?) {
            val intent = Intent()
            intent.setClass(activity, EnterBookActivity::class.java)
            intent.putExtra("house", house)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int = R.layout.activity_enter_book

    /**
     * Set in initExtras, which runs before the view setup that reads it.
     */
    private lateinit var mHouse: House
    /**
     * Gathers the customer id from showCustInfo, the intentions from receiveCustIntent, and the
     * remaining fields from checkParam.
     */
    private var createOrderInput = CreateBookOrderInput()

    private var isFromHome = false

    private var mCustIntent : CustomerIntent? = null

    /**
     * Launch time in milliseconds, used for the duration reported in showOrderDetail.
     */
    private var startTime = 0L

    override fun initExtras() {
        super.initExtras()
        mHouse = this.getExtras("house", House())
        startTime = System.currentTimeMillis()
        isFromHome = getExtras("isFromHome", false)
        // A house with either id equal to 0 counts as not chosen and is replaced by the last
        // cached house, or by an empty House if none is cached. A valid house is cached for the
        // next entry.
        if(mHouse!!.houseId == 0 || mHouse!!.projectId == 0) {
            mHouse = spManager!!.bookOrderEntryHouse ?: House()
        } else {
            spManager!!.bookOrderEntryHouse = mHouse
        }
    }

    override fun initViews() {
        super.initViews()
        // Analytics start event; showOrderDetail sends the matching finish event.
        onEvent("createDeposit_click")
        nvCustIntent.setOnClickListener {
            // House types depend on the project, so the intent chooser opens only once a project
            // is set.
            if (mHouse!!.houseId > 0) {
                ChooseHouseTypeActivity.toHere(this, mHouse!!.houseId, mCustIntent)
            } else {
                showToast("请先选择项目")
            }
        }
        nvBookDate.setOnClickListener {
            var date = Date()

            // The tag keeps the selected Date and the value keeps its formatted text, so the
            // picker reopens on the last choice.
            if (nvBookDate.tag is Date) {
                date = nvBookDate.tag as Date
            }

            CommonDialogUtils.showTimePickDialog(activity, date, TimePickerView.OnTimeSelectListener { date, v ->
                nvBookDate.value = DateUtils.getYearMounthDay(date)
                nvBookDate.tag = date
                // The booking date is an argument to the guide lookup, so changing it re-runs the
                // lookup when the phone and house are valid.
                if (RegexUtils.isPhoneContains10(nvCustPhone.value) && mHouse!!.houseId > 0) {
                    mPresenter.searchGuideInfo(nvCustPhone.value, mHouse!!.houseId, (nvBookDate.tag as Date).time)
                }
            })
        }
        btnSubmit.setOnClickListener {
            if (checkParam()) {
                // Confirming does not create the order directly. It starts the mobile check, and
                // the flow continues in showExistOrders.
                val dialog = ConfirmDialog.Builder(activity)
                        .setContent("请仔细核对信息准确性,如有误,请修改")
                        .setTitle("确认订单信息")
                        .setOnConfirmListener {
                            // checkParam has just run, so customerMobile holds the current phone
                            // text.
                            mPresenter.checkOrderMobile(createOrderInput.customerMobile)
                        }
                        .setGravity(Gravity.LEFT)
                        .setCancelText("返回修改")
                        .setSubmitText("确认提交")
                        .create()
                dialog.show(activity.supportFragmentManager, this@EnterBookActivity::class.java.simpleName)
            }
        }
        nvCustPhone.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val phoneLen = s.length
                // Uses the same 7 to 16 character bound as checkParam; shorter or longer input
                // hides the agent panel without a lookup.
                if (7 <= phoneLen && 16 >= phoneLen) {
                    if (mHouse!!.houseId > 0 && nvBookDate.tag is Date) {
                        mPresenter.searchGuideInfo(s.toString(), mHouse!!.houseId, (nvBookDate.tag as Date).time)
                    }
                } else {
                    llCustInfo.isVisible(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * 检查订单状态 ,如果存在已存在的订单,则给出提醒
     */
    override fun showExistOrders(orderList: List<OrderCommonDto>?) {
        // Only orders with orderType 1 count as existing bookings, and their ids are listed in the
        // warning.
        val bookOrderIdList = orderList?.filter { it.orderType == 1.toByte() }?.map { it.orderId }
        if (bookOrderIdList.notEmpty()) {
            val dialog = ConfirmDialog.Builder(activity)
                    .setContent("已存在该客户的预约单，预约单ID: ${bookOrderIdList?.toListString()}，是否继续录入？")
                    .setTitle("温馨提示")
                    .setOnCancelListener {
                        showProgressMsg("创建预约单...")
                        mPresenter.createEntryOrder(createOrderInput)
                    }
                    .setGravity(Gravity.LEFT)
                    .setCancelText("继续录入")
                    .setSubmitText("取消录入")
                    .create()
            dialog.show(activity.supportFragmentManager, "remind")
        } else {
            showProgressMsg("创建预约单...")
            mPresenter.createEntryOrder(createOrderInput)
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mTitleBar.setTitleText("录入预约")

        nvHouse.value = mHouse!!.houseName
        val date = Date()
        nvBookDate.value = DateUtils.getYearMounthDay(date)
        // Defaults the booking date to today and stores it in the tag, so the date check in
        // checkParam passes without a pick.
        nvBookDate.tag = date

        nvHouse.setOnClickListener {
            ARouterUtils.chooseProject(this@EnterBookActivity, REQUEST_CODE, true)
        }
        // After 200 ms the phone field takes focus and the keyboard is hidden.
        mLocalHandler.postDelayed({
            nvCustPhone.etValue.requestFocus()
            hideKeyboard()
        }, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; any returned data carrying a House is applied.
        if (data != null) {
            when (requestCode) {
                REQUEST_CODE -> {
                    val house = data.extras!!.getSerializable("house")
                    if (house is House) {
                        mHouse = house
                        nvHouse.value = mHouse!!.houseName
                        // Caches the new project so that a later entry without a valid extra
                        // reuses it.
                        spManager!!.bookOrderEntryHouse = house
                        if (RegexUtils.isPhoneContains10(nvCustPhone.value)
                                && nvBookDate.tag is Date) {
                            mPresenter.searchGuideInfo(nvCustPhone.value, mHouse!!.houseId, (nvBookDate.tag as Date).time)
                        }
                        // A fresh CustomerIntent with neither flat nor requirement takes the else
                        // branch of receiveCustIntent, clearing the intent chosen for the previous
                        // project.
                        receiveCustIntent(CustomerIntent())
                    }
                }
            }
        }
    }

    /**
     * 展示顾客信息
     */
    override fun showCustInfo(output: CustomerBelongOutput) {
        // Cleared first so a result without a customer does not keep the previous customer's id.
        createOrderInput.setCustomerId(null)
        output.customer?.let {
            nvCustName.value = it.custName
            createOrderInput.setCustomerId(it.custId)
        }
        // The agent panel is shown only when an agent is returned, and each time row only when its
        // timestamp is above 0.
        llCustInfo.isVisible(output.agent != null)
        output.agent?.let {
            tvGuideTime.isVisible(output.confirmTime > 0)
            tvRecordTime.isVisible(output.recordTime > 0)
            tvGuideTime.value = output.confirmTime.toFullDateString()//带看时间
            tvRecordTime.value = output.recordTime.toFullDateString()//报备时间
            //经纪人信息
            output.agent?.let { guideInfo ->
                tvStore.value = guideInfo.storeName ?: "--"
                tvAgentPhone.text = guideInfo.agentMobile ?: ""
                tvAgent.value = guideInfo.agentName ?: ""
                tvCompany.value = guideInfo.companyName ?: "--"
                tvCity.value = guideInfo.cityName ?: "--"
                tvBroker.value = guideInfo.brokerName ?: "--"
                tvBrokerPhone.text = guideInfo.brokerMobile ?: ""
            }
        }
    }

    /**
     * 隐藏客户信息
     */
    override fun hideCustInfo() {
        createOrderInput.setCustomerId(null)
        llCustInfo.isVisible(false)
    }

    /**
     * Posts a list refresh and a jump to the new order's detail, then logs the elapsed time. For
     * example, a startTime of 1000 and a finish at 61000 report "60000".
     */
    override fun showOrderDetail(orderId : Long) {
        EventBus.getDefault().post(OrderRefresh())
        EventBus.getDefault().post(LinkOrderDetail(orderId, 1))

        val map = HashMap<String, String>()
        map["duration"] = (System.currentTimeMillis() - startTime).toString()
        onEvent("finishDeposit_click", map)

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCustIntent(custIntent: CustomerIntent) {
        // An intent counts as set when it has a flat or a non-empty requirement. A missing flat
        // still records layout id 0 as the single intention.
        if (custIntent.intentFlat != null || custIntent.custRequirement.notEmpty()) {
            val code = custIntent.intentFlat?.layoutId ?: 0
            mCustIntent = custIntent
            createOrderInput.setIntentionFlats(arrayListOf(code))
            createOrderInput.customerRequirement = custIntent.custRequirement

            if (custIntent.custRequirement.notEmpty()) {
                // Long text is cut for display only. A 12 character requirement shows its first 10
                // characters plus "...", while the full text stays in createOrderInput.
                if (custIntent.custRequirement.length > 10) {
                    nvCustIntent.value = custIntent.custRequirement.substring(0, 10) + "..."
                } else {
                    nvCustIntent.value = custIntent.custRequirement
                }
            } else {
                nvCustIntent.resetValue()
            }

        } else {
            mCustIntent = custIntent
            createOrderInput.setIntentionFlats(null)
            createOrderInput.customerRequirement = null
            nvCustIntent.resetValue()
        }
    }

    /**
     * Opts this screen in to EventBus, which the receiveCustIntent subscriber needs.
     */
    override fun isEventBusEnable(): Boolean = true

    /**
     * 检查输入参数
     */
    fun checkParam(): Boolean {
        // Checks run in order, and the first failure shows a toast and returns false. Only when
        // every check passes are the form fields written into createOrderInput.
        hideKeyboard()

        if (mHouse!!.houseId < 1) {
            showToast("请选择成交楼盘")
            return false
        }
        val phone = nvCustPhone.value!!
        // The phone must be 7 to 16 characters long and numeric.
        if (7 > phone.length || 16 < phone.length || !RegexUtils.isNumber(phone)) {
            showToast("客户手机号码格式不正确")
            return false
        }

        if (nvCustName.value!!.isEmpty()) {
            showToast("请输入客户姓名")
            return false
        }
        // The ID card number is optional and is validated only when entered.
        if (nvPID.value.notEmpty() && !RegexUtils.isLegalCardId(nvPID.value)) {
            showToast("客户身份证号格式不正确")
            return false
        }
        // The requirement has no text field on this screen; it is set only through
        // receiveCustIntent.
        if(createOrderInput.customerRequirement == null || createOrderInput.customerRequirement!!.isEmpty()){
            showToast("请输入客户预约意向")
            return false
        }
        if (nvBookDate.tag !is Date) {
            showToast("请先选择预约日期")
            return false
        }

        createOrderInput.customerMobile = nvCustPhone.value
        createOrderInput.setCustomerName(nvCustName.value)
        createOrderInput.setEstateId(mHouse!!.houseId.toLong())
        createOrderInput.setProjectId(mHouse!!.projectId.toLong())
        createOrderInput.setBookingDate((nvBookDate.tag as Date).time)
        createOrderInput.setCustomerIdCard(nvPID.value)
        createOrderInput.setOrderNote(etCustRemark.text.toString())

        return true
    }

}
