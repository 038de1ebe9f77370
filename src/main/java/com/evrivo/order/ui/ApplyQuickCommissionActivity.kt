/*
 * Builds the screen for applying for flash commission (闪佣) on one order's receivable, using the
 * ApplyFactoringInfoDto passed in the intent. The header and the payback plan come from that DTO.
 * The user fills one or more application rows, which are inflated into ll_end_factoring, while
 * mData holds the matching AddEndCommissionDto objects in the same order. Row edits trigger
 * presenter requests for the predicted principal and interest and for the per-row gross profit
 * rates, and the replies come back through the View callbacks. Submission validates every row,
 * uploads any picked images first, and then sends the list of EndCommissionApplyInput.
 */
package com.evrivo.order.ui

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.event.RefreshCommissionEvent
import com.evrivo.order.logic.commission.OperateCommissionModel
import com.evrivo.order.logic.customer.IOperaterCommissionContract
import com.evrivo.order.logic.customer.OperateCommissionPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.EventHelper
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.widget.EditViewWithNum
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.commission.AddEndCommissionDto
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp
import com.quavanor.nh.ddxf.option.commission.FactoringInfo
import com.quavanor.nh.ddxf.option.commission.OrderPaybackPlanDto
import com.quavanor.nh.ddxf.option.input.order.EndCommissionApplyInput
import kotlinx.android.synthetic.main.activity_apply_quick_commission.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Opened through the router path below. The presenter and model types are supplied to the
 * BaseFrameActivity generics.
 */
