/*
 * Collects what is needed to turn an existing order into a purchase and submits it as a
 * BookingToPurchaseInput. The launch intent supplies the house, order id, customer and note.
 * initExtras seeds changeOrderInput, initViews wires the pickers and watchers, and initViewsValue
 * fills the form and asks the presenter for guide info. Package and house-resource choices arrive
 * as EventBus events, and attachments return through onActivityResult into cacheOrderAttachment.
 * On submit, checkParam validates the form in order and copies the remaining fields into
 * changeOrderInput before the presenter is called, and showOrderDetail closes the screen after
 * success.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.evrivo.order.R
import com.evrivo.order.event.CustomerBelongOutput
import com.evrivo.order.logic.IOrderToSubscribeContract
import com.evrivo.order.logic.OrderToSubscribeModel
import com.evrivo.order.logic.OrderToSubscribePresenter
import com.evrivo.order.ui.entry.EntryHouseResourceActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.LinkOrderDetail
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.ObjectTansUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.nh.ddxf.option.input.order.BookingToPurchaseInput
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo

import java.math.BigDecimal
import java.util.Date

import kotlinx.android.synthetic.main.activity_enter_subscribe.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the View of the order-to-subscribe contract; mPresenter runs searchGuideInfo and
 * changeOrderDealStatus and reports back through showCustInfo, hideCustInfo and showOrderDetail.
 */
class OrderToPurchaseActivity : BaseFrameActivity<OrderToSubscribePresenter, OrderToSubscribeModel>(), IOrderToSubscribeContract.View {

    private var orderId: Long = 0L
    private var orderNote: String? = null
    var mCustomerInfo: Customer? = null
    lateinit var mHouse: House
    /**
     * Null until a package event arrives; while it is null updatePackageInfo keeps the package
     * breakdown hidden.
     */
    private var mSelectProductPackage: PackageListItem? = null
    /**
     * Subtracted from the settleable amount only when positive and not larger than it; null counts
     * as no cashback.
     */
    private var mCashbackAmount: Long? = null
    /**
     * Request body filled in stages: ids in initExtras, house resource in setHouseResource,
     * package id in receiveHousePackage, amounts and all other fields in checkParam, then sent
     * from the confirm dialog.
     */
    val changeOrderInput = BookingToPurchaseInput()
    /**
     * Last resource chosen; it is passed back to EntryHouseResourceActivity.toHere and, for
     * cooperation type 7, must exist with a building number.
     */
    private var selectHouseResource: HouseResource? = null
    /**
     * Attachment count from the last upload result; checkParam refuses to submit while it is 0.
     */
    private var picSize = 0
    private val REQUEST_CODE_PIC = 1945
    /**
     * These keys must match the literals written in toHere ("cust", "orderId", "note").
     */
    private val EXTRA_CUST = "cust"
    private val EXTRA_ORDER_ID = "orderId"
    /**
     * Attachment state shared with the upload screen: it is sent when that screen opens, replaced
     * by the returned object, and read by the radio labels and the required-attachment check.
     */
    private var cacheOrderAttachment : PurchaseAttachmentInfo = PurchaseAttachmentInfo()
    private val EXTRA_NOTE = "note"
    /**
     * Minimum price taken from the house resource for cooperation type 7; 0 turns off the floor
     * checks on the sale and contract totals.
     */
    private var floorPrice :Long = 0

    override fun getViewById(): Int {
        return R.layout.activity_enter_subscribe
    }

