/*
 * Runs the screen where a purchase order is signed: it opens with the order passed in the intent,
 * prefills the form from that order, and submits the signing data through the presenter.
 * Selections are kept on views and fields. The house resource and package live in view tags and
 * arrive as EventBus events; the sign date is a view tag; uploaded attachments sit in
 * cacheOrderAttachment, which is replaced by the upload screen's result. When the contract amount
 * is editable, amount edits refetch the commission review. actionSubmit runs checks in a fixed
 * order, stops at the first failure with a toast, then copies the form into changeOrderInput.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.evrivo.order.R
import com.evrivo.order.helper.OrderCheckHelper
import com.evrivo.order.logic.IOrderToSignContract
import com.evrivo.order.logic.OrderToSignModel
import com.evrivo.order.logic.OrderToSignPresenter
import com.evrivo.order.ui.entry.EntryHouseResourceActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.ObjectTansUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.order.PurchaseToSignInput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo

import java.util.Date

import kotlinx.android.synthetic.main.activity_order_to_sign.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderToSignActivity : BaseFrameActivity<OrderToSignPresenter, OrderToSignModel>(), IOrderToSignContract.View {

    companion object {
        /**
         * Starts this screen with the whole order as an extra under EXTRA_ORDER; initExtras reads
         * it back with the same key.
         */
        fun toHere(activity: Activity, order: PurchaseOrderDetailOutput) {
            val intent = Intent(activity, OrderToSignActivity::class.java)
            intent.putExtra(EXTRA_ORDER, order)
            activity.startActivity(intent)
        }

        private val EXTRA_ORDER = "order"
    }

    /**
     * Set from cooperationType == 7 in initExtras. It decides whether the house field is starred
     * and required on submit, and whether the helper gets the per-floor price data.
     */
    private var isBaoXiao: Boolean = false// 是否报销单

    private lateinit var mOrder: PurchaseOrderDetailOutput
    private var picSize = 0

    /**
     * Checks the sales amount, contract amount and area in actionSubmit, and takes the price data
     * in updateHouseSourceInfo.
     */
    private val mOrderCheckHelper: OrderCheckHelper = OrderCheckHelper(activity as Context)

    /**
     * A single input object reused across the screen's life. packageId is written at init and on
     * each package event, then overwritten again in actionSubmit from the package tag.
     */
    private val changeOrderInput = PurchaseToSignInput()

    override fun getViewById(): Int {
        return R.layout.activity_order_to_sign
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initExtras() {
        super.initExtras()
        // A default empty output is used when the extra is absent, so orderId 0 marks a missing
        // order. finish() only schedules the close, so the isBaoXiao line below still runs.
        mOrder = getExtras(EXTRA_ORDER, PurchaseOrderDetailOutput())
        if (mOrder.orderId == 0L) {
            finish()
        }
        isBaoXiao = mOrder.cooperationType == 7// 是否报销
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("签约")
        nvlHouseName.value = mOrder.estateName
        onViewClicked()
        layoutHouseResource.setNeedStar(isBaoXiao)
        nvlSalesAmount.addInputAmountWatcher()
        nvlContractAmount.addInputAmountWatcher()
        nvlContractAmount.setNeedStar(true)
        nvlContractArea.addInputAmountWatcher()
        nvlContractArea.setNeedStar(true)

        val house = mOrder.houseResource ?: HouseResource()
        // A null salesAmount counts as 0, so only a positive stored value is shown.
        if ((house.salesAmount ?: 0L) > 0L) {
            nvlSalesAmount.value = ObjectTansUtils.Long2String(house.salesAmount)
        }
        // A stored contract amount locks the field. The watchers below are only attached in the
        // editable branch, so the commission review is refetched only while the contract amount
        // can change.
        if ((house.contractAmount ?: 0L) > 0L) {// 合同价此前已录入
            nvlContractAmount.setOnClickListener {
                showToast("请在多多新房PC端修改合同总价")
            }
            nvlContractAmount.setValueColor(ContextCompat.getColor(activity, R.color.cm_text_06))
            nvlContractAmount.setControlEnable(false)
            nvlContractAmount.value = ObjectTansUtils.Long2String(house.contractAmount)
        } else {// 未录入，可编辑，并添加计算
            nvlContractAmount.etValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The contract amount wins over the sales amount. If the contract field is cleared
                // and sales holds "100", fetchData gets "100".toAmountLong(); a null sales value
                // sends 0.
                override fun afterTextChanged(s: Editable?) {
                    if (notEmpty(nvlContractAmount.value)) {
                        layoutCommissionChangeReview.fetchData(mOrder.orderId, s?.toString()?.toAmountLong() ?: 0L)
                    } else {
                        layoutCommissionChangeReview.fetchData(mOrder.orderId, nvlSalesAmount.value?.toAmountLong() ?: 0L)
                    }
                }
            })
            nvlSalesAmount.etValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Sales edits only drive the review while no contract amount is entered,
                    // matching the fallback in the contract watcher.
                    if (nvlContractAmount.value.isNullOrEmpty()) {// 如果未填合同总价，则用销售总价
                        layoutCommissionChangeReview.fetchData(mOrder.orderId, s?.toString()?.toAmountLong() ?: 0L)
                    }
                }
            })
        }
        if (notEmpty(house.contractArea)) {
            nvlContractArea!!.value = house.contractArea
        }

        // Defaults to today. The Date kept in the tag is what the picker starts from and what
        // actionSubmit sends as contractDate.
        val date = Date()
        nvlChooseSignDate.value = DateUtils.getYearMounthDay(date)
        nvlChooseSignDate.tag = date
        etCustRemark.setText(mOrder.orderNote)
        picSize = mOrder.orderAttaches?.size ?: 0
        if (picSize > 0) {
            nvUploadPics.value = "已上传${picSize}张图片"
        } else {
            nvUploadPics.value = null
        }
        // Hands the current attachment cache to the upload screen; its result comes back in
        // onActivityResult under REQUEST_CODE_PIC.
        findViewById<View>(R.id.nvUploadPics).setOnClickListener { UploadSubscribeDataActivity.toHere(this, cacheOrderAttachment, true, REQUEST_CODE_PIC) }

        // Seeds the cache from the order, so both the upload screen and actionSubmit start from
        // the stored confirm standard, confirm type and attachments.
        cacheOrderAttachment.receivableConfirmType = mOrder.receivableConfirmType
        cacheOrderAttachment.receivableConfirmStandard = mOrder.receivableConfirmStandard
        cacheOrderAttachment.orderAttaches = mOrder.orderAttaches
        cacheOrderAttachment.receivableConfirmStatus = mOrder.receivableConfirmStatus
        var count = cacheOrderAttachment.orderAttaches?.size ?: 0
        var typeShow = ""
        // A group label is only shown when the standard is 1, and types 1 to 5 map to 组合一 to 组合五.
        // For example, standard 1, type 3 and 4 files give "已上传资料组合三(4张)"; any other type gives no
        // label.
        if (cacheOrderAttachment.receivableConfirmStandard == 1.toByte()) {
            typeShow = when (cacheOrderAttachment.receivableConfirmType.toInt()) {
                1 -> {
                    "组合一"
                }
                2 -> {
                    "组合二"
                }
                3 -> {
                    "组合三"
                }
                4 -> {
                    "组合四"
                }
                5 -> {
                    "组合五"
                }
                else -> {
                    ""
                }
            }
        }
        if (count > 0) {
            nvUploadPics.value = "已上传资料$typeShow(${count}张)"
        } else {
            nvUploadPics.value = null
        }

        // Ignored when the order has no house or none of its naming fields are set.
        updateHouseSourceInfo(mOrder.houseResource)
        val tmp = PackageListItem().apply {
            packageName = mOrder.packageName
            packageId = mOrder.packageId
        }
        updatePackageInfo(tmp)
        changeOrderInput.packageId = mOrder.packageId.toInt()
    }

    override fun close() {
        // Subscribers are told to refresh with the subscribe status before the screen closes.
        EventBus.getDefault().post(OrderRefresh(CustomerStatus.SUBSCRIBE.status))
        finish()
    }

    // 选择房源
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectHouseSourceEvent(houseResource: HouseResource) {
        // Runs on the main thread because EventBus delivers with ThreadMode.MAIN, and it touches
        // views.
        updateHouseSourceInfo(houseResource)
    }

    // 选择套餐
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectPackageEvent(productPackage: PackageListItem) {
        changeOrderInput.packageId = productPackage.packageId.toInt()
        updatePackageInfo(productPackage)
    }

    private var cacheOrderAttachment: PurchaseAttachmentInfo = PurchaseAttachmentInfo()
    /**
     * Must match the code used when launching the upload screen; other results are ignored.
     */
    private val REQUEST_CODE_PIC = 1928
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and a non-null intent are checked; resultCode is not consulted.
        data?.run {
            if (requestCode == REQUEST_CODE_PIC) {
                // The as? cast yields null for any other payload type, and in that case the label
                // and cache stay unchanged.
                val attachmentInfo = extras!!.getSerializable("data") as? PurchaseAttachmentInfo
                if (attachmentInfo != null) {
                    picSize = attachmentInfo.orderAttaches?.size ?: 0
                    var typeShow = ""
                    if (attachmentInfo.receivableConfirmStandard == 1.toByte()) {
                        typeShow = when (attachmentInfo.receivableConfirmType.toInt()) {
                            1 -> {
                                "组合一"
                            }
                            2 -> {
                                "组合二"
                            }
                            3 -> {
                                "组合三"
                            }
                            4 -> {
                                "组合四"
                            }
                            5 -> {
                                "组合五"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    if (picSize > 0) {
                        nvUploadPics.value = "已上传资料$typeShow(${picSize}张)"
                    } else {
                        nvUploadPics.value = null
                    }
                    // Replaced only after the label is updated; actionSubmit reads attachments and
                    // confirm fields from this object.
                    cacheOrderAttachment = attachmentInfo
                }
            }
        }

    }

    private fun onViewClicked() {
        layoutHouseResource.setOnClickListener {
            // For reimbursement orders, the self-built room string is copied into flatName on the
            // tagged resource before it is passed on.
            if (mOrder.cooperationType == 7) {
                // 报销单用自拼的房号作为房号名称
                (layoutHouseResource!!.tag as HouseResource?)?.apply {
                    flatName = flatStrBySelf
                }
            }
            val house = House(mOrder.estateId, mOrder.estateName).apply {
                projectId = mOrder.projectId.toInt()
                cooperationType = mOrder.cooperationType
            }
            EntryHouseResourceActivity.toHere(
                this, house, layoutHouseResource!!.tag as HouseResource?,
                orderId = mOrder.orderId
            )
        }
        nvlChooseSignDate.setOnClickListener {
            // Opens at the previously picked date, or now if the tag holds no Date; a confirmed
            // pick updates both the text and the tag.
            val date = nvlChooseSignDate.tag as? Date ?: Date()
            CommonDialogUtils.showTimePickDialog(activity, date) { date, _ ->
                nvlChooseSignDate!!.value = DateUtils.getYearMounthDay(date)
                nvlChooseSignDate!!.tag = date
            }
        }
        btnConfirm.setOnClickListener { actionSubmit() }
    }

    /**
     * 选择房源后更新房源信息
     */
    private fun updateHouseSourceInfo(hr: HouseResource?) {
        // An empty resource is dropped so it cannot overwrite a valid earlier selection in the
        // tag.
        if (hr == null || (hr.flatName.isNullOrEmpty() && hr.buildingNo.isNullOrEmpty() && hr.unitNo.isNullOrEmpty()
            && hr.houseNo.isNullOrEmpty())
        ) return
        if (isBaoXiao) {
            mOrderCheckHelper.initBaoXiaoInfo(hr.floorAvgPrice, hr.floorPrice, hr.houseArea)
        }
        // The tag is the source of truth for the selected house that actionSubmit reads.
        layoutHouseResource.tag = hr
        layoutHouseResource.setData(hr)
    }

    /**
     * 选择套餐后更新套餐信息
     */
    private fun updatePackageInfo(productPackage: PackageListItem) {
        // With no name the section is left untouched, so an order without a package keeps
        // llPackageInfo in its layout state.
        if (productPackage.packageName.isNullOrEmpty())
            return
        llPackageInfo.visibility = View.VISIBLE
        nvlChoosePackage.tag = productPackage
        nvlChoosePackage.value = productPackage.packageName
    }

    /**
     * 校验并提交签约信息
     */
    private fun actionSubmit() {
        // Only reimbursement orders require a house; for others a null hr just skips the house
        // fields below.
        val hr = layoutHouseResource.tag as HouseResource?
        if (hr == null && isBaoXiao) {
            showToast("请先输入房源信息")
            return
        }
        val productPackage = nvlChoosePackage.tag as PackageListItem?
        if (!mOrderCheckHelper.checkSaleAmount(nvlSalesAmount.value, isBaoXiao))
            return
        if (!mOrderCheckHelper.checkContractAmount(nvlContractAmount.value, isBaoXiao, true))
            return
        // Both commission checks use the figures last fetched by the amount watchers.
        if (layoutCommissionChangeReview.devSettleable < 0L) {
            showToast("失败！调整后应结开发商基本佣金<0元，请先作废返现券之后再调整")
            return
        }
        if (layoutCommissionChangeReview.isCommissionRatioError()) {
            showToast("失败！修改后总应结>总应收，无法提交。")
            return
        }
        if (!mOrderCheckHelper.checkContractArea(nvlContractArea.value, true))
            return
        val signDate = nvlChooseSignDate.tag as Date?
        if (signDate == null) {
            showToast("请先选择签约日期")
            return
        }
        val sign =
            cacheOrderAttachment.orderAttaches?.firstOrNull { it.attachType == 7 }
        if (sign == null) {
            showToast("请完善签约资料")
            return
        }
        // 按收入确认组合确定必传的附件类型
        val list = when (cacheOrderAttachment.receivableConfirmStandard.toInt()) {
            1 -> {
                when (cacheOrderAttachment.receivableConfirmType.toInt()) {
                    1 -> {
                        arrayOf(6, 9)
                    }
                    2 -> {
                        arrayOf(6)
                    }
                    3 -> {
                        arrayOf(10, 11)
                    }
                    4 -> {
                        arrayOf(12)
                    }
                    5 -> {
                        arrayOf(13)
                    }
                    else -> {
                        arrayOf(6)
                    }
                }
            }
            else -> {
                arrayOf(6)
            }
        }
        for (i in list) {
            // run is inline, so this return leaves actionSubmit itself at the first missing type.
            cacheOrderAttachment.orderAttaches?.firstOrNull { it.attachType == i } ?: run {
                showToast("请上传完整认购资料")
                return
            }
        }


        // 需要提交的数据
        changeOrderInput.orderId = mOrder.orderId
        changeOrderInput.estateId = mOrder.estateId.toLong()

        if (hr != null) {
            changeOrderInput.houseResourceId = hr.houseResourceId
            changeOrderInput.flatId = hr.flatId
            changeOrderInput.buildingNo = hr.buildingNo
            changeOrderInput.unitNo = hr.unitNo
            changeOrderInput.houseNo = hr.houseNo
        }
        // -1 is sent when no package tag was ever set.
        changeOrderInput.packageId = productPackage?.packageId?.toInt() ?: -1
        changeOrderInput.contractDate = signDate.time
        changeOrderInput.contractAmount = nvlContractAmount.value
            .toAmountLong()
        changeOrderInput.contractArea = nvlContractArea.value
        changeOrderInput.salesAmount = nvlSalesAmount.value
            .toAmountLong()
        changeOrderInput.orderNote = etCustRemark.text.toString()
        changeOrderInput.receivableConfirmStandard = cacheOrderAttachment.receivableConfirmStandard
        changeOrderInput.orderAttaches = cacheOrderAttachment.orderAttaches
        changeOrderInput.receivableConfirmType = cacheOrderAttachment.receivableConfirmType

        // Only reached after every check above has passed.
        mPresenter.changeOrderDealStatus(changeOrderInput)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the commission review view when the screen is destroyed.
        if (layoutCommissionChangeReview != null) {
            layoutCommissionChangeReview.detachView()
        }
    }
}
