/*
 * Shows the basic details of one purchase order: customers, house resource, the agent or broker
 * the order is attributed to, attachments, finance confirmation status, remark and event log.
 * initExtras reads the order from the fragment arguments. initViewsValue draws every section and
 * hands the order and orderId to the presenter. mPurchaseOrderDetailOutput is lateinit and is set
 * only in initExtras and setEntity, so every drawing step and click handler depends on initExtras
 * having run first. Action buttons go through checkAppeal to the presenter, and only
 * showAppealSubmitDialog leads on to doAppeal, which opens the matching screen. EventBus
 * subscribers take updates posted from other screens, patch the stored order in place and redraw
 * only the affected views.
 */
package com.evrivo.order.ui.purchase_fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.event.ChangeOrderContribEvent
import com.evrivo.order.event.ChangeRemarkEvent
import com.evrivo.order.logic.IPurchaseOrderDetailContract
import com.evrivo.order.logic.OrderDetailModel
import com.evrivo.order.logic.PurchaseOrderDetailPresenter
import com.evrivo.order.ui.AddPurchaseRemarkActivity
import com.evrivo.order.ui.CancelOrderActivity
import com.evrivo.order.ui.ChangeContractPriceActivity
import com.evrivo.order.ui.ChangeOrderContribActivity
import com.evrivo.order.ui.ChangeOrderMobileActivity
import com.evrivo.order.ui.ChangePurchaseDateActivity
import com.evrivo.order.ui.PurchaseOperateCustomerActivity
import com.evrivo.order.ui.UploadSubscribeDataActivity
import com.evrivo.order.ui.adapter.OrderEventAdapter
import com.evrivo.order.ui.adapter.PurchaseCustomerAdapter
import com.evrivo.order.ui.entry.EntryHouseResourceActivity
import com.evrivo.order.ui.refund.RefundRequestActivity
import com.google.gson.Gson
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.HandleIncomeRejectEvent
import com.quavanor.mobile.fragment.BaseDetailFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import com.quavanor.nh.ddxf.pojo.order.OrderContrib
import com.quavanor.nh.ddxf.pojo.order.OrderEvent
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo

import kotlinx.android.synthetic.main.fragment_purchase_order_basic_news.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mPresenter comes from BaseDetailFragment and is typed by the generics here. Several View
 * callbacks below have empty bodies, so those presenter results change nothing on this screen.
 */
class PurchaseOrderBasicNewsFragment : BaseDetailFragment<PurchaseOrderDetailPresenter, OrderDetailModel>(), IPurchaseOrderDetailContract.View {

    override fun isEventBusEnable(): Boolean = true
    override fun onRefresh() {

    }

    /**
     * Holds only the joint purchasers, which are the customers after the first. It is null until
     * setLayoutMananger runs, so showCustomerInfo calls it through a safe call.
     */
    private var customerAdapter: BaseQuickAdapter<Customer, BaseViewHolder>? = null
    /**
     * The single order snapshot that every handler reads at tap time. Event handlers mutate it in
     * place instead of reloading it.
     */
    lateinit var mPurchaseOrderDetailOutput: PurchaseOrderDetailOutput
    /**
     * Copied from the order in initExtras, then handed to the presenter and to each child screen.
     * It stays 0 until initExtras runs.
     */
    private var orderId: Long = 0
    /**
     * Comes from the showConfirm argument. When it is true the finance button is always shown, and
     * with a non-zero standard a tap on it sends a receivable reject instead of opening the upload
     * screen.
     */
    private var showConfirm: Boolean = false

    override fun getViewById(): Int {
        return R.layout.fragment_purchase_order_basic_news
    }