    override fun initExtras() {
        super.initExtras()
        // Falls back to an empty House, whose empty name then triggers finish below.
        mHouse = getExtras("house", House())!!
        orderId = getExtras(EXTRA_ORDER_ID, 0L)!!
        mCustomerInfo = getExtras(EXTRA_CUST)
        orderNote = getExtras(EXTRA_NOTE)
        // finish() does not return, so the order and estate ids below are still copied even when
        // the screen is closing.
        if (mHouse.houseName.isNullOrEmpty() || orderId < 1) {
            finish()
        }
        changeOrderInput.orderId = this.orderId
        changeOrderInput.estateId = mHouse.houseId.toLong()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("转认购")

        nvDate.setOnClickListener {
            // Reopens the picker on the date stored in the view tag, or today if the tag holds no
            // Date.
            var date = nvDate.tag as? Date ?: Date()
            CommonDialogUtils.showTimePickDialog(activity, date, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    nvDate.value = DateUtils.getYearMounthDay(date)
                    nvDate.tag = date
                    // Guide info is refreshed only when a name is shown, the displayed phone has
                    // more than 10 characters and the house id is positive; the query uses the
                    // mobile from mCustomerInfo, not the masked text.
                    if (nvCustName.value.notEmpty() && nvCustPhone.value.length > 10 && mHouse.houseId > 0) {
                        mPresenter.searchGuideInfo(mCustomerInfo?.custMobile,
                                mHouse.houseId, (nvDate.tag as Date).time)
                    }
                }
            })
        }


        nvHouseResource.setOnClickListener {
            EntryHouseResourceActivity.toHere(this, mHouse, selectHouseResource)
        }

        nvPackage.setOnClickListener {
            // Opens the package list for this project with the current package id; the choice
            // comes back through receiveHousePackage.
            ARouter.getInstance()
                    .build("/common/page/package_list")
                    .withInt("projectId", mHouse.projectId)
                    .withLong("packageId", changeOrderInput.packageId.toLong())
                    .navigation(this@OrderToPurchaseActivity)
        }


        btnSubmit.setOnClickListener {
            // checkParam both validates and writes the remaining fields into changeOrderInput, so
            // it must run before the dialog can submit.
            if (!checkParam()) {
                return@setOnClickListener
            }
            ConfirmDialog.Builder(this)
                    .setContent("请仔细核对信息准确性,如有误,请修改")
                    .setTitle("确认订单信息")
                    .setOnConfirmListener {
                        showProgressMsg("创建认购单...")
                        mPresenter.changeOrderDealStatus(changeOrderInput)
                    }
                    .setCancelText("返回修改").setSubmitText("确认提交").create().show(supportFragmentManager, javaClass.simpleName)
        }
        // Every contract-total edit redraws the breakdown, because the contract total is the
        // preferred base amount.
        nvContractAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updatePackageInfo()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        nvSaleAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The sale total is only the fallback base, so its edits matter only while the
                // contract total is empty.
                if (nvContractAmount.value.isNullOrEmpty()) {
                    updatePackageInfo()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        rbStandard.setOnClickListener {
            rbStandard.isSelected = true
            rbNonStandard.isSelected = false

            // The label comes from the cached attachment: only when its stored standard flag is 1
            // does receivableConfirmType 1 to 5 map to a combination name; otherwise the label is
            // empty.
            val size = cacheOrderAttachment.orderAttaches?.size ?: 0
            var ucName = when (cacheOrderAttachment.receivableConfirmStandard) {
                1.toByte() -> {
                    when (cacheOrderAttachment.receivableConfirmType.toInt()) {
                        1 -> "组合一"
                        2 -> "组合二"
                        3 -> "组合三"
                        4 -> "组合四"
                        5 -> "组合五"
                        else -> ""
                    }
                }
                else -> ""
            }

            if(size > 0){
                nvUploadPics.value = "已上传资料$ucName($size" + "张)"
            }else{
                nvUploadPics.value = null
            }
        }

        rbNonStandard.setOnClickListener {
            rbNonStandard.isSelected = true
            rbStandard.isSelected = false
            // Non-standard shows only the attachment count, with no combination name.
            if(cacheOrderAttachment.orderAttaches.notEmpty()){
                nvUploadPics.value = "已上传资料(${cacheOrderAttachment.orderAttaches!!.size}" + "张)"
            }else{
                nvUploadPics.value = null
            }
        }

        // Agent visibility starts on and flips on each tap; checkParam sends it as agentShowStatus
        // 1 or 0.
        tvAgentStatus.isSelected = true
        llAgentStatus.setOnClickListener {
            tvAgentStatus.isSelected = !tvAgentStatus.isSelected
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        nvHouse.value = mHouse.houseName
        nvHouse.tvValue.setCompoundDrawables(null, null, null, null)
        nvHouse.tvValue.compoundDrawablePadding = 0

        // The resource is marked required only for cooperation type 7, matching
        // checkHouseResource.
        nvHouseResource.setNeedStar(mHouse.cooperationType == 7)

        // The phone is shown masked and locked; the raw mobile stays in mCustomerInfo and is what
        // checkParam sends.
        nvCustPhone.setValue(StringUtils.phoneHide(mCustomerInfo?.custMobile))
        nvCustName.setValue(mCustomerInfo?.custName)
        nvPID.value = mCustomerInfo?.custIdCardNo
        nvCustPhone.setControlEnable(false)

        etCustRemark.setText(orderNote)
        val now = Date()
        // The purchase date defaults to today; the Date object is kept in the tag, which the
        // picker and checkParam read.
        nvDate.value = DateUtils.getYearMounthDay(now)
        nvDate.tag = now

        // This first lookup runs without the name, phone and house checks the date picker applies.
        mPresenter.searchGuideInfo(mCustomerInfo?.custMobile,
                mHouse.houseId, now.time)

        nvUploadPics.setOnClickListener {
            if (mHouse.houseId > 0) {
                // Copies the current radio choice into the cache before it is handed to the upload
                // screen, so the object sent out carries that choice.
                cacheOrderAttachment.receivableConfirmStandard = if(rbStandard.isSelected) 1.toByte() else 0
                UploadSubscribeDataActivity.toHere(this, cacheOrderAttachment, false, REQUEST_CODE_PIC, true)
            } else {
                toShowToast("请先选择项目")
            }
        }
        mLocalHandler.postDelayed(Runnable {
            hideKeyboard()

        }, 300)
    }

    override fun showOrderDetail(orderId: Long) {
        // Posts a refresh event and a link event carrying the new order id, then closes this
        // screen.
        EventBus.getDefault().post(OrderRefresh())
        EventBus.getDefault().post(LinkOrderDetail(orderId, 2))

        finish()
    }

    override fun showCustInfo(output: CustomerBelongOutput) {
        // The block is shown only when the output has an agent; each time row is hidden when its
        // timestamp is 0 or less.
        llCustInfo.isVisible(output.agent != null)
        if (output.agent != null) {

            tvGuideTime.isVisible(output.confirmTime > 0)
            tvRecordTime.isVisible(output.recordTime > 0)

            tvGuideTime.value = output.confirmTime.toFullDateString()
            tvRecordTime.value = output.recordTime.toFullDateString()
            output.agent?.run {
                // Missing names fall back to "--", while phone numbers fall back to empty text.
                tvStore.value = this.storeName ?: "--"
                tvAgentPhone.text = this.agentMobile ?: ""
                tvAgent.value = this.agentName ?: ""
                tvCompany.value = this.companyName ?: "--"
                tvCity.value = this.cityName ?: "--"
                tvBroker.value = this.brokerName ?: "--"
                tvBrokerPhone.text = this.brokerMobile ?: ""
            }
        }

    }

    override fun hideCustInfo() {
        llCustInfo.isVisible(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Any returned intent with this request code is used; resultCode is not checked.
            if (requestCode == REQUEST_CODE_PIC) {
                it.extras!!.run {
                   // A missing "data" extra, or one of another type, gives null and leaves the
                   // form unchanged.
                   var receiveAttachment = this.getSerializable("data") as? PurchaseAttachmentInfo
                    receiveAttachment?.run {
                        picSize = this.orderAttaches?.size ?: 0

                        var ucName = when (this.receivableConfirmStandard) {
                            1.toByte() -> {
                                when (this.receivableConfirmType.toInt()) {
                                    1 -> "组合一"
                                    2 -> "组合二"
                                    3 -> "组合三"
                                    4 -> "组合四"
                                    5 -> "组合五"
                                    else -> ""
                                }
                            }
                            else -> ""
                        }

                        if (picSize > 0) {
                            nvUploadPics.value = "已上传资料$ucName($picSize" + "张)"
                        } else {
                            nvUploadPics.value = null
                        }
                        // The returned object replaces the cache and sets both radios, so the form
                        // follows the standard chosen on the upload screen.
                        cacheOrderAttachment = this
                        rbStandard.isSelected = this.receivableConfirmStandard == 1.toByte()
                        rbNonStandard.isSelected = !rbStandard.isSelected

                    }
                }
            }
        }
    }

    companion object {
        /**
         * customer defaults to null but orderNote must be given, possibly as null; the keys match
         * the constants read in initExtras.
         */
        fun toHere(activity: Activity, house: House, orderId: Long, customer: Customer? = null, orderNote: String?) {
            val intent = Intent()
            intent.setClass(activity, OrderToPurchaseActivity::class.java)
            intent.putExtra("house", house)
            intent.putExtra("cust", customer)
            intent.putExtra("orderId", orderId)
            intent.putExtra("note", orderNote)
            activity.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHousePackage(productPackage: PackageListItem) {
        // Stores the package id for the request, then redraws the breakdown with the new package's
        // percents and amounts.
        changeOrderInput.packageId = productPackage.packageId.toInt()
        mSelectProductPackage = productPackage
        nvPackage.value = productPackage.packageName
        updatePackageInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHouseBuilding(houseResource: HouseResource) {
        // Kept so checkHouseResource and the next picker launch see this choice, even if
        // setHouseResource skips an all-empty resource.
        selectHouseResource = houseResource
        setHouseResource(houseResource)
    }

    private fun updatePackageInfo() {
        if (mSelectProductPackage == null) {
            llPackageInfo.isVisible(false)
            return
        } else {
            llPackageInfo.isVisible(true)
        }

        // Base amount: contract total, else sale total, else "0". Example: base "500000",
        // totalReceivablePercent 2 and totalReceivableAmount 1000 go through times to 100000000,
        // add to 100001000, then div by 100, showing 1000010 followed by 元.
        val contract_amount = if (nvContractAmount.value.notEmpty()) nvContractAmount.value else if (nvSaleAmount.value.notEmpty()) nvSaleAmount.value else "0"

        // 应收房源金额
        nvReceiveAmount.value = StringBuilder().append(div(add(
                times(times(contract_amount, "100"), mSelectProductPackage!!.totalReceivablePercent?.toString()),
                mSelectProductPackage!!.totalReceivableAmount?.toString()), "100")).append('元').toString()

        // payAmount stays in the undivided scale, so it can be compared with and reduced by
        // mCashbackAmount before the final division by 100.
        var payAmount = add(
                times(times(contract_amount, "100"), mSelectProductPackage!!.totalSettleablePercent?.toString()),
                mSelectProductPackage!!.totalSettleableAmount?.toString())

        // For example, payAmount 50000 with cashback 20000 shows div(30000, "100") plus the
        // cashback note, while cashback 60000 falls to the plain branch.
        if ((this.mCashbackAmount ?: 0L) > 0 && BigDecimal(payAmount).compareTo(BigDecimal(this.mCashbackAmount!!)) >= 0) {
            // 扣减客户返现款后的结算金额
            nvPayAmount.value = StringBuilder().append(div(minus(
                    payAmount,
                    mCashbackAmount?.toString()), "100")).append("元 (已扣减客户返现款")
                    .append(mCashbackAmount.toAmountString())
                    .append("元)").toString()
        } else {
            nvPayAmount.value = div(payAmount, "100") + "元"
        }

    }

    private fun setHouseResource(houseResource: HouseResource) {
        // floorPrice is set before the empty check, so a type 7 resource with no flat, building,
        // unit or house still updates it.
        if(mHouse.cooperationType == 7){
            floorPrice = houseResource.floorPrice
        }
        if (houseResource.flatName.isNullOrEmpty()
                && houseResource.buildingNo.isNullOrEmpty()
                && houseResource.unitNo.isNullOrEmpty()
                && houseResource.houseNo.isNullOrEmpty()) {

            return  // 都为空时不更新房源
        }

        changeOrderInput.houseResourceId = houseResource.houseResourceId
        changeOrderInput.buildingNo = houseResource.buildingNo
        changeOrderInput.houseNo = houseResource.houseNo
        changeOrderInput.unitNo = houseResource.unitNo
        changeOrderInput.flatId = houseResource.flatId

        // Display text is buildingStr, followed by a space and the flat name when one exists.
        var houseStr = StringBuilder()
        houseStr.append(houseResource.buildingStr)
        if (houseResource.flatName.notEmpty()) houseStr.append(" ").append(houseResource.flatName)

        nvHouseResource.value = houseStr.toString()
    }

    /**
     * Runs checks in the order shown and stops at the first failure with a toast. The amount and
     * area helpers write salesAmount, contractAmount and contractArea as they pass, so a later
     * failure can leave those set; the other fields are copied only after every check passes.
     */
    internal fun checkParam(): Boolean {
        hideKeyboard()
        if (mHouse.houseId < 1) {
            showToast("请选择成交楼盘")
            return false
        }
        // 客户名
        val customer_name = nvCustName.value
        if (customer_name.isEmpty()) {
            showToast("请输入客户姓名")
            return false
        }
        // The ID card is optional, but if entered it must pass RegexUtils.isLegalCardId.
        if (nvPID.value.notEmpty() && !RegexUtils.isLegalCardId(nvPID.value)) {
            showToast("客户身份证号格式不正确")
            return false
        }

        //房源选择判断
        if(!checkHouseResource()){
            return false
        }
        if (nvDate.tag !is Date) {
            showToast("请先选择认购日期")
            return false
        }
        // A packageId below 1 means no package has arrived through receiveHousePackage.
        if (changeOrderInput.packageId < 1) {
            showToast("请选择结算规则")
            return false
        }

        //check销售金额
        if(!checkSaleAmount()) return false

        //check合同总价
        if(!checkContractAmount()) return false
        if(!checkContractArea()) return false

        if (picSize == 0) {
            showToast("请上传认购资料")
            return false
        }

        // 各财务确认组合需上传的附件类型
        var needChecks = if (rbStandard.isSelected) {
            // For example, the standard radio with type 3 needs both attach types 10 and 11;
            // non-standard, or an unknown type, needs only type 6.
            when (cacheOrderAttachment.receivableConfirmType.toInt()) {
                1 -> arrayOf(6, 9)
                2 -> arrayOf(6)
                3 -> arrayOf(10, 11)
                4 -> arrayOf(12)
                5 -> arrayOf(13)
                else -> arrayOf(6)
            }
        } else arrayOf(6)
        needChecks.forEach {
            // Each required type needs at least one attachment whose attachType equals it; null
            // orderAttaches fails the first required type.
            var hasContain = cacheOrderAttachment.orderAttaches?.find { i -> i.attachType == it } != null
            if(!hasContain){
                showToast("请上传完整认购资料")
                return false
            }
        }

        changeOrderInput.customerMobile = mCustomerInfo?.custMobile

        if(!(rbNonStandard.isSelected || rbStandard.isSelected)){
            showToast("请选择财务确认标准")
            return false
        }
        // Standard is sent as 1 and non-standard as 0, and the confirm type is sent as 0 for
        // non-standard so a cached combination is not sent with it.
        changeOrderInput.receivableConfirmStandard = if(rbNonStandard.isSelected) {0}else{ 1 }
        changeOrderInput.orderAttaches = cacheOrderAttachment.orderAttaches
        changeOrderInput.receivableConfirmType = if(rbStandard.isSelected) cacheOrderAttachment.receivableConfirmType else 0
        changeOrderInput.purchaseDate = (nvDate.tag as Date).time
        changeOrderInput.customerIdCard = nvPID.value
        changeOrderInput.orderNote = etCustRemark.text.toString()
        changeOrderInput.agentShowStatus = if(tvAgentStatus.isSelected) 1 else 0
        return true
    }

    private fun checkHouseResource() : Boolean{
        // Only cooperation type 7 requires a chosen resource with a building number; every other
        // type passes.
        if(mHouse.cooperationType == 7){
            if(selectHouseResource == null || selectHouseResource!!.buildingNo.isNullOrEmpty()){
                showToast("请完善房源信息")
                return false
            }
            return true
        }else{
            return true
        }
    }

    private fun checkSaleAmount() : Boolean{
        if (nvSaleAmount.value.isEmpty()) {
            showToast("请输入销售总价")
            return false
        }
        // For type 7, a positive floorPrice must not exceed the parsed total. The bounds 1,000,000
        // and 100,000,000,000 are inclusive and apply to the value String2Long returns.
        var result = ObjectTansUtils.String2Long(nvSaleAmount.value)
        if(mHouse.cooperationType == 7){
            if(floorPrice > 0 && result < floorPrice){
                showToast("销售总价不能低于保底总价，请重新录入")
                return false
            }
        }

        if (1000000L > result || (100000000000L) < result) {
            showToast("输入的销售总价应在1万到10亿之间")
            return false
        }
        changeOrderInput.salesAmount = result
        return true
    }

    private fun checkContractAmount() : Boolean{
        // The contract total is optional; when present it gets the same floor and range checks as
        // the sale total and is stored only if they pass.
        if (nvContractAmount.value.notEmpty()) {
            var result = ObjectTansUtils.String2Long(nvContractAmount.value)
            if(mHouse.cooperationType == 7){
                if(floorPrice > 0 && result < floorPrice){
                    showToast("合同总价不能低于保底总价，请重新录入")
                    return false
                }
            }
            if (1000000L > result || (100000000000L) < result) {
                showToast("合同总价应在1万~10亿之间")
                return false
            }
            changeOrderInput.contractAmount = result
        }
        return true
    }

    private fun checkContractArea() : Boolean{
        if (nvContractArea.value.notEmpty()) {
            var contractAreaValue = nvContractArea.value
            // Non-numeric text gives null and fails; 5 and 1000 themselves are accepted, and the
            // original string, not the parsed float, is sent.
            var result = contractAreaValue.toFloatOrNull()
            if(result == null || result <5 || result > 1000){
                toShowToast("合同面积应在5-1000平米之间")
                return false
            }
            changeOrderInput.contractArea = nvContractArea.value
        }
        return true
    }
    override fun isEventBusEnable(): Boolean {
        return true
    }
}
