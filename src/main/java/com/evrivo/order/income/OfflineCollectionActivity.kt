/*
 * Records an offline payment against a reservation or subscription order in one of two ways: by
 * linking an existing POS transaction or by submitting a manual receipt ticket with an uploaded
 * voucher. The chosen receipt way (mReceiptWay) decides which layout sections are visible and what
 * the submit button does. In the POS path, checkTradePos validates the number length for the
 * selected POS type, the presenter queries it, and showPosOrder rebinds tvSubmit to match the
 * result. In the voucher path, checkBindByVoucher gates manualBindByVoucher. Bank choices come
 * back through EventBus into selectBankEvent.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.event.BindPosInput
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IOfflineCollectionContract
import com.evrivo.order.logic.income.OfflineCollectPresenter
import com.evrivo.order.ui.refund.RefundBankListActivity
import com.evrivo.order.ui.refund.RefundSubBankListActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.ClearEditText
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.constant.ReceiptWayEnum
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput
import com.quavanor.nh.ddxf.pojo.order.BankInfo
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq
import com.quavanor.nh.trade.api.req.ReceiptTicketDetailAddRequest

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.bigkoo.pickerview.Type

/**
 * 手工录入收款
 */
class OfflineCollectionActivity : BaseFrameActivity<OfflineCollectPresenter, OrderTradeModel>(), IOfflineCollectionContract.View {


    /**
     * toHere writes the extras under the keys "detail" and EXTRA_AMOUNT, and initExtras reads them
     * back under the same keys, so the two must stay in step.
     */
    companion object {

        const val EXTRA_AMOUNT = "amount"

        fun toHere(activity: Activity, order: OrderDetailBase, amount: Long = 0L) {

            activity.startActivity(Intent(activity, OfflineCollectionActivity::class.java).apply {
                putExtra("detail", order)
                putExtra(EXTRA_AMOUNT, amount)
            })

        }

    }

    /**
     * Holds the order passed in by toHere, or an empty OrderDetailBase when the extra is missing;
     * initViews and both submit paths read it.
     */
    private lateinit var mOrderInfo: OrderDetailBase

    /**
     * initViews dereferences mOrderInfo, so this assignment must have happened before then or the
     * lateinit access would throw.
     */
    override fun initExtras() {
        super.initExtras()
        mOrderInfo = getExtras("detail", OrderDetailBase())
        unReceiptAmount = getExtras(EXTRA_AMOUNT, 0L)
    }

    /**
     * The payee bank is filled from events with position 0 and the payer bank from events with
     * position 1; the branch pickers are only opened once the matching bank name is set.
     */
    private var mPayeeBankInfo: BankInfo? = null
    private var mPayerBankInfo: BankInfo? = null
    private var unReceiptAmount = 0L

    override fun getViewById(): Int = R.layout.activity_offline_collection

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("线下收款")
        mTitleBar.setLeftText("取消")

        // orderType 1 gets the first label; any other value gets the second.
        findViewById<TextView>(R.id.tvOrderId).text =
            if (mOrderInfo.orderType == 1) "预约单: ${mOrderInfo.orderId}" else "认购订单: ${mOrderInfo.orderId}"

        findViewById<NameValueLayout>(R.id.tvProject).value = mOrderInfo.estateName

        // Only the first customer is shown, with the mobile number masked by
        // StringUtils.phoneHide.
        if (mOrderInfo.customers.notEmpty()) {
            findViewById<NameValueLayout>(R.id.tvCust).value =
                "${mOrderInfo.customers[0].custName} ${StringUtils.phoneHide(mOrderInfo.customers[0].custMobile)}"
        }

