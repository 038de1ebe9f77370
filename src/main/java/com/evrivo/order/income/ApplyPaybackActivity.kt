/*
 * Screen for applying for a new payback receipt ticket or editing an existing one. It resolves a
 * ticket id from its launch extras, asks the presenter for either the receipt ticket detail or the
 * advance receipt ticket detail, and fills the form in showReceiptTicketDetail, which also stores
 * mDetail. The user edits fields through a date picker, a payment-way dialog and bank list
 * screens. The bank screens answer through EventBus into selectBankEvent. On submit, checkParam
 * validates the form and getReceiptTicketAddInput merges the ids and amounts from mDetail with the
 * values in the views. After that the presenter sends the request, and success() posts refresh
 * events and closes the screen.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.order.R
import com.evrivo.order.event.RefreshAdvanceRecepitEvent
import com.evrivo.order.event.RefreshRecepitEvent
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.ApplyPaybackPresenter
import com.evrivo.order.logic.income.IApplyPaybackContract
import com.evrivo.order.ui.refund.RefundBankListActivity
import com.evrivo.order.ui.refund.RefundSubBankListActivity
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.constant.ReceiptWayEnum
import com.quavanor.nh.ddxf.pojo.order.BankInfo
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq
import com.quavanor.nh.trade.api.req.ReceiptTicketDetailAddRequest
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp

import java.io.Serializable
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 申请回款
 */
class ApplyPaybackActivity : BaseFrameActivity<ApplyPaybackPresenter, OrderTradeModel>(), IApplyPaybackContract.View {

    /**
     * Payee bank and branch, seeded from the loaded detail and replaced by selectBankEvent with
     * position 0; a non-empty bankName here is what allows the payee sub-bank list to open.
     */
    private var mPayeeBankInfo: BankInfo? = null
    private var mPayerBankInfo: BankInfo? = null
    /**
     * -1 means a new application; a value above 0 means an existing receipt ticket is edited. This
     * decides the title and which presenter call loads the data.
     */
    private var mTicketId = -1L

    companion object {
        /**
         * Apply mode from an advance receipt ticket; if that object already carries a
         * receiptTicketId, initExtras turns it into mTicketId and the screen opens in edit mode.
         */
        fun toHere(activity: Activity, order: AdvanceReceiptTicketResp) {
            activity.startActivity(Intent(activity, ApplyPaybackActivity::class.java).apply {
                putExtra("detail", order as Serializable)
            })
        }

        /**
         * Opens directly on a receipt ticket id; any id above 0 selects edit mode.
         */
        fun toHere(activity: Activity, ticketId: Long) {
            activity.startActivity(Intent(activity, ApplyPaybackActivity::class.java).apply {
                putExtra("id", ticketId)
            })
        }
    }

    private lateinit var mBaseInfo: AdvanceReceiptTicketResp
    private lateinit var mDetail: ReceiptTicketDetailResp

    override fun initExtras() {
        // Without a "detail" extra an empty AdvanceReceiptTicketResp is used, so mBaseInfo is
        // always initialised.
        mBaseInfo = getExtras("detail", AdvanceReceiptTicketResp())
        // The "id" extra wins; otherwise the detail's receiptTicketId, otherwise -1. Example:
        // launched with a detail whose receiptTicketId is null, so mTicketId is -1, the title is
        // 申请回款 and the advance ticket detail is loaded.
        mTicketId = getExtras("id", mBaseInfo.receiptTicketId ?: -1L)
    }

    override fun getViewById(): Int = R.layout.activity_apply_payback

