/*
 * Collects and submits a new purchase-subscription order for a chosen project. The chosen project
 * is kept in mHouse, and the customer, room, package and attachment picks build up the shared
 * createOrderInput, which checkParam completes and validates. Submitting shows a confirm dialog,
 * then asks the presenter to check the customer's mobile. The showExistOrders callback either
 * creates the order right away or first warns about existing type-2 orders. showOrderDetail then
 * broadcasts refresh events and closes the screen, while EventBus handlers on the main thread
 * receive the chosen package and room.
 */
package com.evrivo.order.ui.entry

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.evrivo.order.R
import com.evrivo.order.event.CustomerBelongOutput
import com.evrivo.order.logic.entry.CustomerOrderModel
import com.evrivo.order.logic.entry.CustomerOrderPresenter
import com.evrivo.order.logic.entry.ICustomerFromOrderContract
import com.evrivo.order.ui.UploadSubscribeDataActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.LinkOrderDetail
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.ObjectTansUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.nh.ddxf.option.input.order.CreatePurchaseOrderInput
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import com.quavanor.nh.ddxf.pojo.order.OrderCommonDto
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo

import java.math.BigDecimal
import java.util.Date
import java.util.HashMap

import kotlin.Unit
import kotlin.text.toFloatOrNull

import kotlinx.android.synthetic.main.activity_enter_subscribe.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 录入认购
 */
@Route(path = "/order/page/entry_subscribe")
class EnterSubscribeActivity : BaseFrameActivity<CustomerOrderPresenter, CustomerOrderModel>(), ICustomerFromOrderContract.View {

    /**
     * Project in use; initExtras always assigns it, and a house without a project id is replaced
     * by an empty House, so houseId and projectId checks below treat it as unselected.
     */
    private lateinit var mHouse:House
    /**
     * Request body shared by the pickers, EventBus handlers and checkParam; it is filled in step
     * by step and sent as-is by createPurchaseOrder.
     */
    val createOrderInput = CreatePurchaseOrderInput()
    /**
     * Last package received via EventBus; updatePackageInfo hides the package block while it is
     * null.
     */
    private var mSelectProductPackage:PackageListItem? = null
    /**
     * Attachment count from the last upload result; checkParam refuses to submit while it is 0.
     */
    private var picSize = 0

    /**
     * Used only by updatePackageInfo to add the cashback note; it must be positive and not above
     * the payable amount.
     */
    private var mCashbackAmount:Long? = null //当前客户的返现款
    private var isFromHome = false
    /**
     * Set when the extras are read, so the duration reported in showOrderDetail covers the whole
     * time spent on the form.
     */
    private var startTime = 0L

    override fun getViewById(): Int {
        return R.layout.activity_enter_subscribe
    }

    override fun initExtras() {
        super.initExtras()
        // Start of the form timer for the finishSubscription_click event.
        startTime = System.currentTimeMillis()
        val spfOrderEntryHouse = spManager.spfOrderEntryHouse //上次录入的项目信息
        // Order of preference is the "house" extra, then the project saved at the last entry, then
        // a blank House.
        mHouse = getExtras("house",spfOrderEntryHouse?:House())!!
        isFromHome = getExtras("isFromHome",false)!!
        // A house with projectId 0 counts as no project, so it is reset and every "select a
        // project" guard applies.
        if (mHouse.projectId == 0){
            mHouse = House()
        }
    }