        // mReceiptWay starts at 1, so the first layout is the POS-linking one.
        updateViewByPayWay()

    }

    override fun initViewsValue() {
        super.initViewsValue()

        // This default label matches the starting mReceiptWay of 1, which the choose dialog also
        // relabels to this text.
        findViewById<NameValueLayout>(R.id.nvPayWay).value = "关联POS单"
        findViewById<TextView>(R.id.tvPayTypell).isSelected = true
        findViewById<NameValueLayout>(R.id.nvPayWay).setOnClickListener {
            showChoosePayWayDialog()
        }

        // Each tag holds the POS type code that mPosType takes on click; checkTradePos picks the
        // required number length from these same values.
        findViewById<TextView>(R.id.tvPayTypell).tag = 3
        findViewById<TextView>(R.id.tvPayTypetl).tag = 14
        findViewById<TextView>(R.id.tvPayTypekq).tag = 1
        val views = arrayOf(
            findViewById<TextView>(R.id.tvPayTypell),
            findViewById(R.id.tvPayTypekq),
            findViewById(R.id.tvPayTypetl)
        )

        // Clicking a type tab works as a single choice. Clicking the second tab in views (tag 1)
        // sets mPosType to 1, hides both result panels, clears the search box, and leaves only
        // that tab selected.
        views.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                mPosType = textView.tag as Int
                findViewById<LinearLayout>(R.id.llPosResult).isVisible(false)
                findViewById<LinearLayout>(R.id.llNoPosResult).isVisible(false)
                findViewById<ClearEditText>(R.id.etSearchPos).setText("")
                views.forEachIndexed { i, view ->
                    view.isSelected = i == index
                }

            }
        }

        // The query is only sent once the entered number has the length required for the current
        // mPosType; showPosOrder is the view callback that renders the result.
        findViewById<TextView>(R.id.btnSearchPos).setOnClickListener {
            if (checkTradePos()) {
                mPresenter.queryPosOrder(
                    mPosType, findViewById<ClearEditText>(R.id.etSearchPos).text.toString()
                )
            }
        }

        // The picked date is shown as text, and its epoch milliseconds are kept in the view's tag
        // for manualBindByVoucher to read.
        findViewById<NameValueLayout>(R.id.nvReceiveDate).setOnClickListener {
            CommonDialogUtils.showTimePickDialog(getActivity(), Type.YEAR_MONTH_DAY, true) { date, _ ->
                findViewById<NameValueLayout>(R.id.nvReceiveDate).value = date.time.toDateString()
                findViewById<NameValueLayout>(R.id.nvReceiveDate).tag = date.time
            }
        }

        // Index 0 marks the payee side; it matches the position 0 branch in selectBankEvent.
        findViewById<NameValueLayout>(R.id.nvPayeeBank).setOnClickListener {
            RefundBankListActivity.toHere(getActivity(), 0, mPayeeBankInfo?.bankName ?: "")
        }

        // A branch can only be chosen after a bank, because the branch list is opened with the
        // bank name.
        findViewById<NameValueLayout>(R.id.nvPayeeSubBank).setOnClickListener {
            if (mPayeeBankInfo?.bankName.notEmpty()) {
                RefundSubBankListActivity.toHere(
                    getActivity(), 0, mPayeeBankInfo?.bankName ?: "", mPayeeBankInfo?.bankBranchName ?: ""
                )
            } else {
                showToast("请先选择收款方开户银行")
            }
        }

        findViewById<NameValueLayout>(R.id.nvPayerBank).setOnClickListener {
            RefundBankListActivity.toHere(getActivity(), 1, mPayerBankInfo?.bankName ?: "")
        }

        findViewById<NameValueLayout>(R.id.nvPayerSubBank).setOnClickListener {
            if (mPayerBankInfo?.bankName.notEmpty()) {
                RefundSubBankListActivity.toHere(
                    getActivity(), 1, mPayerBankInfo?.bankName ?: "", mPayerBankInfo?.bankBranchName ?: ""
                )
            } else {
                showToast("请先选择付款方开户银行")
            }
        }

    }

    /**
     * The single picker is tied to iplCertificate, the same layout that both submit paths read
     * their voucher media from.
     */
    override fun initImagePickerHelper(): ImagePickerHelper =

        ImagePickerHelper(arrayListOf(findViewById(R.id.iplCertificate)))

    /**
     * Starts at 3 to match tvPayTypell, which initViewsValue marks as selected.
     */
    var mPosType = 3

    /**
     * tvSubmit is rebound on every result. A missing result or serial number shows the not-found
     * panel and a toast. An already bound record shows a toast. An unbound record calls bindPos
     * with this result.
     */
    override fun showPosOrder(result: OrderPosOutput?) {

        if (result == null || result.thirdPartySerialNo == null) {

            findViewById<LinearLayout>(R.id.llPosResult).isVisible(false)
            findViewById<LinearLayout>(R.id.llNoPosResult).isVisible(true)

            //POS交易单号不存在，请核对交易单号是否正确，或联系运营人员处理
            findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                showToast("交易单号不存在，请核对交易单号否正确，或联系运营人员处理")
            }

        } else {
            findViewById<LinearLayout>(R.id.llPosResult).isVisible(true)
            findViewById<LinearLayout>(R.id.llNoPosResult).isVisible(false)

            findViewById<NameValueLayout>(R.id.nvTradeNo).value = result.thirdPartySerialNo
            findViewById<NameValueLayout>(R.id.nvTradeBank).value = result.payerAccount
            findViewById<NameValueLayout>(R.id.nvTradeAmount).value = result.receiptAmountFormat
            findViewById<NameValueLayout>(R.id.nvTradeTime).value = result.paymentTime.toFullDateString()
            if (result.isBound) {
                findViewById<NameValueLayout>(R.id.nvTradeBindStatus).value = "已绑定"
                findViewById<NameValueLayout>(R.id.nvTradeBindStatus).setValueColor(this.getResColor(R.color.cm_status_green))
                findViewById<NameValueLayout>(R.id.nvReceiveAmount).setMode(1)
                findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                    showToast("该POS单已绑定订单,不可重复绑定")
                }
            } else {
                findViewById<NameValueLayout>(R.id.nvTradeBindStatus).value = "未绑定"
                findViewById<NameValueLayout>(R.id.nvReceiveAmount).setMode(0)
                findViewById<NameValueLayout>(R.id.nvTradeBindStatus).setValueColor(this.getResColor(R.color.cm_status_orange))
                findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                    bindPos(result)
                }
            }

        }

    }

    /**
     * Binds an unbound POS record to this order. The amount is read from nvReceiveAmount, the
     * field the user enters, and is compared with the amount on the POS record.
     */
    private fun bindPos(pos: OrderPosOutput) {

        // An empty or unparsable amount becomes 0 and is rejected right away.
        val amount = findViewById<NameValueLayout>(R.id.nvReceiveAmount).value.toAmountLong() ?: 0L

        if (amount == 0L) {
            showToast("请输入交易金额")
            return
        }

        //交易金额不同,需要上传凭据
        if (pos.receiptAmount != amount) {

            if (findViewById<ImagePickerLayout>(R.id.iplCertificate).medias.isNullOrEmpty()) {
                showToast("请上传收款凭据")
                return
            }
        }

        // With a POS amount of 10000, entering 10000 passes without a voucher. Entering 8000 needs
        // a voucher and then passes. Entering 12000 needs a voucher and is then rejected here.
        if (amount > pos.receiptAmount) {
            showToast("填写的收款金额不能大于真实收款金额")
            return
        }


        // payType comes from the currently selected POS tab; receiptAmount is parsed again from
        // the same field that was validated above.
        val request = BindPosInput()
        request.thirdPartySerialNo = pos.thirdPartySerialNo
        request.orderType = mOrderInfo.orderType
        request.orderId = mOrderInfo.orderId
        request.payType = mPosType
        request.estateId = mOrderInfo.estateId.toLong()
        request.projectId = mOrderInfo.projectId
        request.receiptAmount = findViewById<NameValueLayout>(R.id.nvReceiveAmount).value.toAmountLong()
        request.ticketNote = findViewById<NumEditView>(R.id.etNote).getText()
        request.ticketAttaches = findViewById<ImagePickerLayout>(R.id.iplCertificate).medias.map {
            it.path
        }

        // The presenter receives the media objects as well as the paths already placed in
        // ticketAttaches.
        mPresenter.bindPos(findViewById<ImagePickerLayout>(R.id.iplCertificate).medias, request)

    }

    /**
     * Closes the screen once the presenter reports success.
     */
    override fun bindSuccess() {
        finish()
    }

    /**
     * Offers the customer receipt ways from ReceiptWayEnum. Type 1 is shown under the POS label,
     * and the current mReceiptWay is preselected. Choosing an item stores its type, updates the
     * label and rebuilds the layout.
     */
    private fun showChoosePayWayDialog() {
        val chooseDialog = ChooseItemDialog().apply {
            setTitle("选择回款方式")
            setKeyValues(ReceiptWayEnum.getCustReceiptWays().map {
                var desc = it.desc
                if (it.type == 1.toByte()) desc = "关联POS单"
                KeyValue(desc, it.type.toInt())
            })
            setSelectValue(mReceiptWay)
            setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    mReceiptWay = keyValue.value
                    findViewById<NameValueLayout>(R.id.nvPayWay).value = keyValue.key
                    updateViewByPayWay()
                }
            })
        }
        chooseDialog.show(supportFragmentManager, "choosee_item")
    }

    /**
     * Value 1 selects the POS-linking layout; any other value selects the voucher form.
     */
    private var mReceiptWay = 1

    private fun updateViewByPayWay() {

        //核对凭据 UI更新

        if (mReceiptWay != 1) {
            // The receive-info block appears for every way other than 1, but the payee and payer
            // account blocks appear only for way 2.
            findViewById<LinearLayout>(R.id.llReceiveInfo).isVisible(true)
            findViewById<LinearLayout>(R.id.llPayeeAccount).isVisible(mReceiptWay == 2)
            findViewById<LinearLayout>(R.id.llPayerAccount).isVisible(mReceiptWay == 2)

            findViewById<LinearLayout>(R.id.llPos).isVisible(false)
            findViewById<LinearLayout>(R.id.llNoPosResult).isVisible(false)
            findViewById<LinearLayout>(R.id.llPosResult).isVisible(false)
            // In the voucher layout, submit always goes through manualBindByVoucher, replacing any
            // POS handler set by showPosOrder.
            findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                manualBindByVoucher()
            }
            findViewById<TextView>(R.id.tvSubmit).text = "提交"
        } else {

            findViewById<LinearLayout>(R.id.llReceiveInfo).isVisible(false)
            findViewById<LinearLayout>(R.id.llPayeeAccount).isVisible(false)
            findViewById<LinearLayout>(R.id.llPayerAccount).isVisible(false)

            findViewById<LinearLayout>(R.id.llPos).isVisible(true)

            // Simulating a click on tvPayTypell resets the POS type to 3, clears the search text
            // and hides old results. The voucher submit action is cleared here, and the next POS
            // query binds tvSubmit again.
            findViewById<TextView>(R.id.tvPayTypell).performClick()
            findViewById<TextView>(R.id.tvSubmit).setOnClickListener(null)

            findViewById<TextView>(R.id.tvSubmit).text = "绑定POS单"
        }
    }

    /**
     * Builds a receipt ticket from the form fields only after checkBindByVoucher passes, then
     * hands it to the presenter together with the voucher media.
     */
    private fun manualBindByVoucher() {

        if (checkBindByVoucher()) {
            val request = ReceiptTicketAddReq().apply {

                projectId = mOrderInfo.projectId
                estateId = mOrderInfo.estateId.toLong()
                paymentDirection = 0
                payerType = 1
                // Follows the same orderType rule as the title line: orderType 1 gives ticketType
                // 1, and anything else gives 0.
                ticketType = if (mOrderInfo.orderType == 1) 1 else 0

                receiptWay = mReceiptWay.toByte()
                receiptAmount = findViewById<NameValueLayout>(R.id.nvReceiveAmount).value.toAmountLong()
                // Falls back to 0 when no date was picked, though checkBindByVoucher already
                // refuses an empty date field.
                paymentTime = findViewById<NameValueLayout>(R.id.nvReceiveDate).tag as? Long ?: 0
                paymentDoc = findViewById<NameValueLayout>(R.id.nvVoucherNum).value

                // Account details are copied only when their block is visible, which happens only
                // for receipt way 2; other ways leave these request fields unset.
                if (findViewById<LinearLayout>(R.id.llPayeeAccount).isVisible()) {
                    payeeAccountNo = findViewById<NameValueLayout>(R.id.nvPayeeAccount).value
                    payeeName = findViewById<NameValueLayout>(R.id.nvPayeeName).value
                    payeeBankName = findViewById<NameValueLayout>(R.id.nvPayeeBank).value
                    payeeBankBranchName = findViewById<NameValueLayout>(R.id.nvPayeeSubBank).value
                }

                if (findViewById<LinearLayout>(R.id.llPayerAccount).isVisible()) {
                    payerAccountNo = findViewById<NameValueLayout>(R.id.nvPayerAccount).value
                    payerName = findViewById<NameValueLayout>(R.id.nvPayerName).value
                    payerBankName = findViewById<NameValueLayout>(R.id.nvPayerBank).value
                    payerBankBranchName = findViewById<NameValueLayout>(R.id.nvPayerSubBank).value
                }

                ticketNote = findViewById<NumEditView>(R.id.etNote).getText()
                ticketAttaches = findViewById<ImagePickerLayout>(R.id.iplCertificate).medias.map {
                    it.path
                }

            }.apply {
                // Adds one detail line for this order, carrying the same amount as the ticket.
                // receiptType is 6 for orderType 1 and 1 otherwise.
                ticketDetails = arrayListOf(ReceiptTicketDetailAddRequest().apply {
                    orderType = mOrderInfo.orderType.toByte()
                    orderId = mOrderInfo.orderId
                    receiptType = if (mOrderInfo.orderType == 1) 6 else 1
                    actualAmount = findViewById<NameValueLayout>(R.id.nvReceiveAmount).value.toAmountLong()
                })
            }
            mPresenter.offlineReceiptTicket(findViewById<ImagePickerLayout>(R.id.iplCertificate).medias, request)
        }

    }

    //检查录入的信息
    private fun checkBindByVoucher(): Boolean {

        // An unparsable amount counts as 0, so both empty and non-positive input stop here. The
        // prompt is built from "请" plus the field's default text.
        if ((findViewById<NameValueLayout>(R.id.nvReceiveAmount).value.toAmountLong() ?: 0L) <= 0) {
            showToast("请" + findViewById<NameValueLayout>(R.id.nvReceiveAmount).defaultValue)
            return false
        }

        // Fields are checked in this order, and only the first empty one is reported.
        arrayOf(
            findViewById<NameValueLayout>(R.id.nvReceiveAmount),
            findViewById<NameValueLayout>(R.id.nvVoucherNum),
            findViewById<NameValueLayout>(R.id.nvReceiveDate)
        ).forEach {
            if (it.isValueEmpty) {
                showToast("请" + it.defaultValue)
                return false
            }
        }

        // The payee block's visibility gates both payee and payer fields, which works because
        // updateViewByPayWay always shows or hides the two blocks together.
        if (findViewById<LinearLayout>(R.id.llPayeeAccount).isVisible()) {
            arrayOf(
                findViewById<NameValueLayout>(R.id.nvPayeeAccount),
                findViewById<NameValueLayout>(R.id.nvPayeeName),
                findViewById<NameValueLayout>(R.id.nvPayeeBank),
                findViewById<NameValueLayout>(R.id.nvPayeeSubBank),
                findViewById<NameValueLayout>(R.id.nvPayerAccount),
                findViewById<NameValueLayout>(R.id.nvPayerName),
                findViewById<NameValueLayout>(R.id.nvPayerBank),
                findViewById<NameValueLayout>(R.id.nvPayerSubBank)
            ).forEach {
                if (it.isValueEmpty) {
                    showToast("请" + it.defaultValue)
                    return false
                }
            }
        }

        // Unlike bindPos, which asks for a voucher only when the amounts differ, this path always
        // requires one.
        if (findViewById<ImagePickerLayout>(R.id.iplCertificate).medias.isNullOrEmpty()) {
            showToast("请上传收款凭据")
            return false
        }

        return true
    }


    /**
     * Required lengths are 17 characters for type 3, 12 for type 1, and 12 or 18 for type 14; for
     * example, an 18-character number passes only under type 14. Any other type fails without a
     * toast, and a null text length fails every check.
     */
    private fun checkTradePos(): Boolean {

        when (mPosType) {
            3 -> {
                if (findViewById<ClearEditText>(R.id.etSearchPos).text?.length != 17) {
                    showToast("请输入17位交易单号")
                    return false
                }
            }
            1 -> {
                if (findViewById<ClearEditText>(R.id.etSearchPos).text?.length != 12) {
                    showToast("请输入12位交易单号")
                    return false
                }
            }
            14 -> {
                if (findViewById<ClearEditText>(R.id.etSearchPos).text?.length != 12
                    && findViewById<ClearEditText>(R.id.etSearchPos).text?.length != 18
                ) {
                    showToast("请输入12位或者18位交易单号")
                    return false
                }
            }
            else -> return false

        }
        return true
    }


    /**
     * Runs on the main thread because it updates views. Position 0 fills the payee bank and
     * branch, position 1 fills the payer ones, and null or any other position is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectBankEvent(bankInfo: BankInfo?) {

        if (bankInfo != null && bankInfo.position == 0) {
            mPayeeBankInfo = bankInfo
            findViewById<NameValueLayout>(R.id.nvPayeeBank).value = bankInfo.bankName
            findViewById<NameValueLayout>(R.id.nvPayeeSubBank).value = bankInfo.bankBranchName
        } else if (bankInfo != null && bankInfo.position == 1) {
            mPayerBankInfo = bankInfo
            findViewById<NameValueLayout>(R.id.nvPayerBank).value = bankInfo.bankName
            findViewById<NameValueLayout>(R.id.nvPayerSubBank).value = bankInfo.bankBranchName
        }
    }

    /**
     * Returning true opts this screen into the base activity's EventBus handling, which
     * selectBankEvent depends on to receive bank choices.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

}
