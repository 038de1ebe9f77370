/*
 * Shows a form for refunding an order to an account other than the original payment channel, then
 * submits it. The order comes in through the Intent extras, and initViews asks the presenter for
 * its POS records. addTradeInfo and addRefundAccount are view callbacks that append one trade row
 * or one account row to the layout. City, reason, bank and sub-bank are chosen on other screens,
 * which reply over EventBus. Those replies are stored in view tags, or routed to an account row by
 * its child index in llRefundAccount. actionSubmit checks the form in a fixed order and builds one
 * OrderApplyRefundInput for the presenter.
 */
package com.evrivo.order.ui.refund

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.event.RefundEvent
import com.evrivo.order.logic.refund.IRefundNotOriginalWayContract
import com.evrivo.order.logic.refund.RefundNotOriginalWayModel
import com.evrivo.order.logic.refund.RefundNotOriginalWayPresenter
import com.evrivo.order.widget.RefundAccountLayout
import com.evrivo.order.widget.TradeInfoLayout
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.ObjectTansUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.order.ApplyBankDetailReq
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput
import com.quavanor.nh.ddxf.pojo.city.CityModel
import com.quavanor.nh.ddxf.pojo.order.BankInfo
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 非原渠道退款
 */
class RefundNotOriginalWayActivity : BaseFrameActivity<RefundNotOriginalWayPresenter, RefundNotOriginalWayModel>(), IRefundNotOriginalWayContract.View {

    companion object {
        /**
         * Intent extra key, written by toHere and read back in initExtras.
         */
        private var EXTRA_ORDER = "order"

        /**
         * A null order is passed through as a null extra, but initViews dereferences mOrder with
         * !!, so the screen then throws while starting.
         */
        fun toHere(activity: Activity, order: OrderDetailBase?) {
            val intent = Intent(activity, RefundNotOriginalWayActivity::class.java)
            intent.putExtra(EXTRA_ORDER, order as Serializable?)
            activity.startActivity(intent)
        }
    }

    /**
     * Set once in initExtras. Every later use asserts it is non-null.
     */
    private var mOrder: OrderDetailBase? = null
    /**
     * Stored by addRefundAccount. actionSubmit only walks it to check that each availableRefund is
     * non-null.
     */
    private var mOrderPosList: List<OrderPosEntity>? = null
    /**
     * Top of llRefundAccount inside the scroll content, measured after the first layout. It stays
     * 0 until then, and is added to a new row's top to work out where to scroll.
     */
    private var llRefundOffset = 0

    override fun getViewById(): Int = R.layout.activity_refund_not_original_way