@Route(path = "/order/page/apply_quick_commission")
class ApplyQuickCommissionActivity : BaseFrameActivity<OperateCommissionPresenter, OperateCommissionModel>(),
        IOperaterCommissionContract.View {

    /**
     * Set in handleIntent. initHeader, addApply and initFooter all read it, so it must be assigned
     * before the views are built.
     */
    lateinit var mInfo: ApplyFactoringInfoDto
    /**
     * One entry per row in ll_end_factoring, kept at the same position. deleteApply removes from
     * both at one index, and getConfirmData pairs entries with mProfitRateList by that position.
     */
    var mData: ArrayList<AddEndCommissionDto> = arrayListOf()
    /**
     * 订单收款计划日期列表
     */
    var mDateList: ArrayList<KeyValue> = arrayListOf()

    /**
     * 选择订单回款日期列表
     */
    lateinit var mPaybackDateDialog: ChooseItemDialog

    /**
     * Null means the rates are not loaded yet, or are stale after a row change, or failed to load.
     * confirm and doSubmit refuse to submit while it is null or empty.
     */
    private var mProfitRateList:List<CalGrossProfitMarginResp>?=null

    override fun getViewById(): Int {
        return R.layout.activity_apply_quick_commission
    }

    /**
     * Builds the header first, then one empty application row, then the footer, whose handlers
     * need ll_add_apply and the row container to exist.
     */
    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("申请闪佣")
        initHeader()
        addApply(AddEndCommissionDto())
        initFooter()
    }

    override fun initExtras() {
        super.initExtras()
        handleIntent()
    }

    private fun handleIntent() {
        // The cast to a non-null type throws if the extra is missing or has another type. The key
        // is the one defined on CommissionConfirmCompleteActivity, not the EXTRA_INFO of this
        // class.
        mInfo = intent.getSerializableExtra(CommissionConfirmCompleteActivity.EXTRA_INFO) as ApplyFactoringInfoDto
    }

    /**
     * 确定申请
     */
    private fun confirm() {

        // 闪佣入参
        val confirmData = getConfirmData() ?: return

        // Profit rates are required for factoringProfitRate. If none are held, a fresh request
        // starts and this submit attempt ends, so the user has to confirm again once the rates
        // arrive.
        if (isNullOrEmpty(mProfitRateList)){
            calculateOrderProfitRate()
            return
        }
        // With images, submission continues in uploadImgSucceed after the upload. Without images,
        // it applies at once with an empty URL list.
        if (notEmpty(ipl.medias)) {
            mPresenter.uploadImg(ipl.medias)
        } else {
            mPresenter.applyFactoring(confirmData, arrayListOf(),
                    et_content.getText())
        }
    }

    /**
     * Checks the rows in order and stops at the first failing check of the first failing row,
     * showing its toast and returning null. It returns a list only when every row is complete and
     * the total does not exceed the remaining amount.
     */
    private fun getConfirmData(): List<EndCommissionApplyInput>? {

        if (mData.size == 0) {
            showToast("请至少填写一个闪佣申请")
            return null
        }
        // A running total of the row amounts in yuan as doubles. Rows 300.5 and 200 give 500.5,
        // which is then compared with orderNoApplyAmountStr.
        var allApplyAmount = 0.00
        val list = arrayListOf<EndCommissionApplyInput>()
        mData.forEachIndexed { index, applyFactoringInfoDto ->

            if (applyFactoringInfoDto.curQuickValue.isNullOrEmpty()) {
                showToast("请填写本次申请闪佣宝金额")
                return null
            }

            if (applyFactoringInfoDto.curQuickValue.toDouble() == 0.0) {
                showToast("本次申请闪佣宝金额不能为0")
                return null
            }

            if (applyFactoringInfoDto.orderReceiveDate.isNullOrEmpty()) {
                showToast("请选择订单回款日期")
                return null
            }

            if (applyFactoringInfoDto.expectReceiveDate.isNullOrEmpty()) {
                showToast("请选择预计回款日期")
                return null
            }

            if (applyFactoringInfoDto.quickRate.isNullOrEmpty()) {
                showToast("请填写闪佣折扣率")
                return null
            }

            // 闪佣折扣率必须大于0
            if (applyFactoringInfoDto.quickRate.toDouble() == 0.0) {
                showToast("闪佣折扣率必须大于0")
                return null
            }


            // One input per row. The order and commission type are copied from mInfo, and the
            // per-row fields come from the dto.
            val input = EndCommissionApplyInput()
            allApplyAmount += applyFactoringInfoDto.curQuickValue.toDouble()
            // Despite its name, this holds the applied amount text, which toAmountLong converts. A
            // null result is sent as 0.
            val orderReceiveId = applyFactoringInfoDto.curQuickValue

            input.applyAmount = toAmountLong(orderReceiveId) ?: 0L
            input.commissionType = mInfo.commissionType
            input.orderPaybackPlanId = applyFactoringInfoDto.orderReceiveId

            input.orderId = mInfo.orderId

            // The expected payback date string is given midnight before being parsed into the
            // predicted receive time.
            input.recvPaymentPredictTime = DateUtils.getStringToDate(applyFactoringInfoDto.expectReceiveDate + " 00:00:00")
            input.discount = applyFactoringInfoDto.quickRate
            // Read by row position, which assumes the stored rate list is in row order.
            input.factoringProfitRate = mProfitRateList!![index].factoringProfitRate
            list.add(input)
        }
        // The sum check happens only after every row has passed its own checks. A sum equal to the
        // remaining amount is allowed.
        val leftQuickValue = mInfo.orderNoApplyAmountStr
        if (allApplyAmount > leftQuickValue.toDouble()) {
            showToast("申请闪佣金额之和应小于等于剩余达到闪佣宝可结状态佣金")
            return null
        }
        return list
    }


    /**
     * Fills the read-only summary from mInfo. Unknown commission type codes fall to the else
     * label.
     */
    private fun initHeader() {

        val type = mInfo.commissionType
        // Codes 1 to 7 map to fixed labels. Any other value, including 0, shows 其他应收.
        val commissionType = when (type) {
            1 -> "客户会员服务费(外佣)"
            2 -> "开发商基本佣金(外佣)"
            3 -> "开发商跳点佣金(外佣)"
            4 -> "开发商月费(外佣)"
            5 -> "开发商奖励(外佣)"
            6 -> "预约金(外佣)"
            7 -> "包销溢价(外佣)"
            else -> "其他应收"
        }
        tv_commission_type.setValue(commissionType)
        tv_should_receive.setValue(mInfo.receivableAmountStr)
        tv_already_receive.setValue(mInfo.receivedAmountStr)
        tv_should_balance.setValue(mInfo.orderCommissionAmountStr)
        tv_quick_order_apply.setValue(mInfo.orderApplyAmountStr)
        tv_before_discount_recoverable.setValue(mInfo.beforeDiscountRecoverableAmountStr)
        tv_can_balance_commission.setValue(mInfo.orderSettleableAmountStr)
        tv_order_profit_rate.setValue("${mInfo.orderProfitRate ?: "--"}%")
        // setCompoundDrawables uses the drawable's own bounds, so bounds are set to the minimum
        // size. Without them the icon would not be drawn.
        val drawable = ContextCompat.getDrawable(getActivity(), R.drawable.commission_checked)!!
        val width = drawable.minimumWidth
        val height = drawable.minimumHeight
        drawable.setBounds(0, 0, width, height)

        val drawableUnreachable = ContextCompat.getDrawable(getActivity(), R.drawable.commision_unreachable)!!
        drawableUnreachable.setBounds(0, 0, drawableUnreachable.minimumWidth, drawableUnreachable.minimumHeight)

        // A status of 0 hides the badge. A status of 2 gets the checked icon and green text, and
        // any other non-zero value gets the unreachable icon and grey text.
        tv_customer_sign.isVisible(mInfo.factoringSign != 0)
        tv_developer_confirm.isVisible(mInfo.factoringConfirmContrib != 0)
        if (mInfo.factoringSign == 2) {
            tv_customer_sign.setCompoundDrawables(drawable, null, null, null)
            tv_customer_sign.setTextColor(getResColor(R.color.color_15BC83))
        } else {
            tv_customer_sign.setCompoundDrawables(drawableUnreachable, null, null, null)
            tv_customer_sign.setTextColor(getResColor(R.color.cm_text_09))
        }
        if (mInfo.factoringConfirmContrib == 2) {
            tv_developer_confirm.setCompoundDrawables(drawable, null, null, null)
            tv_developer_confirm.setTextColor(getResColor(R.color.color_15BC83))
        } else {
            tv_developer_confirm.setCompoundDrawables(drawableUnreachable, null, null, null)
            tv_developer_confirm.setTextColor(getResColor(R.color.cm_text_09))
        }

        // Rebuilds the plan list from the DTO's payback plans, and then shows the remaining amount
        // still open to flash commission.
        initPayBackPlan(ll_receive_plan, mInfo.orderPaybackPlanDtos)
        tv_reset_amount.text = "剩余达到闪佣宝可结状态佣金：${mInfo.orderNoApplyAmountStr}元"

        ll_notice.setOnClickListener {
            CommonDialogUtils.showTipDialog(getActivity(), "剩余达到闪佣宝可结条件佣金", "达到了闪佣宝可结条件，但尚未申请使用闪佣宝的佣金，即：应结佣金-可结佣金",
                    "notice")
        }
    }

    /**
     * Clears the container first, so calling this again does not duplicate rows. An empty list
     * leaves it empty.
     */
    private fun initPayBackPlan(viewGroup: LinearLayout, list: List<OrderPaybackPlanDto>) {
        viewGroup.removeAllViews()
        list.forEach {
            val layout = LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_pay_back_plan, null)
            val textView = layout.findViewById<TextView>(R.id.tv_plan_date)
            textView.text = DateUtils.getDateFromTimestamp(it.paybackTime, "yyyy.MM.dd")
            // paybackAmount is in fen. 12345 is divided by 100 to give 123.45, and the "#0.00"
            // pattern prints "123.45".
            val amount = it.paybackAmount.toDouble() / 100
            val formatAmount = DecimalFormat("#0.00").format(amount)
            val planDetailTextView = layout.findViewById<TextView>(R.id.tv_plan_detail)
            planDetailTextView.text = "回款${formatAmount}元， 责任人：${it.responsibleUserName} ${it.responsibleUserMobile}"
            viewGroup.addView(layout)
        }
    }

    /**
     * Adds the dto to mData and its view to ll_end_factoring together. Each row's listeners hold
     * this dto instance, so edits write into it directly.
     */
    private fun addApply(dto: AddEndCommissionDto) {
        mData.add(dto)
        val view = LayoutInflater.from(getActivity()).inflate(R.layout.item_apply_quick_commission, null)
        // The position is looked up when the click happens, not captured when the row is added, so
        // it stays right after earlier rows are deleted.
        view.findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener {
            val indexOf = mData.indexOf(dto)
            deleteApply(indexOf)
        }

        view.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).etValue.hint = "填写申请金额"
        // Watchers for amount, dates and rate are separate classes that receive the row view, this
        // activity and the dto, and they call back into calculateRentValue, calculatePredictValue
        // and calculateOrderProfitRate.
        view.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).etValue.addTextChangedListener(AmountTextWatcher(view))
        view.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).etValue.onFocusChangeListener = AmountFocusChangeListener(view, this, dto)
        view.findViewById<NameValueLayout>(R.id.tv_order_receive_date).setNameDrawableClick {
            CommonDialogUtils.showTipDialog(getActivity(), "订单回款日期", "同一个订单回款日期只能选择一次", "order_receive_date")
        }
        view.findViewById<NameValueLayout>(R.id.tv_order_receive_date).tvValue.setOnClickListener(ReceiveDateClickListener(view, this, dto))
        view.findViewById<NameValueLayout>(R.id.tv_expect_receive_date).setNameDrawableClick {
            CommonDialogUtils.showTipDialog(getActivity(), "预计回款日期", "申请使用闪佣宝结算的这笔佣金，对应应收的预计回款时间，请尽量准确估算，否则容易造成逾期罚息或坏账，请慎重选择",
                    "receive_date")
        }
        view.findViewById<NameValueLayout>(R.id.tv_expect_receive_date).tvValue.setOnClickListener(ExpectDateClickListener(view, this, dto))
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).setNameDrawableClick {
            CommonDialogUtils.showTipDialog(getActivity(), "闪佣折扣率", "因为闪佣宝需要有额外的资金成本，需要提前从原佣金中扣除。 例如：预扣除10%，则闪佣折扣率就是90%",
                    "commission_rate")
        }
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).etValue.hint = "填写闪佣折扣率"
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).etValue.addTextChangedListener(RateTextWatcher(view, this, dto))
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).etValue.onFocusChangeListener = RateFocusChangeListener(view, this, dto)
        // The rate field starts at the order's default discount percent, while the borrowed amount
        // shows 0.00 until an amount is entered.
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).setValue(mInfo.discountPercent)
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rent_value).setNameDrawableClick {
            CommonDialogUtils.showTipDialog(getActivity(), "闪佣宝借款金额",
                    "实际借款的金额，即: 本次申请闪佣宝金额x闪佣折扣率", "commission_rent_value")
        }
        view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rent_value).setValue("0.00")
        view.findViewById<NameValueLayout>(R.id.tv_predict_value).setValue("--")
        view.findViewById<NameValueLayout>(R.id.tv_predict_value).tvUnit.text = ""
        view.findViewById<NameValueLayout>(R.id.tv_predict_value).setNameDrawableClick {
            CommonDialogUtils.showTipDialog(getActivity(), "预估到期本息",
                    "闪佣成本的估算，预估到期本息=闪佣金额+闪佣金额*(预计回款日期-发起申请时间)*闪佣折扣率/365", "predict_value")
        }

        view.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).setValue("--")
        ll_end_factoring.addView(view)
    }

    /**
     * Requests the predicted principal and interest for one row only when the date is present and
     * the borrowed amount parses to a non-zero number. Text that is not numeric counts as zero,
     * and in those cases the row shows "--".
     */
    internal fun calculatePredictValue(date: String?, rentValue: String?,index:Int) {
        // 没有日期 和 分期金额 是不发请求的
        if (!date.isNullOrEmpty() && !rentValue.isNullOrEmpty() && rentValue.toDoubleOrNull() ?: 0.0 != 0.0) {
            // The date text is in yyyy.MM.dd form with midnight added. If parsing fails, nothing
            // is requested and the row display is left unchanged.
            val timeMillis = DateUtils.parse(date + " 00:00:00", "yyyy.MM.dd HH:mm:ss")?.time
                    ?: return
            val endTime = timeMillis
            // Yuan are converted to fen by truncation: "900.5" becomes 90050.
            val amount = (rentValue!!.toDouble() * 100).toLong()
            mPresenter.getPredictValue(mInfo.orderId, amount, endTime,index)
            // The row shows the loading state until getPredictValue delivers the result for the
            // same index.
            refreshPredictValue(index, "", 1)
        } else {
            refreshPredictValue(index, "", 0)
        }
    }

    /**
     * Sends every row's discount, amount and expected date to the presenter in one request. Each
     * row's position is used as its serialId, so the reply can be mapped back to the row.
     */
    internal fun calculateOrderProfitRate() {
        // 闪佣分组
        val count = ll_end_factoring.childCount
        val list = arrayListOf<FactoringInfo>()
        for (i in 0 until count) {
            val factoringInfo = FactoringInfo()
            var childAt = ll_end_factoring.getChildAt(i)
            factoringInfo.serialId =  i
            var value = childAt.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).value
            factoringInfo.discount = value.toBigDecimalOrNull()
            var curQuick = childAt.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).value
            factoringInfo.factoringAmount = toAmountLong(curQuick)
            // The expected date is read from the view's tag as a Long. A missing tag or one of
            // another type is sent as 0.
            var planBackDate = childAt.findViewById<NameValueLayout>(R.id.tv_expect_receive_date).tag
            factoringInfo.planBackDate =  planBackDate as? Long ?: 0L
            list.add(factoringInfo)
        }


        // Clearing the rates means a submit cannot use stale values while the new request is
        // pending, and each row shows 查询中... meanwhile.
        mProfitRateList = null
        (0 until count).forEach { index->
            refreshOrderProfitRateValue(index,"",1)
        }

        mPresenter.getOrderProfitRateValue(mInfo.orderId ,list)
    }

    /**
     * status 0 shows "--" with no unit. status 1 shows grey loading text. status 2 shows the value
     * in dark text with the 元 unit, or "--" if the value is empty.
     */
    private fun refreshPredictValue(index: Int, value: String?, status: Int) {
        // 0 --
        // 1 加载中
        // 2显示value
        val count = ll_end_factoring.childCount
        // An index past the last row is ignored, so a reply for a row that has since been removed
        // does not throw.
        if (index > count - 1) {
            return
        }
        val childAt = ll_end_factoring.getChildAt(index)
        if (status == 0) {
            childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).setValue("--")
            childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).tvUnit.text = ""
        } else if (status == 1) {
            childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).setValue("查询中...")
            childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).tvUnit.text = ""
            childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).tvValue.setTextColor(0xFFBBBBBB.toInt())
        } else if (status == 2) {
            if (value.isNullOrEmpty()) {
                childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).setValue("--")
                childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).tvUnit.text = ""
            } else {
                childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).setValue(value)
                childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).tvUnit.text = "元"
                childAt.findViewById<NameValueLayout>(R.id.tv_predict_value).tvValue.setTextColor(0xFF212121.toInt())
            }
        }
    }

    /**
     * The position must be valid in both mData and ll_end_factoring, because both are kept in the
     * same order.
     */
    private fun deleteApply(position: Int) {
        mData.removeAt(position)
        ll_end_factoring.removeViewAt(position)
        // Row positions are used as serialIds, so removing a row changes the request, and the
        // rates are fetched again.
        calculateOrderProfitRate()
    }

    /**
     * 初始化订单回款日期
     */
     internal fun initOrderPaybackDateDialog(info: ApplyFactoringInfoDto, select: Int, isSelect: Boolean) {
        // Recreates the dialog on every call. The list is built from mInfo's payback plans, and
        // the info parameter is not read.
        mPaybackDateDialog = ChooseItemDialog()
        mPaybackDateDialog.setTitle("订单回款日期")
        mDateList = arrayListOf<KeyValue>()

        // Each key is the formatted payback date and each value is paybackNo as an Int, in the
        // plan order.
        mInfo.orderPaybackPlanDtos.forEach {
            mDateList.add(KeyValue(DateUtils.getDateFromTimestamp(it.paybackTime, "yyyy.MM.dd"), it.paybackNo.toInt()))
        }
        mPaybackDateDialog.setKeyValues(mDateList)
        // Preselects the item whose value equals select, but only when isSelect is true.
        if (isSelect)
            mPaybackDateDialog.setSelectValue(select)
    }


    /**
     * Returns true when any row already holds exactly this payback date string. Rows without a
     * date are skipped.
     */
    fun isOrderDateSelect(selectStr: String): Boolean {
        mData.forEach {
            var flag = it.orderReceiveDate.isNullOrEmpty()
            if (!flag && it.orderReceiveDate == selectStr) {
                return true
            }
        }
        return false
    }

    /**
     * 计算闪佣宝借款金额
     */
    internal fun calculateRentValue(inputValue: String, rate: String, textView: NameValueLayout, dto: AddEndCommissionDto) {
        // The dto receives the raw texts even when they are empty, so getConfirmData validates
        // what the user last typed.
        dto.curQuickValue = inputValue
        dto.quickRate = rate
        if (inputValue.isNullOrEmpty() || rate.isNullOrEmpty()) {
            textView.setValue("0.00")
            return
        }
        if (inputValue.toDouble() == 0.0 || rate.toDouble() == 0.0) {
            textView.setValue("0.00")
        } else {
            // The rate is a percentage. An amount of 1000 and a rate of 90 give 1000 × 90 × 0.01 =
            // 900, shown with HALF_UP rounding to 2 places as "900.00".
            val value = (inputValue.toDouble() * rate.toDouble() * 0.01)
            textView.setValue(BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString())
        }
        // The stored value is the formatted text that is shown. On the early-return path above it
        // is not updated.
        dto.quickRentValue = textView.value
    }

    /**
     * Wires adding a row, the agent and confirmation form labels, the remark watcher, and the
     * cancel and confirm buttons.
     */
    private fun initFooter() {
        ll_add_apply.setOnClickListener {
            addApply(AddEndCommissionDto())
        }
        tv_agent_company.setContent("    " + mInfo.agentCompanyName)
        tv_agent_store.setContent("    " + mInfo.agentStore)
        tv_agent_name.setContent(mInfo.agent)
        tv_confirm_form.setName("业绩确认单：" + mInfo.confirmFormId)
        // The remark text is read again at submit time through et_content.getText().
        et_content.getEtView().addTextChangedListener(ContentTextWatcher())

        tv_cancel.setOnClickListener {
            finish()
        }
        tv_confirm.setOnClickListener {
            confirm()
        }
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf(ipl))
    }


    /**
     * This is the presenter's reply to calculatePredictValue, routed to the row at the same index.
     */
    override fun getPredictValue(value: String, index: Int) {
        refreshPredictValue(index,value,2)
    }

    override fun checkFactoringSuccess(commissionType: Int) {
    }

    override fun confirmSettleableSuccess() {
    }

    /**
     * The refresh event is posted after finish so that screens listening for it can reload their
     * commission data.
     */
    override fun applyFactoringSuccess() {
        showToast("申请闪佣成功")
        finish()
        EventHelper.postEvent(RefreshCommissionEvent())
    }

    override fun applyFactoringFail(rspMsg: String?) {
    }

    /**
     * Builds the inputs again from the current row state and sends them together with the uploaded
     * image URLs.
     */
    override fun uploadImgSucceed(urlList: List<String>) {
        mPresenter.applyFactoring(getConfirmData(), urlList,
                et_content.getText())
    }

    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
    }

    override fun showApplyFactoringInfo(response: ApplyFactoringInfoDto) {
    }

    override fun showCommissionDetailRespInfo(response: CommissionDetailResp) {
    }

    override fun showConfirmSettleableInfo(response: ApplyFactoringInfoDto) {
    }

    /**
     * The list is stored before the size check. The rates are shown only when there is one result
     * per row, each placed at the row its serialId names.
     */
    override fun showOrderProfitRateValue(profitRateList: List<CalGrossProfitMarginResp>) {
        mProfitRateList = profitRateList
        val size = profitRateList.size

        // Any count mismatch is handled like a failed request, which clears the stored list and
        // shows "--" on every row.
        if (size == ll_end_factoring.childCount){
            (0 until ll_end_factoring.childCount).forEachIndexed { _, i ->
                val serialId = profitRateList[i].serialId
                refreshOrderProfitRateValue(serialId,profitRateList[i].factoringProfitRate,2)
            }
        }else{
            // 数量不符，按照0失败处理
            showOrderProfitRateValueFail()
        }
    }

    /**
     * Clearing the list blocks submission until a later request succeeds.
     */
    override fun showOrderProfitRateValueFail() {
        mProfitRateList = null
        val count = ll_end_factoring.childCount
        (0 until count).forEach{ index->
            refreshOrderProfitRateValue(index,"",0)
        }
    }

    /**
     * Submits only when rates are held. Otherwise it shows a toast saying the gross profit rate
     * could not be fetched.
     */
    override fun doSubmit() {
        if (notEmpty(mProfitRateList)){
            confirm()
        }else{
            showToast("获取订单毛利率失败")
        }
    }

    /**
     * Uses the same three states as refreshPredictValue, but with a % suffix and no unit field.
     * Indexes past the last row are ignored.
     */
    private fun refreshOrderProfitRateValue(index:Int,value:String?,status:Int){
        val count = ll_end_factoring.childCount
        if (index > count - 1){
            return
        }
        val childAt = ll_end_factoring.getChildAt(index)
        if (status == 0){
           childAt.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).setValue("--")
        }else if (status ==1){
           childAt.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).setValue("查询中...")
           childAt.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).tvValue.setTextColor(0xFFBBBBBB.toInt())
        }else if (status ==2){
            if (value.isNullOrEmpty()){
                childAt.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).setValue("--")
            }else{
                childAt.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).setValue("$value%")
                childAt.findViewById<NameValueLayout>(R.id.tv_order_profit_rate).tvValue.setTextColor(0xFF212121.toInt())
            }
        }
    }

    /**
     * EXTRA_INFO is the intent key "info". MAX_IMG_COUNT is private to this class.
     */
    companion object {
        val EXTRA_INFO = "info"
        private const val MAX_IMG_COUNT = 12
    }
}