    override fun initViews() {
        super.initViews()
        mTitleBar.setLeftText("取消")
        mTitleBar.setTitleText(if (mTicketId > 0L) "修改回款" else "申请回款")

        // 回款日期
        findViewById<NameValueLayout>(R.id.nvPaybackDate).setOnClickListener {
            CommonDialogUtils.showTimePickDialog(activity, Type.YEAR_MONTH_DAY, true, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    // The tag keeps the raw millis that getReceiptTicketAddInput sends as
                    // paymentTime; value is only the display string.
                    findViewById<NameValueLayout>(R.id.nvPaybackDate).value = date.time.toDateString()
                    findViewById<NameValueLayout>(R.id.nvPaybackDate).tag = date.time
                }
            })
        }

        // 回款方式
        findViewById<NameValueLayout>(R.id.nvPaybackWay).setOnClickListener {
            showChoosePaybackWayDialog()
        }

        // 收款方开户银行
        findViewById<NameValueLayout>(R.id.nvPayeeBank).setOnClickListener {
            // Position 0 marks the payee side; the chosen bank comes back as a BankInfo event and
            // selectBankEvent routes it by that position.
            RefundBankListActivity.toHere(activity, 0, mPayeeBankInfo?.bankName ?: "")
        }

        // 收款方开户支行
        findViewById<NameValueLayout>(R.id.nvPayeeSubBank).setOnClickListener {
            // A branch list can only be shown for a chosen parent bank, so the bank name must be
            // set first.
            if (mPayeeBankInfo?.bankName.notEmpty()) {
                RefundSubBankListActivity.toHere(activity, 0,
                        mPayeeBankInfo?.bankName ?: "",
                        mPayeeBankInfo?.bankBranchName ?: "")
            } else {
                showToast("请先选择收款方开户银行")
            }
        }

        // 付款方开户银行
        findViewById<NameValueLayout>(R.id.nvPayerBank).setOnClickListener {
            RefundBankListActivity.toHere(activity, 1, mPayerBankInfo?.bankName ?: "")
        }

        // 付款方开户支行
        findViewById<NameValueLayout>(R.id.nvPayerSubBank).setOnClickListener {
            if (mPayerBankInfo?.bankName.notEmpty()) {
                RefundSubBankListActivity.toHere(activity, 1,
                        mPayerBankInfo?.bankName ?: "",
                        mPayerBankInfo?.bankBranchName ?: "")
            } else {
                showToast("请先选择付款方开户银行")
            }
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // 参数校验
            if (checkParam()) {
                // 获取提交参数
                val param = getReceiptTicketAddInput()
                // 获取上传票据
                val files = findViewById<ImagePickerLayout>(R.id.iplCertificate).getMedias()
                // The presenter submits the request with the selected media and calls success()
                // when it completes.
                mPresenter.applyPayback(param, files)
            }
        }
        // The runnable reruns initViewsValue, so a retry from the loading view repeats the same
        // detail request.
        mLoadingHelper = LoadingHelper(activity.supportFragmentManager, R.id.loadingView, Runnable { initViewsValue() })
    }

    override fun initViewsValue() {
        // The loading view stays up until showReceiptTicketDetail hides it.
        mLoadingHelper?.showLoading()
        // 修改回款
        if (mTicketId > 0L) {
            // Edit mode loads the existing receipt ticket.
            mPresenter.getReceiptTicketDetail(mTicketId)
        } else {
            // Apply mode loads the advance ticket that the new receipt is created from.
            mPresenter.getAdvanceReceiptTicketDetail(mBaseInfo.ticketId)
        }
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(findViewById<ImagePickerLayout>(R.id.iplCertificate)))
    }

    /**
     * 显示预收单详情
     */
    override fun showReceiptTicketDetail(detailResp: ReceiptTicketDetailResp) {
        mLoadingHelper?.hide()
        mDetail = detailResp
        // The advance ticket header is shown only in apply mode when the detail has an
        // advanceTicketId. Example: new application with advanceTicketId 88 shows "预计回款单: 88";
        // editing ticket 12 shows "回款申请单: 12".
        findViewById<TextView>(R.id.tvTitle).text = if ((detailResp.advanceTicketId ?: 0L) > 0L && mTicketId == -1L) {
            "预计回款单: ${detailResp.advanceTicketId ?: 0L}"
        } else {
            "回款申请单: ${detailResp.ticketId ?: 0L}"
        }

        // A missing formatted amount falls back to "0.00", so the field shows "0.00元".
        findViewById<NameValueLayout>(R.id.nvActualAmount).value = StringBuilder(detailResp.receiptAmountFormat ?: "0.00").append('元').toString()
        // 查看收款明细
        findViewById<FontIconView>(R.id.tvRecepitDetail).setOnClickListener { RecepitDetailInfoActivity.toHere(activity, mDetail, true) }

        findViewById<NameValueLayout>(R.id.nvProject).value = detailResp.estateName
        // 收款信息
        findViewById<NameValueLayout>(R.id.nvPaybackDate).value = detailResp.paymentTime.toDateString()
        // Mirrors the date picker's tag so an unchanged date is still submitted as millis.
        findViewById<NameValueLayout>(R.id.nvPaybackDate).tag = detailResp.paymentTime
        findViewById<NameValueLayout>(R.id.nvPaybackWay).value = ReceiptWayEnum.findByValue(detailResp.receiptWay)?.desc
        // Stored as Int because both the dialog preselection and the request read it with "as?
        // Int".
        findViewById<NameValueLayout>(R.id.nvPaybackWay).tag = detailResp.receiptWay?.toInt()
        findViewById<NameValueLayout>(R.id.nvPayeeAccount).value = detailResp.payeeAccountNo
        findViewById<NameValueLayout>(R.id.nvPayeeName).value = detailResp.payeeName
        findViewById<NameValueLayout>(R.id.nvPayeeBank).value = detailResp.payeeBankName
        findViewById<NameValueLayout>(R.id.nvPayeeSubBank).value = detailResp.payeeBankBranchName
        // Seeding the bank info lets the sub-bank pickers open without the bank being chosen
        // again.
        mPayeeBankInfo = BankInfo(detailResp.payeeBankName, detailResp.payeeBankBranchName)

        // The payer section appears only for receipt way 2, the same rule as in the way dialog.
        // checkParam and getReceiptTicketAddInput include payer fields only while it is visible.
        findViewById<LinearLayout>(R.id.llPayerAccount).isVisible(detailResp.receiptWay == 2.toByte())
        findViewById<NameValueLayout>(R.id.nvPayerAccount).value = detailResp.payerAccountNo
        findViewById<NameValueLayout>(R.id.nvPayerName).value = detailResp.payerName
        findViewById<NameValueLayout>(R.id.nvPayerBank).value = detailResp.payerBankName
        findViewById<NameValueLayout>(R.id.nvPayerSubBank).value = detailResp.payerBankBranchName
        mPayerBankInfo = BankInfo(detailResp.payerBankName, detailResp.payerBankBranchName)

        // 上传收款凭据
        findViewById<ImagePickerLayout>(R.id.iplCertificate).setMedias(detailResp.ticketAttaches?.map { ImageMedia(it) } ?: emptyList())

        findViewById<NumEditView>(R.id.etRemark).setText(detailResp.ticketNote)

    }

    override fun success() {
        // Lets the advance receipt list and the receipt list screens refresh before this screen
        // closes.
        EventBus.getDefault().post(RefreshAdvanceRecepitEvent())
        EventBus.getDefault().post(RefreshRecepitEvent())
        finish()
    }

    /**
     * 参数校验
     */
    private fun checkParam(): Boolean {
        // Required fields in display order; the first empty one produces a toast and stops
        // validation.
        val editList = arrayListOf(
                findViewById<NameValueLayout>(R.id.nvPaybackDate),
                findViewById<NameValueLayout>(R.id.nvPaybackWay),
                findViewById<NameValueLayout>(R.id.nvPayeeAccount),
                findViewById<NameValueLayout>(R.id.nvPayeeName),
                findViewById<NameValueLayout>(R.id.nvPayeeBank),
                findViewById<NameValueLayout>(R.id.nvPayeeSubBank))

        if (findViewById<LinearLayout>(R.id.llPayerAccount).isVisible()) {
            editList.addAll(listOf(findViewById<NameValueLayout>(R.id.nvPayerAccount),
                    findViewById<NameValueLayout>(R.id.nvPayerName),
                    findViewById<NameValueLayout>(R.id.nvPayerBank),
                    findViewById<NameValueLayout>(R.id.nvPayerSubBank)))
        }
        editList.forEach {
            if (it.isValueEmpty()) {
                // The prompt is built from the field's default text, so each field names itself in
                // the message.
                showToast("请${it.getDefaultValue()}")
                return false
            }
        }

        // At least one voucher image is required.
        if (findViewById<ImagePickerLayout>(R.id.iplCertificate).getMedias().isNullOrEmpty()) {
            showToast("请上传收款凭据")
            return false
        }
        return true
    }

    /**
     * 选择回款方式
     */
    private fun showChoosePaybackWayDialog() {
        ChooseItemDialog().apply {
            setTitle("选择回款方式")
            // Only the ways returned by getDevRecepitWays are offered; each byte type becomes an
            // Int value so it matches the tag.
            setKeyValues(ReceiptWayEnum.getDevRecepitWays().map { KeyValue(it.desc, it.type.toInt()) })
            // -1 is passed when the tag holds no Int yet.
            setSelectValue(findViewById<NameValueLayout>(R.id.nvPaybackWay).tag as? Int ?: -1)
            setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    findViewById<NameValueLayout>(R.id.nvPaybackWay).tag = keyValue.value.toInt()
                    findViewById<NameValueLayout>(R.id.nvPaybackWay).value = keyValue.key
                    findViewById<LinearLayout>(R.id.llPayerAccount).isVisible(keyValue.value.toInt() == 2)
                }
            })
        }.show(supportFragmentManager, "choosee_item")
    }

    /**
     * Ids, amounts, direction, types and line items come from mDetail, which only
     * showReceiptTicketDetail or chengeInfo set; the editable fields are read from the views.
     */
    private fun getReceiptTicketAddInput(): ReceiptTicketAddReq {
        val addReq = ReceiptTicketAddReq()
        addReq.projectId = mDetail.projectId
        addReq.estateId = mDetail.estateId
        addReq.branchId = mDetail.orgId

        // When the detail has no advance ticket id, the one from the launch extra is used.
        addReq.advanceTicketId = mDetail.advanceTicketId ?:  mBaseInfo.ticketId
        addReq.ticketId = mDetail.ticketId
        addReq.paymentDirection = mDetail.paymentDirection
        addReq.payerType = mDetail.payerType
        addReq.ticketType = mDetail.ticketType

        // A tag that is not an Int yields a null receiptWay.
        addReq.receiptWay = (findViewById<NameValueLayout>(R.id.nvPaybackWay).tag as? Int)?.toByte()
        addReq.receiptAmount = mDetail.receiptAmount
        // A tag that is not a Long sends 0L.
        addReq.paymentTime = findViewById<NameValueLayout>(R.id.nvPaybackDate).tag as? Long ?: 0L
        addReq.payeeAccountNo = findViewById<NameValueLayout>(R.id.nvPayeeAccount).value
        addReq.payeeName = findViewById<NameValueLayout>(R.id.nvPayeeName).value
        addReq.payeeBankName = findViewById<NameValueLayout>(R.id.nvPayeeBank).value
        addReq.payeeBankBranchName = findViewById<NameValueLayout>(R.id.nvPayeeSubBank).value
        // While the payer section is hidden, the payer fields are left unset in the request.
        if (findViewById<LinearLayout>(R.id.llPayerAccount).isVisible()) {
            addReq.payerAccountNo = findViewById<NameValueLayout>(R.id.nvPayerAccount).value
            addReq.payerName = findViewById<NameValueLayout>(R.id.nvPayerName).value
            addReq.payerBankName = findViewById<NameValueLayout>(R.id.nvPayerBank).value
            addReq.payerBankBranchName = findViewById<NameValueLayout>(R.id.nvPayerSubBank).value
        }
        addReq.ticketNote = findViewById<NumEditView>(R.id.etRemark).getText()
        // Attachments are sent as the media paths.
        addReq.ticketAttaches = findViewById<ImagePickerLayout>(R.id.iplCertificate).getMedias().map { it.path }
        // Each element of mDetail.ticketDetails is cast to ReceiptTicketDetailAddRequest.
        addReq.ticketDetails = mDetail.ticketDetails.map { it as ReceiptTicketDetailAddRequest}
        return addReq
    }

    /**
     * Receives the bank lists' result: position 0 updates payee, 1 updates payer, and null or any
     * other position is ignored. Bank and branch are both replaced, so a new bank also overwrites
     * the branch.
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
     * Replaces mDetail with the posted detail but refreshes only the amount field. The next submit
     * uses the new detail's ids, amount and ticketDetails together with the form values already on
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chengeInfo(result: ReceiptTicketDetailResp) {
        mDetail = result
        findViewById<NameValueLayout>(R.id.nvActualAmount).value = StringBuilder(mDetail.receiptAmountFormat ?: "0.00").append('元').toString()
    }

    override fun isEventBusEnable() = true
}