    override fun initExtras() {
        super.initExtras()
        mOrder = getExtras(EXTRA_ORDER, null)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("非原渠道退款")
        // orderId and orderType are the presenter's only inputs for loading the POS list.
        val orderId = mOrder!!.orderId
        mPresenter.getOrderPosList(orderId, mOrder!!.orderType)

        tryView<TextView>(R.id.btnCancelOrder)
                .setOnClickListener {
                    // The toggled selected state is read at submit time, where selected becomes
                    // orderCancelStatus 1 and unselected becomes 0.
                    tryView<TextView>(R.id.btnCancelOrder).isSelected = !tryView<TextView>(R.id.btnCancelOrder).isSelected
                }
        // Must be registered here, before the first layout pass, so the offset is ready before any
        // scroll.
        measureOffset()
        // Starts the counter at 0/200 before any text is typed.
        countDownReason("")
        tryView<EditText>(R.id.etRefundReason).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, so a 12-character reason shows 12/200. The 200 is only displayed
            // and is not enforced here.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                countDownReason(s)
            }
        })
        tryView<TextView>(R.id.tvTips).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The content uses <br/> for line breaks, so the dialog presumably renders it as
                // HTML.
                CommonDialogUtils.showTitleContentKnownDialog(activity, "非原渠道退款需提供的资料",
                        "1.认购人身份证复印件（正反面）；<br/>" +
                                "2.刷卡银行卡（与POS机账号一致、与退款明细表中填写账号一致）账号复印清晰；<br/>" +
                                "3.用户协议\\POS单\\收据；<br/>" +
                                "4.第三方代刷卡退款另外提供代刷卡委托书原件；<br/>" +
                                "5.非原卡原退需提供认购人的收款账号复印件；<br/>" +
                                "6.预约退款申请书；<br/>" +
                                "7.认购退款与预约退款的区别：认购退款需在预约退款资料基础上，提供开发商退定申请书。")
            }
        })
        tryView<NameValueLayout>(R.id.nvlChooseCity)
                .setOnClickListener {
                    // The chosen city comes back through onSelectCityEvent.
                    RefundChooseCityActivity.toHere(activity)
                }
        tryView<NameValueLayout>(R.id.nvlRefundReason)
                .setOnClickListener {
                    // The chosen reason comes back through onSelectRefundReasonEvent.
                    RefundReasonListActivity.toHere(activity)
                }
        tryView<Button>(R.id.btnSubmit)
                .setOnClickListener { actionSubmit() }
    }

    /**
     * Each call appends one TradeInfoLayout, filled from a single POS record.
     */
    override fun addTradeInfo(orderPos: OrderPosEntity) {
        val view = TradeInfoLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setTradeInfo(orderPos)
        tryView<LinearLayout>(R.id.llTradeInfo).addView(view)
    }

    /**
     * 增加退款帐号输入框
     */
    override fun addRefundAccount(orderPosList: List<OrderPosEntity>) {
        // Every account row is given the same POS list. The last list passed is kept for
        // actionSubmit.
        this.mOrderPosList = orderPosList
        // The child count before adding becomes this row's index. Bank-selection events carry the
        // row's current index back, and selectBankEvent uses it to find the row with getChildAt.
        val position = tryView<LinearLayout>(R.id.llRefundAccount).childCount
        val refundAccountLayout = RefundAccountLayout(activity)
        refundAccountLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        refundAccountLayout.setOrderPosList(orderPosList)
        refundAccountLayout.bindEvent(position, object : RefundAccountLayout.OnRefundAccountItemClickListener {
            override fun onClickOperation() {
                // The first row's button adds a new row. Every later row's button deletes that
                // row. Row 0 is never removed this way, so it stays at index 0.
                if (position == 0) {
                    addRefundAccount(orderPosList)
                } else {
                    // Deleting a row shifts the indexes of the rows after it, so the bank pickers
                    // are given the row's current index when they are opened.
                    deleteRefundAccount(refundAccountLayout)
                }
            }

            override fun onClickBank() {
                RefundBankListActivity.toHere(activity, tryView<LinearLayout>(R.id.llRefundAccount).indexOfChild(refundAccountLayout), refundAccountLayout.customerBank)
            }

            override fun onClickSubBank() {
                val bankInfo = refundAccountLayout.bankInfo
                // A sub-bank can only be picked after a bank, because the bank name is passed to
                // the sub-bank picker.
                if (bankInfo == null) {
                    showToast("请先选择开户银行")
                    return
                }
                RefundSubBankListActivity.toHere(activity, tryView<LinearLayout>(R.id.llRefundAccount).indexOfChild(refundAccountLayout), bankInfo.bankName, refundAccountLayout.customerSubBank)
            }

            override fun onClickTips() {

            }
        })
        tryView<LinearLayout>(R.id.llRefundAccount).addView(refundAccountLayout)
        // The first row is not scrolled to. Each later row is scrolled into view once layout
        // places it.
        if (position == 0) return
        measureOrScroll(refundAccountLayout, true)
    }

    override fun close() {
        // Posts the order id and type before finishing, so subscribers can act on this order.
        EventBus.getDefault().post(RefundEvent(mOrder!!.orderId, mOrder!!.orderType))
        finish()
    }

    /**
     * Keeps the whole reason object in the view's tag. actionSubmit reads the tag back for
     * refundReasonType. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectRefundReasonEvent(refundReason: RefundReasonListActivity.RefundReason?) {
        if (refundReason == null) {
            return
        }
        val nvlRefundReason = tryView<NameValueLayout>(R.id.nvlRefundReason)
        nvlRefundReason.value = refundReason.refundReason
        tryView<NameValueLayout>(R.id.nvlRefundReason).tag = refundReason
    }

    /**
     * Keeps the whole CityModel in the tag. Submit fails with a toast while the tag is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCityEvent(cityModel: CityModel?) {
        if (cityModel == null) {
            return
        }
        val nvlChooseCity = tryView<NameValueLayout>(R.id.nvlChooseCity)
        nvlChooseCity.value = cityModel.cityName
        tryView<NameValueLayout>(R.id.nvlChooseCity).tag = cityModel
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectBankEvent(bankInfo: BankInfo?) {
        if (bankInfo == null) {
            return
        }
        val position = bankInfo.position
        val bankBranchName = bankInfo.bankBranchName
        if (bankBranchName == null || bankBranchName.isEmpty()) {
            (tryView<LinearLayout>(R.id.llRefundAccount).getChildAt(position) as RefundAccountLayout)
                    .updateBankInfo(bankInfo)
        } else {
            (tryView<LinearLayout>(R.id.llRefundAccount).getChildAt(position) as RefundAccountLayout)
                    .updateSubBankInfo(bankInfo)
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    private fun countDownReason(s: CharSequence) {
        val tvReasonCount = tryView<TextView>(R.id.tvReasonCount)
        // The typed length is shown in colour, followed by the plain text /200.
        tvReasonCount.setText(Html.fromHtml("<font color='#FE6D12'>" + s.length + "</font>/200"))
    }

    /**
     * Asks for confirmation, naming the row's refundAccount. Only the positive button removes the
     * row and renumbers the rest. The negative button does nothing.
     */
    private fun deleteRefundAccount(refundAccountLayout: RefundAccountLayout) {
        CommonDialogUtils.showDefaultMessageDialog(activity,
                "确定删除" + refundAccountLayout.refundAccount + "吗？",
                object : CommonDialogUtils.DialogListener {
                    override fun onClickPositiveBtn() {
                        tryView<LinearLayout>(R.id.llRefundAccount).removeView(refundAccountLayout)
                        refreshRefundAccountTitle()
                    }

                    override fun onClickNegativeBtn() {

                    }
                })
    }

    /**
     * Gives each remaining row its current index. For example, deleting row 1 of rows 0, 1, 2
     * turns the old row 2 into row 1.
     */
    private fun refreshRefundAccountTitle() {
        val childCount = tryView<LinearLayout>(R.id.llRefundAccount).childCount
        (0 until childCount).forEach {
            (tryView<LinearLayout>(R.id.llRefundAccount).getChildAt(it) as? RefundAccountLayout)?.updateRefundAccount(it)
        }
    }

    private fun measureOffset() {
        measureOrScroll(null, false)
    }

    /**
     * Waits for the next global layout pass and then acts once. With isScroll false it records
     * llRefundOffset. With isScroll true it scrolls to offset plus row top, so an offset of 400
     * and a row top of 600 scroll to 1000. A row must be given whenever isScroll is true.
     */
    private fun measureOrScroll(refundAccountLayout: RefundAccountLayout?, isScroll: Boolean) {
        val viewTreeObserver = tryView<LinearLayout>(R.id.llRefundAccount).viewTreeObserver
        // If the observer is no longer alive, no listener is added and nothing is measured or
        // scrolled.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at the start so the callback runs only once, not on every later
                    // relayout.
                    tryView<LinearLayout>(R.id.llRefundAccount).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (isScroll) {
                        tryView<ScrollView>(R.id.scrollView).smoothScrollTo(0, llRefundOffset + refundAccountLayout!!.top)
                    } else {
                        llRefundOffset = tryView<LinearLayout>(R.id.llRefundAccount).top
                    }
                }
            })
        }
    }

    /**
     * Checks in this order: city, then each account row, then images, then reason choice, then
     * reason text. The first failure returns with no request sent. refundWay 2 and refundType 1
     * are fixed for this screen.
     */
    private fun actionSubmit() {
        val input = OrderApplyRefundInput()
        input.orderId = mOrder!!.orderId
        input.orderType = mOrder!!.orderType
        input.refundWay = 2

        val nvlChooseCity = tryView<NameValueLayout>(R.id.nvlChooseCity)
        // The city is known only through the tag set by onSelectCityEvent.
        val cityModel = nvlChooseCity.tag as CityModel? ?: run {
            showToast("请选择项目助理所在城市")
            return
        }
        input.submitterCityId = cityModel.cityId

        val applyBankDetailReqList = ArrayList<ApplyBankDetailReq>()
        val childCount = tryView<LinearLayout>(R.id.llRefundAccount).childCount
        (0 until childCount).forEach { i ->
            val childAt = tryView<LinearLayout>(R.id.llRefundAccount).getChildAt(i)
            // Children that are not RefundAccountLayout are skipped.
            if (childAt is RefundAccountLayout) {
                val refundAccountLayout = childAt
                // forEach is inline, so this return leaves actionSubmit itself. One invalid row
                // cancels the whole submission.
                if (!refundAccountLayout.isInputAvailable()) {
                    return
                }
                val applyBankDetailReq = ApplyBankDetailReq()
                applyBankDetailReq.payeeName = refundAccountLayout.customerName
                applyBankDetailReq.payeeAccountNo = refundAccountLayout.bankCardNo
                applyBankDetailReq.refundBankCityName = refundAccountLayout.getRefundBankCityName()
                applyBankDetailReq.payeeBankName = refundAccountLayout.customerBank
                // The placeholder 无支行 is sent as an empty branch name.
                applyBankDetailReq.payeeBankBranchName = if ("无支行" == refundAccountLayout.customerSubBank) "" else refundAccountLayout.customerSubBank
                val amountStr = refundAccountLayout.refundAmount
                // The amount string must be non-null here. toAmountLong turns it into the Long the
                // request carries.
                applyBankDetailReq.refundAmount = amountStr!!.toAmountLong()
                applyBankDetailReqList.add(applyBankDetailReq)

                ObjectTansUtils.String2Long(refundAccountLayout.refundAmount)
            }
        }
        input.refundType = 1
        if (notEmpty(mOrderPosList)) {
            // Each availableRefund must be non-null, or this throws. The sum itself is not used.
            mOrderPosList!!.fold(0L) { sum, orderPos -> sum + orderPos.availableRefund!! }
        }
        input.applyBankDetailReqList = applyBankDetailReqList

        // medias holds the picked proof files and is sent together with the request.
        val imgs = tryView<ImagePickerLayout>(R.id.ipl).medias

        // At least one image is required before the reason fields are checked.
        if (imgs != null && !imgs.isEmpty()) {
            val nvlRefundReason = tryView<NameValueLayout>(R.id.nvlRefundReason)
            val refundReason = nvlRefundReason.tag as RefundReasonListActivity.RefundReason? ?: run {
                showToast("请选择退款原因")
                return
            }
            input.refundReasonType = refundReason.refundReasonType
            val reason = tryView<EditText>(R.id.etRefundReason).text.toString()
            if (TextUtils.isEmpty(reason)) {
                showToast("请补充退款原因说明")
                return
            }
            input.refundReason = reason
            // estateId is converted to Long for the request field.
            input.estateId = mOrder!!.estateId.toLong()
            input.projectId = mOrder!!.projectId
            input.orderCancelStatus = if (tryView<TextView>(R.id.btnCancelOrder).isSelected) 1.toByte() else 0.toByte()
            // Only reached after every check passes. The presenter receives the order id, the
            // built input and the images.
            mPresenter.requestRefund(mOrder!!.orderId, input, imgs)
        } else {
            showToast("请上传退款证明")
        }
    }

    /**
     * The helper is bound to the single picker ipl, which is the same view whose medias
     * actionSubmit reads.
     */
    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(tryView<ImagePickerLayout>(R.id.ipl)))
    }
}