    override fun initEvent() {
        super.initEvent()

        // Hands the whole order object to the customer operation screen.
        iv_customer_jump.setOnClickListener { PurchaseOperateCustomerActivity.toHere(activity!!, mPurchaseOrderDetailOutput) }
        tvCancelOrder.setOnClickListener {
            // Cancelling is blocked while either received amount is positive. For example,
            // receiptCustAmount 0 with receiptDevAmount 500 shows the refund-first toast, and only
            // 0 and 0 go on to the type 7 appeal check.
            if (mPurchaseOrderDetailOutput.receiptCustAmount > 0 || mPurchaseOrderDetailOutput.receiptDevAmount > 0) {
                showToast("该订单存在已收金额，请先退款，再取消订单！")
            } else {
                checkAppeal(7)
            }
        }

        tvChangeOrderOwner.setOnClickListener {
            checkAppeal(1)
        }

        // Reads customers[0], so it needs at least one customer on the order.
        iv_own_jump.setOnClickListener {
            ARouter.getInstance().build("/customer/page/customer_detail")
                    .withString("custMobile", mPurchaseOrderDetailOutput.customers[0].custMobile)
                    .withInt("houseId", mPurchaseOrderDetailOutput.estateId)
                    .withLong("customerId", mPurchaseOrderDetailOutput.customers[0].custId)
                    .navigation(activity)
        }

        iv_update_img.setOnClickListener {
            // purchaseStatus 2 makes the order read-only; disableEditView also hides this button
            // in that case.
            if (mPurchaseOrderDetailOutput.purchaseStatus == 2) {
                return@setOnClickListener
            }
            // The upload screen receives a snapshot of the finance fields. A
            // PurchaseAttachmentInfo posted later with the same orderId is applied by
            // receiveOrderAttachment.
            val info = PurchaseAttachmentInfo().apply {
                orderAttaches = mPurchaseOrderDetailOutput.orderAttaches
                receivableConfirmStandard = mPurchaseOrderDetailOutput.receivableConfirmStandard
                orderId = mPurchaseOrderDetailOutput.orderId
                receivableConfirmStatus = mPurchaseOrderDetailOutput.receivableConfirmStatus
                receivableConfirmType = mPurchaseOrderDetailOutput.receivableConfirmType
            }
            // The flag is true only when contractStatus equals 1.
            UploadSubscribeDataActivity.toHere(activity!!, info, mPurchaseOrderDetailOutput.contractStatus == 1)
        }

        tvEditRemark.setOnClickListener {
            AddPurchaseRemarkActivity.toHere(activity!!, mPurchaseOrderDetailOutput)
        }

        tvSubmitFinance.setOnClickListener {
            if (mPurchaseOrderDetailOutput.purchaseStatus == 2) {
                return@setOnClickListener
            }
            val info = PurchaseAttachmentInfo().apply {
                orderAttaches = mPurchaseOrderDetailOutput.orderAttaches
                receivableConfirmStandard = mPurchaseOrderDetailOutput.receivableConfirmStandard
                orderId = mPurchaseOrderDetailOutput.orderId
                receivableConfirmStatus = mPurchaseOrderDetailOutput.receivableConfirmStatus
                receivableConfirmType = mPurchaseOrderDetailOutput.receivableConfirmType
            }
            // A standard of 0 opens the upload screen. A non-zero standard acts only when
            // showConfirm is true, and the visibility rule in initViewsValue hides the button in
            // exactly the remaining case, a non-zero standard with showConfirm false.
            if (mPurchaseOrderDetailOutput.receivableConfirmStandard == 0.toByte()) {
                UploadSubscribeDataActivity.toHere(activity!!, info, mPurchaseOrderDetailOutput.contractStatus == 1)
            } else if (showConfirm) {
                mPresenter.handleReceivableReject(orderId)
            }
        }

    }

    /**
     * Used for locked orders. It hides the house, owner, bottom and remark editing controls, and
     * it strips the arrow icon from iv_customer_jump and disables it, so the customer operation
     * screen cannot be opened.
     */
    private fun disableEditView() {
        ll_house_operate.isVisible(false)
        ll_owner_operate.isVisible(false)
        view_temp.isVisible(true)
        llBottomBtn.isVisible(false)
        iv_customer_jump.setCompoundDrawables(null, null, null, null)
        iv_customer_jump.isEnabled = false
        tvEditRemark.isVisible(false)
        iv_update_img.isVisible(false)
    }

    override fun initViews() {
        super.initViews()
    }

    override fun initExtras() {
        super.initExtras()
        // The safe cast falls back to an empty PurchaseOrderDetailOutput when the "entity"
        // argument is missing or of another type. toHere never puts one, so the caller must add
        // it.
        mPurchaseOrderDetailOutput = arguments?.getSerializable("entity") as? PurchaseOrderDetailOutput
            ?: PurchaseOrderDetailOutput()
        // The argument key is the same constant that toHere writes.
        showConfirm = arguments?.getBoolean(HOUSE_SHOW_CONFIRM) ?: false
        orderId = mPurchaseOrderDetailOutput.orderId
    }