    override fun initViews() {
        super.initViews()
        onEvent("createSubscription_click")

        nvDate.setOnClickListener {
            // Opens the picker on the date chosen earlier, or on today when nothing has been
            // picked yet.
            val date = nvDate.tag as? Date ?: Date()
            CommonDialogUtils.showTimePickDialog(activity, date, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    nvDate.value = DateUtils.getYearMounthDay(date)
                    // The Date is kept in the tag; checkParam and the guide searches read it from
                    // there, not from the displayed text.
                    nvDate.tag = date
                    // Guide info is looked up only when more than 10 digits are typed and a
                    // project is chosen; for example, 11 digits with houseId 12 triggers the
                    // search.
                    if (nvCustPhone.value.length > 10 && mHouse.houseId > 0) {
                        mPresenter.searchGuideInfo(nvCustPhone.value, mHouse.houseId, (nvDate.tag as Date).time)
                    }
                }
            })
        }

        nvHouseResource.setOnClickListener{
            if (mHouse.houseId > 0){
                // The room picker needs the project; its choice comes back through
                // receiveHouseBuilding.
                EntryHouseResourceActivity.toHere(this, mHouse,selectHouseResource)
            }else{
                showToast("请先选择项目")
            }
        }

        nvPackage.setOnClickListener {
            if (mHouse.projectId > 0) {
                // Passes the current packageId so the list can mark it; the chosen item returns
                // through receiveHousePackage.
                ARouter.getInstance().build("/common/page/package_list")
                    .withInt("projectId",mHouse.projectId).withLong("packageId",createOrderInput.packageId.toLong())
                    .navigation(this)
            }else{
                showToast("请先选择项目")
            }
        }

        btnSubmit.setOnClickListener {
            // checkParam fills createOrderInput before the dialog opens, so confirming sends the
            // checked values.
            if (checkParam()) {
                ConfirmDialog.Builder(activity)
                    .setContent("请仔细核对信息准确性,如有误,请修改")
                    .setTitle("确认订单信息")
                    .setOnConfirmListener(View.OnClickListener {
                        // Only the mobile check is started here; order creation follows in
                        // showExistOrders.
                        mPresenter.checkOrderMobile(createOrderInput.customerMobile)
                    })
                    .setGravity(Gravity.LEFT)
                    .setCancelText("返回修改")
                    .setSubmitText("确认提交")
                    .create()
                    .show(activity.supportFragmentManager, javaClass.simpleName)
            }
        }
        nvCustPhone.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                // Lengths from 7 to 16 start a lookup; any other length hides the agent block. A
                // 6-character number hides it, while a 7-character one searches even though
                // checkCustPhone later needs at least 8.
                if (7 > length || 16 < length) {
                    llCustInfo.isVisible(false)
                } else {
                    editTextCallBackEvent(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        nvUploadPics.setOnClickListener {
            if (mHouse.houseId > 0){
                // Copies the current standard or non-standard choice into the cached attachments
                // so the upload screen opens with it.
                cacheOrderAttachment.receivableConfirmStandard = (if (rbStandard.isSelected) 1 else 0).toByte()
                // Result returns to onActivityResult under REQUEST_CODE_PIC.
                UploadSubscribeDataActivity.toHere(this,cacheOrderAttachment, isSign = false,requestCode = REQUEST_CODE_PIC,canEdit = true)
            }else{
                toShowToast("请先选择项目")
            }
        }

        nvContractAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Contract price takes precedence over sales price in updatePackageInfo, so every
                // change to it redraws the amounts.
                updatePackageInfo()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        nvSaleAmount.etValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sales price matters only when the contract price is blank, so edits to it redraw
                // only then.
                if(nvContractAmount.value.isNullOrEmpty()){
                    updatePackageInfo()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Standard is preselected, which makes the combination check in checkParam apply by
        // default.
        rbStandard.isSelected = true
        rbNonStandard.isSelected = false
        rbStandard.setOnClickListener{
            rbStandard.isSelected = true
            rbNonStandard.isSelected = false
            // Rebuilds the upload label; the combination name shows only if the cached upload was
            // saved as standard, even though this button was just pressed.
            val size = cacheOrderAttachment.orderAttaches?.size ?:0
            val str = when (cacheOrderAttachment.receivableConfirmType.toInt()){
                1 -> "组合一" //1: 组合一
                2 -> "组合二" //2: 组合二
                3 -> "组合三" //3: 组合三
                4 -> "组合四" //4: 组合四
                5 -> "组合五" //5: 组合五
                else -> ""
            }
            if (size > 0) nvUploadPics.value = "已上传资料${if (cacheOrderAttachment.receivableConfirmStandard == 1.toByte()) str else ""}($size" + "张)" else nvUploadPics.value = null
        }
        rbNonStandard.setOnClickListener{
            rbNonStandard.isSelected = true
            rbStandard.isSelected = false
            // The non-standard label never includes a combination name, only the count.
            if (cacheOrderAttachment.orderAttaches.notEmpty()) nvUploadPics.value = "已上传资料(${cacheOrderAttachment.orderAttaches?.size ?:0}张)" else nvUploadPics.value = null
        }

        // On by default; the state is sent as agentShowStatus 1 or 0.
        tvAgentStatus.isSelected = true
        llAgentStatus.setOnClickListener{
            tvAgentStatus.isSelected = !tvAgentStatus.isSelected
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mTitleBar.setTitleText("录入认购")
        nvHouse.value = mHouse.houseName
        // Cooperation type 7 marks the room field as required, which matches checkHouseResource.
        nvHouseResource.setNeedStar(mHouse.cooperationType == 7)

        if (!mHouse.houseName.isNullOrEmpty()) {
            if (mHouse.houseId > 0) {
                nvHouse.value = mHouse.houseName
            }
        }
        nvHouse.setOnClickListener {
            ARouterUtils.chooseProject(this, EnterBookActivity.REQUEST_CODE, true)
        }
        // After 300 ms the phone field takes focus with the keyboard hidden, so the layout is
        // ready before focus moves.
        mLocalHandler.postDelayed({
            nvCustPhone.etValue.requestFocus()
            hideKeyboard()
        },300)
    }


    override fun showExistOrders(orderList: MutableList<OrderCommonDto>?) {
        // Keeps only orders whose orderType is 2 and collects their ids, e.g. orders [type 1 #5,
        // type 2 #8] give [8].
        val orderIdList = orderList?.filter {
            it.orderType != null && it.orderType == 2.toByte()
        }?.map { it.orderId }?.toCollection(arrayListOf()) //有认购单
        if (orderIdList.notEmpty()){
            // The buttons are swapped on purpose: the cancel button, labelled to continue, creates
            // the order, while the submit button, labelled to cancel, has no listener here.
            ConfirmDialog.Builder(activity)
                .setContent("已存在该客户的认购订单，认购订单ID: ${orderIdList.toListString()}，是否继续录入？")
                .setTitle("温馨提示")
                .setOnCancelListener(View.OnClickListener {
                    showProgressMsg("创建认购单...")
                    mPresenter.createPurchaseOrder(createOrderInput)
                })
                .setGravity(Gravity.LEFT)
                .setCancelText("继续录入")
                .setSubmitText("取消录入")
                .create()
                .show(activity.supportFragmentManager, "remind")
        }else{
            // With no matching orders the order is created at once.
            showProgressMsg("创建认购单...")
            mPresenter.createPurchaseOrder(createOrderInput)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == REQUEST_CODE) {
                // Only a different house resets the form; choosing the same houseId again keeps
                // the room and package picks.
                val house = data.extras!!.getSerializable("house") as House?
                if (house != null) {
                    if (house.houseId != mHouse.houseId) {
                        nvHouse.value = house.houseName
                        mHouse = house
                        // Saved so the next entry screen starts from this project when no extra is
                        // passed.
                        spManager.spfOrderEntryHouse = house
                        // Repeats the guide lookup for the new project, using the same
                        // over-10-characters and date-chosen guard as the date picker.
                        if (nvCustPhone.value.length > 10) {
                            if (nvDate.tag is Date) {
                                mPresenter.searchGuideInfo(nvCustPhone.value, mHouse.houseId, (nvDate.tag as Date).time)
                            }
                        }
                        // Room and package belong to the old project, so both the views and the
                        // ids in createOrderInput are cleared.
                        nvHouseResource.resetValue()
                        selectHouseResource = null
                        nvPackage.resetValue()
                        createOrderInput.packageId = 0
                        nvHouseResource.setNeedStar(mHouse.cooperationType == 7)
                    }

                }
            } else if (requestCode == REQUEST_CODE_PIC) {
                val pager = data.extras!!.getSerializable("data") as? PurchaseAttachmentInfo

                if (pager != null) {
                    picSize = pager.orderAttaches?.size ?: 0
                    // The combination name is used only for standard uploads; types 1 to 5 map to
                    // names, and anything else gives an empty suffix.
                    val str = if (pager.receivableConfirmStandard == 1.toByte()) {
                        when (pager.receivableConfirmType.toInt()) {
                            1 -> "组合一"
                            2 -> "组合二"
                            3 -> "组合三"
                            4 -> "组合四"
                            5 -> "组合五"
                            else -> ""
                        }
                    } else ""
                    if (picSize > 0){
                        nvUploadPics.value = "已上传资料${str}(" + picSize + "张)"
                    }else{
                        nvUploadPics.value = null
                    }
                    // Replaces the whole cache, so checkParam checks exactly what the upload
                    // screen returned.
                    cacheOrderAttachment = pager

                    // The radio buttons follow the returned standard flag, where 1 means standard.
                    rbStandard.isSelected = pager.receivableConfirmStandard == 1.toByte()
                    rbNonStandard.isSelected = !rbStandard.isSelected
                }
            }
        }
    }

    /**
     * Set by receiveHouseBuilding before setHouseResource runs, so it holds even a room that
     * setHouseResource ignores; cleared when the project changes.
     */
    private var selectHouseResource:HouseResource? = null //临时存储选中的楼栋信息

    private fun editTextCallBackEvent(obj: String) {
        // Searches only with both project and date; with a project but no date nothing happens,
        // and with houseId 0 a toast asks for a project.
        if (mHouse.houseId > 0 && nvDate.tag is Date) {
            mPresenter.searchGuideInfo(obj, mHouse.houseId, (nvDate.tag as Date).time)
        } else if (mHouse.houseId == 0) {
            showToast("请选择项目")
        }
    }

    override fun showCustInfo(output: CustomerBelongOutput) {
        // Reset first so a customer id from an earlier number is not kept when this result has no
        // customer.
        createOrderInput.customerId = 0
        if (output.customer != null) {
            nvCustName.value = output.customer!!.custName
            createOrderInput.customerId = output.customer!!.custId
        }

        // The agent block is shown only when the lookup returned an agent.
        llCustInfo.isVisible(output.agent != null)
        if (output.agent != null) {
            // Zero times hide their rows; the values are still formatted but stay invisible.
            tvGuideTime.isVisible(output.confirmTime > 0)
            tvRecordTime.isVisible(output.recordTime > 0)
            tvGuideTime.value = output.confirmTime.toFullDateString()
            tvRecordTime.value = output.recordTime.toFullDateString()

            output.agent?.run{
                // Store, company, city and broker fall back to "--", while agent name and phones
                // fall back to an empty string.
                tvStore.value = storeName ?: "--"
                tvAgentPhone.text = agentMobile ?: ""
                tvAgent.value = agentName ?: ""
                tvCompany.value = companyName ?: "--"
                tvCity.value = cityName ?: "--"
                tvBroker.value = brokerName ?: "--"
                tvBrokerPhone.text = brokerMobile ?: ""
            }
        }
    }

    override fun hideCustInfo() {
        // Clears the customer id so a hidden lookup result is not submitted.
        createOrderInput.customerId = 0
        llCustInfo.isVisible(false)
    }

    override fun showOrderDetail(orderId: Long) {
        // Three events go out before finishing: a list refresh, a link to detail of order type 2,
        // and a bare Unit event.
        EventBus.getDefault().post(OrderRefresh())
        EventBus.getDefault().post(LinkOrderDetail(orderId, 2))
        EventBus.getDefault().post(Unit)
        val params = HashMap<String,String>()
        // Milliseconds from initExtras until the order was created.
        params["duration"] = (System.currentTimeMillis() - startTime).toString() //表单耗时、单位毫秒
        onEvent("finishSubscription_click",params)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHousePackage(productPackage: PackageListItem) {
        // The package id is narrowed from Long to Int to fit createOrderInput.packageId.
        createOrderInput.packageId = productPackage.packageId.toInt()
        mSelectProductPackage = productPackage
        nvPackage.value = productPackage.packageName
        updatePackageInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHouseBuilding(houseResource: HouseResource) {
        selectHouseResource = houseResource
        setHouseResource(houseResource)
    }

    /** 套餐信息 */
    private fun updatePackageInfo(){
       // Copied to a local val so the null check smart-casts.
       val product =  mSelectProductPackage
        if (product == null){
            llPackageInfo.isVisible(false)
        }else{
            llPackageInfo.isVisible(true)
            // Base amount is the contract price, else the sales price, else "0".
            val amount = if(nvContractAmount.value.notEmpty()){
                nvContractAmount.value
            }else if(nvSaleAmount.value.notEmpty()){
                nvSaleAmount.value
            }else{
                "0"
            }
            // Receivable is base × 100 × totalReceivablePercent plus totalReceivableAmount,
            // divided by 100, using the string arithmetic helpers; a null percent or amount is
            // passed as null.
            nvReceiveAmount.value = amount.times("100").times(product.totalReceivablePercent?.toString()).add(product.totalReceivableAmount?.toString()).div("100") + "元"
            // 以分为单位的应结金额
            val payAmount = amount.times("100").times(product.totalSettleablePercent?.toString()).add(product.totalSettleableAmount?.toString())
            // The cashback note is added only when the cashback is positive and the payable value,
            // before dividing by 100, is at least the cashback.
            if ((mCashbackAmount?:0L) > 0 && BigDecimal(payAmount) >= BigDecimal(mCashbackAmount!!)){
                nvPayAmount.value =  payAmount.div("100") + "元 (已包含客户返现款${mCashbackAmount.toAmountString()}元)"
            }else{
                nvPayAmount.value =  payAmount.div("100") + "元"
            }
        }
    }

    /**
     * Guaranteed minimum price, taken from the room only for cooperation type 7; 0 turns the
     * floor-price checks off.
     */
    private var floorPrice = 0L //底价
    /**
     * 设置选中的房源信息
     */
    private fun setHouseResource(houseResource: HouseResource) {
        // The floor price is taken before the early return, so even a room with no name fields
        // updates it.
        if (mHouse.cooperationType == 7) {
            floorPrice = houseResource.floorPrice
        }
        val buildStr = StringBuilder()

        //这里需要记录房源详情id
        if (houseResource.flatName.isNullOrEmpty() && houseResource.buildingNo.isNullOrEmpty()
                && houseResource.unitNo.isNullOrEmpty() && houseResource.houseNo.isNullOrEmpty()) return

        createOrderInput.houseResourceId = houseResource.houseResourceId
        createOrderInput.buildingNo = houseResource.buildingNo
        createOrderInput.houseNo = houseResource.houseNo
        createOrderInput.unitNo = houseResource.unitNo
        createOrderInput.flatId = houseResource.flatId.toInt()

        // Label is buildingStr, then a space and the flat name when there is one.
        buildStr.append(houseResource.buildingStr)
        if (houseResource.flatName.notEmpty()) {
            buildStr.append(" ").append(houseResource.flatName)
        }

        nvHouseResource.value = buildStr.toString()
    }

    internal fun checkParam(): Boolean {
        // Checks run in on-screen order and stop at the first failure, each showing one toast.
        // Only sales and contract amounts are written during their checks; every other field is
        // written after all checks pass.
        hideKeyboard()
        if (mHouse.houseId < 1) {
            showToast("请选择项目")
            return false
        }

        if (nvCustPhone.value.isEmpty()) {
            showToast("请输入客户手机号码")
            return false
        }
        // checkCustPhone returns true for an invalid number: shorter than 8, longer than 16, or
        // not numeric.
        if (checkCustPhone()) {
            showToast("客户手机号码格式不正确")
            return false
        }

        if (nvCustName.value.isEmpty()) {
            showToast("请输入客户姓名")
            return false
        }
        // ID card is optional, but any text entered must pass isLegalCardId.
        if (nvPID.value.notEmpty()) {
            if (!RegexUtils.isLegalCardId(nvPID.value)) {
                showToast("客户身份证号格式不正确")
                return false
            }
        }

        if (!checkHouseResource()) {
            return false
        }

        if (nvDate.tag !is Date) {
            showToast("请先选择认购日期")
            return false
        }

        if (createOrderInput.packageId < 1) {
            showToast("请选择套餐")
            return false
        }

        if (!checkSaleAmount()) {
            return false
        }

        if (!checkContractAmount()) {
            return false
        }
        if (!checkContractArea()) return false
        if (picSize == 0){
            showToast("请上传认购资料")
            return false
        }
        // Standard needs a combination type; 0 means the upload screen chose none.
        if (rbStandard.isSelected && cacheOrderAttachment.receivableConfirmType == 0.toByte()){
            showToast("请上传完整认购资料")
            return false
        }

        // Attachment types each combination needs: for example, type 3 needs attachments of types
        // 10 and 11, so uploading only 10 fails on 11. Non-standard and unknown types need only 6.
        val verifyType = if (rbStandard.isSelected){
            when (cacheOrderAttachment.receivableConfirmType.toInt()) {
                1 -> arrayOf(6, 9) //1: 组合一
                2 -> arrayOf(6) //2: 组合二
                3 -> arrayOf(10, 11) //3: 组合三
                4 -> arrayOf(12) //4: 组合四
                5 -> arrayOf(13) //5: 组合五
                else -> arrayOf(6)
            }
        } else arrayOf(6)
        for (t in verifyType){
            // isOK is true when no attachment of type t exists, which is the failing case.
            val isOK = cacheOrderAttachment.orderAttaches?.firstOrNull {
                it.attachType == t
            } == null
            if (isOK){
                showToast("请上传完整认购资料")
                return false
            }
        }
        if (!rbNonStandard.isSelected && !rbStandard.isSelected){
            showToast("请选择财务确认标准")
            return false
        }

        // Non-standard sends 0 with combination type 0; standard sends 1 with the cached type.
        createOrderInput.receivableConfirmStandard = (if (rbNonStandard.isSelected) 0 else 1).toByte()
        createOrderInput.orderAttaches = cacheOrderAttachment.orderAttaches
        createOrderInput.receivableConfirmType = (if (rbStandard.isSelected) cacheOrderAttachment.receivableConfirmType else 0.toByte())

        createOrderInput.customerMobile = nvCustPhone.value
        createOrderInput.customerName = nvCustName.value
        createOrderInput.estateId = mHouse.houseId
        createOrderInput.projectId = mHouse.projectId.toLong()
        createOrderInput.branchId = mHouse.branchId
        // Safe to cast, since the date check above already returned when the tag was not a Date.
        createOrderInput.purchaseDate = (nvDate.tag as Date).time

        createOrderInput.customerIdCard = nvPID.value
        createOrderInput.orderNote = etCustRemark.getText().toString()
        createOrderInput.agentShowStatus = (if (tvAgentStatus.isSelected) 1 else 0).toByte()

        return true
    }

    private fun checkCustPhone(): Boolean {
        // Length 8 to 16 and numeric is valid; e.g. "13800000000" (11 digits) returns false, so it
        // passes.
        return 8 > nvCustPhone.value.length || 16 < nvCustPhone.value.length || !RegexUtils.isNumber(nvCustPhone.value)
    }

    private fun checkHouseResource(): Boolean {
        // Only cooperation type 7 needs a room, and the room must have a building number.
        if (mHouse.cooperationType == 7 && (selectHouseResource == null || selectHouseResource?.buildingNo.isNullOrEmpty())){
            showToast("请完善房源信息")
            return false
        }
        return true
    }

    private fun checkSaleAmount(): Boolean {
        if (nvSaleAmount.value.isEmpty()) {
            showToast("请输入销售总价")
            return false
        }
        val salesAmount = ObjectTansUtils.String2Long(nvSaleAmount.value)
        // Below the floor price fails only for type 7 with a known floor price greater than 0.
        if (mHouse.cooperationType == 7 && floorPrice > 0) {
            if (salesAmount < floorPrice) {
                showToast("销售总价不能低于保底总价，请重新录入")
                return false
            }
        }
        // Bounds are inclusive: 1000000 and 100000000000 pass, 999999 fails.
        if (1000000L > salesAmount || 100000000000L < salesAmount) {
            showToast("输入的销售总价应在1万到10亿之间")
            return false
        }
        createOrderInput.salesAmount = salesAmount
        return true
    }

    private fun checkContractAmount(): Boolean {
        // Contract price is optional; when blank, createOrderInput.contractAmount is left as it
        // was.
        if (nvContractAmount.value.notEmpty()) {
            val contractAmount = ObjectTansUtils.String2Long(nvContractAmount.value)
            if (mHouse.cooperationType == 7 && floorPrice > 0) {
                if (contractAmount < floorPrice) {
                    showToast("合同总价不能低于保底总价，请重新录入")
                    return false
                }
            }
            // Same inclusive bounds as the sales price.
            if (1000000L > contractAmount || 100000000000L < contractAmount) {
                showToast("合同总价应在1万~10亿之间")
                return false
            }
            createOrderInput.contractAmount = contractAmount
        }
        return true
    }

    private fun checkContractArea(): Boolean {
        if (nvContractArea.value.notEmpty()){
            // Non-numeric text becomes null and fails; 5 and 1000 pass. The raw text is stored,
            // not the parsed Float.
            val contractArea = nvContractArea.value.toFloatOrNull()
            if (contractArea == null || contractArea < 5 || contractArea > 1000){
                toShowToast("合同面积应在5-1000平米之间")
                return false
            }
            createOrderInput.contractArea = nvContractArea.value
        }
        return true
    }

    /**
     * Attachments returned by the upload screen, also sent to it when it is opened again;
     * checkParam copies its attachments and combination type into the request.
     */
    private var cacheOrderAttachment = PurchaseAttachmentInfo()
    private val REQUEST_CODE_PIC = 1911

    companion object {
        /**
         * A null house is allowed; initExtras then falls back to the saved project or a blank one.
         */
        fun toHere(activity: Activity,house:House?){
           activity.startActivity(Intent().apply {
                setClass(activity,EnterSubscribeActivity::class.java)
                putExtra("house", house)
            })
        }
        /**
         * Request code under which onActivityResult reads a returned "house".
         */
        val REQUEST_CODE = 1393
    }

    override fun isEventBusEnable() = true
}