    override fun initViewsValue() {
        super.initViewsValue()


        updateImageView()
        // Status 1 is drawn orange, 2 green and 3 red. Status 0 and any unknown byte hide the tag.
        when (mPurchaseOrderDetailOutput.receivableConfirmStatus) {
            0.toByte() -> tvReceivableConfirmStatus.isVisible(false)
            1.toByte() -> {
                tvReceivableConfirmStatus.displayText("待确认")
                tvReceivableConfirmStatus.setTextColor(activity!!.getResColor(R.color.cm_status_orange))
                tvReceivableConfirmStatus.setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            2.toByte() -> {
                tvReceivableConfirmStatus.displayText("已确认")
                tvReceivableConfirmStatus.setTextColor(activity!!.getResColor(R.color.cm_status_green))
                tvReceivableConfirmStatus.setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
            3.toByte() -> {
                tvReceivableConfirmStatus.displayText("驳回")
                tvReceivableConfirmStatus.setTextColor(activity!!.getResColor(R.color.cm_status_red))
                tvReceivableConfirmStatus.setBackgroundResource(R.drawable.btn_stroke_red_r2)
            }
            else -> tvReceivableConfirmStatus.isVisible(false)
        }

        // For example, showConfirm false with standard 0 and status 0 shows the button, status 1
        // hides it, and standard 1 hides it whatever the status is. receiveOrderAttachment repeats
        // the same rule.
        tvSubmitFinance.isVisible(if (showConfirm) {
            true
        } else if (mPurchaseOrderDetailOutput.receivableConfirmStandard != 0.toByte()) {
            false
        } else {
            mPurchaseOrderDetailOutput.receivableConfirmStatus == 0.toByte()
        })
        // This runs before the sections are filled, and none of the later steps makes the hidden
        // edit controls visible again.
        if (mPurchaseOrderDetailOutput.purchaseStatus == 2) {
            disableEditView()
        }
        // The presenter must hold detailOutput and orderId before any call is made.
        // updateHouseResource(Boolean) later reads detailOutput back with a non-null assertion.
        mPresenter.detailOutput = mPurchaseOrderDetailOutput
        mPresenter.orderId = orderId
        // The adapter has to exist before showCustomerInfo, or the joint purchaser list is
        // silently skipped by the safe call.
        setLayoutMananger()
        showCustomerInfo(mPurchaseOrderDetailOutput.customers)
        updateHouseResource(mPurchaseOrderDetailOutput.houseResource)
        showOrderBasicContrib(mPurchaseOrderDetailOutput.orderContrib)
        showBasicImageMedias()
        // The attribution images come from the presenter and are shown only when confirmStatus
        // equals 1.
        if (mPurchaseOrderDetailOutput.confirmStatus.toInt() == 1) {
            showBasicBelongImageMedias(mPresenter.geBelongtMedias())
        }
        showOrderEvents(mPurchaseOrderDetailOutput.orderEvents)
        // The remark block is filled only for a non-empty note. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (!mPurchaseOrderDetailOutput.orderNote.isNullOrEmpty()) {
            setRemark(mPurchaseOrderDetailOutput.orderNote)
        }


    }

    /**
     * Because the List type is erased, EventBus hands this method any posted List. A null or empty
     * list is ignored, so customers cannot be cleared through this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCustomerRefresh(customers: List<Customer>?) {
        if (customers != null && customers.count() > 0) {
            mPurchaseOrderDetailOutput.customers = customers
            showCustomerInfo(customers)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Only replaces the stored reference. No view is redrawn here or in setEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseOrderDetailOutput(event: PurchaseOrderDetailOutput) {
        setEntity(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemarkOutput(event: ChangeRemarkEvent) {
        setRemark(event.note_remark)
    }

    /**
     * Also writes the note back into the order, so AddPurchaseRemarkActivity gets the latest text
     * when it is opened again.
     */
    private fun setRemark(note_remark: String) {
        this.ll_remark_has.isVisible(true)
        tvRemark.text = note_remark
        mPurchaseOrderDetailOutput.orderNote = note_remark
    }

    fun setEntity(entity: PurchaseOrderDetailOutput) {
        this.mPurchaseOrderDetailOutput = entity
    }

    /**
     * The adapter's positions count from the second customer, because showCustomerInfo gives it
     * the list from index 1.
     */
    private fun setLayoutMananger() {
        customerAdapter = PurchaseCustomerAdapter(mPurchaseOrderDetailOutput.estateId,
                object : PurchaseCustomerAdapter.OnCustomerChangeListener {

                    // Works on a copy, so the stored order does not change here. For customers [A,
                    // B, C] the adapter shows [B, C], and an edit at pos 1 replaces list[2], which
                    // is C, before the presenter gets the full list.
                    override fun onEdit(pos: Int, customer: Customer) {
                        val list = ArrayList<Customer>().apply {
                            for (customer in mPurchaseOrderDetailOutput.customers) {
                                add(customer)
                            }
                        }
                        list[pos + 1] = customer
                        mPresenter.updateCustomers(list)
                    }

                    // Uses the same offset. A delete at pos 0 with [A, B, C] removes B and sends
                    // [A, C].
                    override fun onDelete(pos: Int) {
                        val list = ArrayList<Customer>().apply {
                            for (customer in mPurchaseOrderDetailOutput.customers) {
                                add(customer)
                            }
                        }
                        list.removeAt(pos + 1)
                        mPresenter.updateCustomers(list)
                    }

                    override fun jumpCustomer(customer: Customer) {
                        ARouter.getInstance().build("/customer/page/customer_detail")
                                .withString("custMobile", customer.custMobile)
                                .withInt("houseId", mPurchaseOrderDetailOutput.estateId)
                                .withLong("customerId", customer.custId)
                                .navigation(activity)
                    }
                })
        // Nested scrolling is turned off so the list sizes itself inside the parent scroll view
        // instead of scrolling on its own.
        rvJointPurchaser.layoutManager = LinearLayoutManager(activity).apply {
            isSmoothScrollbarEnabled = true
            isAutoMeasureEnabled = true
        }
        rvJointPurchaser.addItemDecoration(LineItemDecoration(activity, 15f))
        rvJointPurchaser.adapter = customerAdapter
        rvJointPurchaser.setHasFixedSize(true)
        rvJointPurchaser.isNestedScrollingEnabled = false
    }

    /**
     * The first customer fills the main card and the rest go to the joint list. A null or empty
     * list hides only the joint section and leaves the main card unchanged.
     */
    fun showCustomerInfo(customers: List<Customer>?) {
        if (customers.isNullOrEmpty()) {
            ll_JointPurchaser.isVisible(false)
            return
        }
        val customer = customers!![0]
        val cusPhone = AndroidUtils.getCusPhone(false, customer.custMobile)
        // A number that passes RegexUtils.isPhone is wrapped in a blue font tag and anything else
        // in a black one. The HTML string goes to setRightTextWithColor.
        val customerInfo = if (RegexUtils.isPhone(customer.custMobile))
            customer.custName + " <font color='#1890FF'>" + cusPhone + "</font>" else
            customer.custName + " <font color='#000000'>" + cusPhone + "</font>"

        // A blank ID card number shows "--"; otherwise the masked form from setCardHide is shown.
        nvBasicCustCardId.setRightText(if (StringUtils.isNull(customer.custIdCardNo))
            "--"
        else
            RegexUtils.setCardHide(customer.custIdCardNo))
        tvBasicCustName.setRightTextWithColor(customerInfo)
        tvBasicCustRemark.text = customer.custNote ?: "--"
        // A tap offers to call the mobile number captured now, and a long press offers to copy the
        // ID card number.
        tvBasicCustName.setOnClickListener {
            CommonDialogUtils.showConfirmToCallDialog(activity, customer.custMobile, false)
        }
        // The mobile is captured now, but custId is read from the stored order's first customer at
        // tap time.
        tvJumpCustomerFirst.setOnClickListener {
            ARouter.getInstance().build("/customer/page/customer_detail")
                    .withString("custMobile", customer.custMobile)
                    .withInt("houseId", mPurchaseOrderDetailOutput.estateId)
                    .withLong("customerId", mPurchaseOrderDetailOutput.customers[0].custId)
                    .navigation(activity)
        }
        tvBasicCustName.setOnLongClickListener {
            CommonDialogUtils.showCopyTextDialog(activity, "复制身份证号", customer.custIdCardNo)
        }
        // With one customer the joint section is hidden and subList(1, 1) gives the adapter an
        // empty list.
        ll_JointPurchaser.isVisible(customers.size > 1)
        customerAdapter?.setNewData(customers.subList(1, customers.size))
    }

    private fun updateHouseResource(houseResource: HouseResource?) {
        // A null resource passes null values to every field.
        nvHouseResource.setValue(houseResource?.getBuildingFlatStr())
        nvContractArea.setValue(houseResource?.contractArea)
        nvSaleAmount.setValue(houseResource?.salesAmount.toAmountString())
        // The elvis operator binds tighter than the comparison, so a null contractAmount counts as
        // 0. The contract amount is written only when it is positive; otherwise the field keeps
        // its earlier value.
        if (houseResource?.contractAmount ?: 0 > 0) {
            nvContractAmount.setValue(houseResource?.contractAmount.toAmountString())
        }
        //修改房源
        tvEditHouseResource.setOnClickListener {
            // Builds the House from the stored order at tap time, with projectId narrowed to Int.
            House(mPurchaseOrderDetailOutput.estateId, mPurchaseOrderDetailOutput.estateName).apply {
                projectId = mPurchaseOrderDetailOutput.projectId.toInt()
                cooperationType = mPurchaseOrderDetailOutput.cooperationType
                EntryHouseResourceActivity.toHere(activity!!, this, mPurchaseOrderDetailOutput.houseResource, hasExtraInfo = true, isSign = mPurchaseOrderDetailOutput.contractStatus == 1, orderId = orderId)
            }
        }
        tvChangePrice.setOnClickListener {
            // Reads the stored contract amount at tap time. The price change appeal (type 3) is
            // checked only when that amount is positive.
            if ((mPurchaseOrderDetailOutput.houseResource?.contractAmount ?: 0) > 0) {
                checkAppeal(3)
            } else {
                showToast("暂无合同总价，不能发起变更操作")
            }
        }


    }

    /**
     * Closes the progress message that receiveHouseResource opens.
     */
    override fun onComplete() {
        super.onComplete()
        toCloseProgressMsg()
    }

    /**
     * Sends the appeal type to the presenter. doAppeal is reached only through
     * showAppealSubmitDialog, which carries the same type back.
     */
    private fun checkAppeal(type: Int) {
        mPresenter.checkAppealEnable(type)
    }

    fun showOrderBasicContrib(orderContrib: OrderContrib?) {

        // Broker sections need both personnelType 1 and a non-null agent. A null orderContrib
        // counts as having no broker.
        val withBroker: Boolean = orderContrib != null && orderContrib.personnelType == 1 && orderContrib.agent != null

        llBroker.isVisible(withBroker)
        llOwnerShopInfo.isVisible(withBroker)
        tvOwnerStore.isVisible(withBroker)
        ll_store.isVisible(withBroker)
        // The change label appears only when crossed equals 1.
        lblChange.isVisible(mPurchaseOrderDetailOutput.crossed == 1)

        when (orderContrib?.personnelType) {
            1 -> {
                tvOwner.setValue("经纪商户")
                val agent = orderContrib.agent
                if (agent != null) {
                    tvBroker.setValue(agent.brokerName ?: "--")
                    tvBrokerPhone.displayText(agent.brokerMobile)
                    // The broker row stays visible only if the broker name or the mobile is
                    // non-empty.
                    llBroker.isVisible(!agent.brokerName.isNullOrEmpty() || !agent.brokerMobile.isNullOrEmpty())
                    tvOwnerShopInfo.text = agent.companyName ?: "--"
                    tvOwnerStore.setValue(agent.storeName)
                    // For example, a null cityName with storeId 0 gives " ID:--", and cityName "X"
                    // with storeId 12 gives "X ID:12".
                    tv_store_remark.text = "${agent.cityName ?: ""} ID:${if (agent.storeId > 0) agent.storeId else "--"}"
                } else {
                    llBroker.isVisible(false)
                    llOwnerShopInfo.isVisible(false)
                }
            }
            2 -> {
                tvOwner.setValue("买家顾问")
                tvAgent.setName("买家顾问")
            }
            else -> {
                tvOwner.setValue("其他")
                llAgentInfo.isVisible(false)
                tvGuideTime.isVisible(false)
                tvRecordTime.isVisible(false)
                tvMakeSTime.isVisible(false)
            }
        }
        // Grades outside the listed codes pass null to displayText.
        tvStoreClass1.displayText(when (orderContrib?.companyOptimizationGrade?.toInt()) {
            1 -> "优选高级版"
            2 -> "优选初级版"
            else -> null
        })
        tvStoreClass2.displayText(when (orderContrib?.storeGrade?.toInt()) {
            1 -> "S级"
            2 -> "A级"
            3 -> "B级"
            4 -> "C级"
            else -> null
        })
        tvStoreClass3.displayText(when (orderContrib?.zsBankOpenAccountFlag?.toInt()) {
            1 -> "浙商开户"
            else -> null
        })
        // "--" is shown only when none of the three grade tags is visible. Otherwise the value
        // stays empty so the tags stand alone.
        nvStoreClass.setValue(if (!tvStoreClass1.isVisible()) {
            if (!tvStoreClass2.isVisible()) {
                if (!tvStoreClass3.isVisible()) {
                    "--"
                } else ""
            } else ""
        } else "")

        // The phone listeners capture this orderContrib, so a later change to the stored order
        // does not reach them.
        if (orderContrib != null && (orderContrib.personnelType == 1 || orderContrib.personnelType == 2)) {
            val hasAgentInfo = !orderContrib.personnelName.isNullOrEmpty() || !orderContrib.personnelMobile.isNullOrEmpty()
            llAgentInfo.isVisible(hasAgentInfo)
            if (hasAgentInfo) {
                tvAgent.setValue(orderContrib.personnelName ?: "")
                tvAgentPhone.text = orderContrib.personnelMobile ?: ""
            }
            tvAgentPhone.setOnClickListener { AndroidUtils.call(activity, orderContrib.personnelMobile) }
            tvAgentPhone.setOnLongClickListener { CommonDialogUtils.showCopyDialog(activity, orderContrib.personnelMobile) }
            tvGuideTime.setValue(orderContrib.guideTime.toFullDateString("yyyy.MM.dd HH:mm"))
            tvRecordTime.setValue(orderContrib.referralTime.toFullDateString("yyyy.MM.dd HH:mm"))
            tvMakeSTime.setValue(orderContrib.belongTime.toFullDateString("yyyy.MM.dd HH:mm"))
        }
        if (orderContrib != null) {
            // A referralTime below 1 is treated as unset and hides its row. A null orderContrib
            // hides it as well.
            if (orderContrib.referralTime < 1) {
                tvRecordTime.visibility = View.GONE
            }
        } else {
            tvRecordTime.visibility = View.GONE
        }
        if (orderContrib != null) {
            // belongTime follows the same rule as referralTime.
            if (orderContrib.belongTime < 1) {
                tvMakeSTime.isVisible(false)
            }
        } else {
            tvMakeSTime.isVisible(false)
        }
        // Replaces the listener set in initEvent with the same action.
        tvChangeOrderOwner.setOnClickListener { checkAppeal(1) }
    }

    fun showBasicImageMedias() {
        // Each attachment becomes an ImageMedia built from its URL. A null attachment list leaves
        // medias null, which notEmpty treats as empty.
        val medias: List<ImageMedia>? = if (mPurchaseOrderDetailOutput.orderAttaches != null)
            mPurchaseOrderDetailOutput.orderAttaches.map { ImageMedia(it.attachUrl) } else null
        val notEmpty = medias.notEmpty()
        tvImageTitle.isVisible(notEmpty)
        iplData.isVisible(notEmpty)
        if (notEmpty) {
            iplData.isVisible(true)
            iplData.medias = medias
            iplData.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
                override fun onClickImage(position: Int) {
                    previewMedia(iplData.medias, position)
                }

                override fun onClickImageAdd() {

                }
            })
        }
    }

    /**
     * Draws the attribution images, which come from the presenter, with the same show-or-hide
     * logic as the order images.
     */
    fun showBasicBelongImageMedias(medias: ArrayList<ImageMedia>) {
        val notEmpty = medias.notEmpty()
        ll_belong.isVisible(notEmpty)
        divImageDataBelong.isVisible(notEmpty)
        iplDataBelong.isVisible(notEmpty)
        if (notEmpty) {
            iplDataBelong.isVisible(true)
            iplDataBelong.medias = medias
            iplDataBelong.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
                override fun onClickImage(position: Int) {
                    previewMedia(iplDataBelong.medias, position)
                }

                override fun onClickImageAdd() {

                }
            })
        }
    }

    /**
     * Draws into the same iplData widget as showBasicImageMedias, but from a non-null list.
     * receiveOrderAttachment also calls it.
     */
    override fun showImageMedias(medias: List<ImageMedia>) {
        val notEmpty = medias.notEmpty()
        tvImageTitle.isVisible(notEmpty)
        iplData.isVisible(notEmpty)
        if (notEmpty) {
            iplData.isVisible(true)
            iplData.medias = medias
            iplData.setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
                override fun onClickImage(position: Int) {
                    previewMedia(iplData.medias, position)
                }

                override fun onClickImageAdd() {

                }
            })
        }
    }

    /**
     * LOG_ITEM_COUNT is how many events the collapsed log shows. CHANGE_CONTRIB_REQUEST_CODE is
     * passed to ChangeOrderContribActivity as its request code.
     */
    internal val LOG_ITEM_COUNT = 3
    private val CHANGE_CONTRIB_REQUEST_CODE = 2184
    /**
     * For example, 5 events add a footer, show the first 3 and pass an all-count of 5 + 1 = 6.
     * Exactly 3 events add no footer and pass 3.
     */
    private fun showOrderEvents(orderEvents: List<OrderEvent>?) {
        val notEmpty = orderEvents.notEmpty()
        if (notEmpty) {
            rvOrderLog.setLayoutManager(LinearLayoutManager(activity))
            val adapter = OrderEventAdapter()
            rvOrderLog.adapter = adapter
            if (orderEvents!!.size > LOG_ITEM_COUNT) {
                adapter.addFooterView(initLogFooterView(orderEvents))
                adapter.setNewData(orderEvents.subList(0, LOG_ITEM_COUNT))
            } else {
                adapter.setNewData(orderEvents)
            }
            adapter.setAllCount(orderEvents.size + adapter.footerLayoutCount)
            rvOrderLog.isVisible(true)
            tvNoLog.isVisible(false)
            rvOrderLog.isNestedScrollingEnabled = false
        } else {
            tvNoLog.isVisible(true)
            rvOrderLog.isVisible(false)
        }
    }

    private fun initLogFooterView(orderEvents: List<OrderEvent>): View {
        // Inflates the footer against rvOrderLog's parent without attaching it, so it takes its
        // layout params from that parent.
        val footerView = activity!!.layoutInflater.inflate(R.layout.order_lv_footer_open_close, rvOrderLog.parent as ViewGroup, false)
        (footerView.findViewById<TextView>(R.id.tvExpand)).text = "展开"
        footerView.findViewById<TextView>(R.id.tvExpand).isSelected = false
        // toggles between the first LOG_ITEM_COUNT events and the full list
        footerView.setOnClickListener {
            val tvExpand = footerView.findViewById<TextView>(R.id.tvExpand)
            // Looks up the adapter at tap time. The selected state of tvExpand records whether the
            // full list is showing.
            val adapter = rvOrderLog.adapter as? OrderEventAdapter ?: return@setOnClickListener
            if (tvExpand.isSelected) {
                tvExpand.text = "展开"
                tvExpand.isSelected = false
                adapter.setNewData(orderEvents.subList(0, LOG_ITEM_COUNT))
            } else {
                tvExpand.text = "收起"
                tvExpand.isSelected = true
                adapter.setNewData(orderEvents)
            }
        }
        return footerView
    }

    override fun showOrderContrib(orderContrib: OrderContrib?) {}

    /**
     * With showDialog true, the confirm button of the dialog runs doAppeal; without the dialog,
     * doAppeal runs at once.
     */
    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
        if (showDialog) {
            val dialog = ConfirmDialog.Builder(activity!!)
                    .setContent(appealTypeDes)
                    .setGravity(Gravity.LEFT)
                    .setOnConfirmListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            doAppeal(appealType)
                        }

                    })
                    .create()
            dialog.show(activity!!.supportFragmentManager.beginTransaction(), "del_dynamic")
        } else {
            doAppeal(appealType)
        }
    }

    //    1变更经纪人
    //    3变更合同总价
    //    5变更预计认购时间
    //    6退款
    //    7取消订单
    //    8替换客户
    private fun doAppeal(appealType: Int) {
        // A type with no branch here does nothing.
        when (appealType) {
            1 -> {//变更经纪人
                // Besides orderId, it passes the estate id as a Long, the constant 2, the current
                // agent mobile (possibly null) and every customer mobile joined by toListString.
                ChangeOrderContribActivity.toHere(activity!!, orderId,
                        mPurchaseOrderDetailOutput.estateId.toLong(),
                        2,
                        mPurchaseOrderDetailOutput.orderContrib?.personnelMobile,  //经纪人手机号码
                        mPurchaseOrderDetailOutput.customers.map { it.custMobile }.toListString(), //客户手机号
                        CHANGE_CONTRIB_REQUEST_CODE)
            }
            3
            -> {
                // Sends the amount currently shown in nvContractAmount, not the value stored in
                // the house resource.
                ChangeContractPriceActivity.toHere(activity!!, orderId, nvContractAmount.getValue())
            }
            5 -> {//预计认购变更
                ChangePurchaseDateActivity.toHere(activity!!, orderId, mPurchaseOrderDetailOutput.purchaseDate)
            }
            6
            -> {
                RefundRequestActivity.toHere(activity!!, mPurchaseOrderDetailOutput)
            }
            7//取消订单
            -> {
                CancelOrderActivity.toHere(activity!!, orderId, mPurchaseOrderDetailOutput)
            }
            8//替换客户
            -> {
                // Nothing opens when there are no customers; otherwise the first customer is
                // replaced.
                if (mPurchaseOrderDetailOutput.customers.notEmpty()) {
                    ChangeOrderMobileActivity.toHere(activity!!, 2, orderId, mPurchaseOrderDetailOutput.customers[0])
                }
            }
        }
    }

    /**
     * The new resource is drawn at once, before the server confirms it. Both edit buttons stay
     * disabled until updateHouseResource(Boolean) turns them back on. A customer change (comeType
     * 997) changes no house; a contract price change (999) carries only the new total, which goes
     * on a copy of the order's house.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHouseResource(houseResource: HouseResource) {
        if (houseResource.comeType == 997) return
        // The Gson round trip makes an independent copy of the stored resource, so the stored
        // houseResource stays unchanged until updateHouseResource(Boolean) copies the presenter's
        // result back. For example, a stored total of 1,000,000 with a posted 950,000 draws and
        // sends a copy carrying 950,000.
        val resource = if (houseResource.comeType != 999) houseResource else Gson().run { fromJson(toJson(mPurchaseOrderDetailOutput.houseResource), HouseResource::class.java) }.apply { contractAmount = houseResource.contractAmount }
        updateHouseResource(resource)
        showProgressMsg("正在变更数据...")
        mPresenter.updateHouseResource(resource)
        tvEditHouseResource.isEnabled = false
        tvChangePrice.isEnabled = false
    }

    override fun updateRemark(isSuccess: Boolean) {

    }

    /**
     * Stores the new order and ends the refresh indicator. The sections are not redrawn.
     */
    override fun showOrderDetail(output: PurchaseOrderDetailOutput) {
        onRefreshComplete()
        setEntity(output)
    }

    override fun updateCustomers(isSuccess: Boolean) {
    }

    override fun updateHouseResource(isSuccess: Boolean) {
        // Copies the presenter's house resource whatever isSuccess is, then redraws and re-enables
        // both buttons. It relies on detailOutput, which initViewsValue sets.
        mPurchaseOrderDetailOutput.houseResource = mPresenter.detailOutput!!.houseResource
        updateHouseResource(mPurchaseOrderDetailOutput.houseResource)
        tvEditHouseResource.isEnabled = true
        tvChangePrice.isEnabled = true
    }

    override fun doOrderContribAppealing(hasSettlement: Boolean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChangeContribViewNotice(contrib: ChangeOrderContribEvent) {
        // Marks the order as having contribution changes, shows the change icon and asks the
        // presenter for the appeal status.
        mPurchaseOrderDetailOutput.setHasOrderContribChanges(true)
        showChangeContribView(true)
        mPresenter.getAppealStatus(orderId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveOrderAttachment(attachment: PurchaseAttachmentInfo) {
        // Attachments posted for another order are ignored. receivableConfirmStatus is not copied
        // from the event, so the visibility rule below still uses the old status.
        if (attachment.orderId == orderId) {
            mPurchaseOrderDetailOutput.orderAttaches = attachment.orderAttaches
            mPurchaseOrderDetailOutput.receivableConfirmType = attachment.receivableConfirmType
            mPurchaseOrderDetailOutput.receivableConfirmStandard = attachment.receivableConfirmStandard
            tvSubmitFinance.isVisible(if (showConfirm) {
                true
            } else if (mPurchaseOrderDetailOutput.receivableConfirmStandard != 0.toByte()) {
                false
            } else {
                mPurchaseOrderDetailOutput.receivableConfirmStatus == 0.toByte()
            })
            updateImageView()
            // A null attachment list clears the images through an empty list, which also hides the
            // title.
            showImageMedias(mPurchaseOrderDetailOutput.orderAttaches?.map { ImageMedia("", it.attachUrl, it.cacheUrl) } ?: ArrayList())
        }
    }

    private fun updateImageView() {
        // Only a standard of exactly 1 counts as meeting it. Any other byte, 0 included, shows the
        // other text.
        tvFinanceStandard.text = if (mPurchaseOrderDetailOutput.receivableConfirmStandard == 1.toByte()) {
            "符合标准"
        } else {
            "不符合标准"
        }
        // The combination text appears only when the standard is 1 and the type is 1 to 5.
        // Otherwise displayText gets null.
        tvImagType.displayText(
                if (mPurchaseOrderDetailOutput.receivableConfirmStandard == 1.toByte()) {
                    when (mPurchaseOrderDetailOutput.receivableConfirmType) {
                        1.toByte() -> "组合一：商品房买卖合同/认购书/定金合同及收据+带看确认单/成交确认单"
                        2.toByte() -> "组合二：全场包销项目或独家导客项目: 商品房买卖合同/认购书/定金合同及收据"
                        3.toByte() -> "组合三：合同中约定结佣资料清单的项目：开发商合作协议（包含结佣资料条款）+结佣资料"
                        4.toByte() -> "组合四：开发商出具的佣金结算单（列明已结及未结佣金明细）"
                        5.toByte() -> "组合五：抵房协议（列明未结佣金明细）"
                        else -> null
                    }
                } else {
                    null
                }
        )
    }

    /**
     * The change icon is drawn only while an appeal is under way. The divider shows only when the
     * record label and the change button are both visible.
     */
    private fun showChangeContribView(orderContribAppealing: Boolean) {
        if (orderContribAppealing) {
            tvOrderOwnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_ic_in_change, 0)
            tvChangeOrderOwner.isVisible(true)
        } else {
            tvOrderOwnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvChangeOrderOwner.isVisible(true)
        }
        divContrib.isVisible(tvContribRecord.isVisible() && tvChangeOrderOwner.isVisible())
    }

    override fun changePurchaseAgentStatusSuccess(isShow: Boolean) {

    }

    override fun showCustomerInfo(customer: List<Customer>?, houseId: Int) {

    }

    override fun showOrderCommissionSatisfyResult(isSuccess: Boolean) {

    }

    /**
     * Hides the button, posts a HandleIncomeRejectEvent with this orderId and projectId, and then
     * finishes the host activity.
     */
    override fun handleReceivableRejectSuccess() {
        tvSubmitFinance.isVisible(false)
        EventBus.getDefault().post(HandleIncomeRejectEvent(orderId, mPurchaseOrderDetailOutput.projectId))
        activity?.finish()
    }

    companion object {
        /**
         * The argument key, readable from outside but set only inside this class.
         */
        var HOUSE_SHOW_CONFIRM = "showConfirm"
            private set

        /**
         * Only the showConfirm flag goes into the arguments. The order must be added under
         * "entity" by the caller or initExtras falls back to an empty one.
         */
        fun toHere(showConfirm: Boolean = false): Fragment {
            val fragment = PurchaseOrderBasicNewsFragment()
            var bundle = Bundle()
            bundle.putBoolean(HOUSE_SHOW_CONFIRM, showConfirm)
            fragment.arguments = bundle
            return fragment
        }
    }

}
