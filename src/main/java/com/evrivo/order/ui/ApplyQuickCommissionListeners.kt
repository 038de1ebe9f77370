/*
 * Each listener is bound to one inflated row view and the AddEndCommissionDto it edits, and calls
 * back into ApplyQuickCommissionActivity, whose mData, mInfo and payback date dialog all rows
 * share. Typing in the amount only limits its decimals, and typing in the rate also recalculates
 * the loan amount. The full recompute through refreshRow (predicted repayment and profit rates)
 * waits for a field to lose focus or for a date to be picked, so it does not rerun on every
 * keystroke. Both date pickers write into the dto first and then update the row's visible text.
 */
package com.evrivo.order.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.bigkoo.pickerview.TimePickerView
import com.evrivo.order.R
import com.evrivo.order.util.OrderAmountUtil
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.commission.AddEndCommissionDto

import java.util.Date

/*
 * Listeners of one quick-commission application row (item_apply_quick_commission) of
 * ApplyQuickCommissionActivity: amounts keep two decimals, and a finished amount, rate or expected
 * date recomputes the row's loan amount, its predicted repayment and the orders' profit rates.
 */

private fun NameValueLayout.inputText(): String = etValue.text.toString()

/**
 * Recomputes the row after one of its inputs changed: loan amount = amount x rate%, then the
 * predicted repayment of this row and the profit rate of every row.
 */
private fun ApplyQuickCommissionActivity.refreshRow(view: View, dto: AddEndCommissionDto) {
    // Both inputs are read from the row's fields rather than from the dto, so the loan amount
    // follows what is on screen.
    calculateRentValue(view.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).inputText(),
            view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).inputText(),
            view.findViewById(R.id.tv_quick_commission_rent_value), dto)
    // Runs after calculateRentValue, which receives the dto, so the repayment uses the dto's
    // quickRentValue as it stands then; mData.indexOf gives -1 if this dto is not in mData.
    calculatePredictValue(dto.expectReceiveDate, dto.quickRentValue, mData.indexOf(dto))
    calculateOrderProfitRate()
}

/**
 * Lets the watchers below implement only onTextChanged; the before and after hooks do nothing.
 */
internal abstract class AfterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}

/**
 * Only limits the amount to two decimals; the recompute waits for AmountFocusChangeListener.
 */
internal class AmountTextWatcher(private val view: View) : AfterTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        OrderAmountUtil.setEditViewDigitNum(s, view.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).etValue, 2)
    }
}

internal class AmountFocusChangeListener(
        private val view: View,
        private val activity: ApplyQuickCommissionActivity,
        private val dto: AddEndCommissionDto
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Recomputing only on focus loss keeps a half-typed amount from driving the repayment and
        // profit rates.
        if (!hasFocus) {
            activity.refreshRow(view, dto)
        }
    }
}

internal class RateTextWatcher(
        private val view: View,
        private val activity: ApplyQuickCommissionActivity,
        private val dto: AddEndCommissionDto
) : AfterTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Unlike the amount, the rate refreshes the loan amount on every change, but the repayment
        // and profit rates still wait for RateFocusChangeListener.
        val rate: EditText = view.findViewById<NameValueLayout>(R.id.tv_quick_commission_rate).etValue
        OrderAmountUtil.setEditViewDigitNum(s, rate, 2)
        activity.calculateRentValue(view.findViewById<NameValueLayout>(R.id.tv_cur_quick_commission_value).inputText(),
                rate.text.toString(), view.findViewById(R.id.tv_quick_commission_rent_value), dto)
    }
}

internal class RateFocusChangeListener(
        private val view: View,
        private val activity: ApplyQuickCommissionActivity,
        private val dto: AddEndCommissionDto
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.refreshRow(view, dto)
        }
    }
}

/**
 * Picks one of the order's payback plan dates; a date already taken by another row is refused.
 */
internal class ReceiveDateClickListener(
        private val view: View,
        private val activity: ApplyQuickCommissionActivity,
        private val dto: AddEndCommissionDto
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // indexOfFirst gives -1 when no payback plan matches the row's orderReceiveId, so the
        // third argument is true only when one does.
        val selected = activity.mInfo.orderPaybackPlanDtos.indexOfFirst { it.paybackNo == dto.orderReceiveId }
        activity.initOrderPaybackDateDialog(activity.mInfo, selected, selected >= 0)
        // The dialog is shared by all rows, so its listener is replaced on every click and writes
        // into the dto of the row last clicked.
        activity.mPaybackDateDialog.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
            override fun onItemSelect(keyValue: KeyValue) {
                // Picking the row's own current date again is allowed; any other date that
                // isOrderDateSelect reports as taken shows the toast and leaves the dto and the
                // field unchanged.
                if (keyValue.key != dto.orderReceiveDate && activity.isOrderDateSelect(keyValue.key)) {
                    activity.showToast("同一个订单回款日期只能选择一次")
                    return
                }
                dto.orderReceiveDate = keyValue.key
                // The item's value is the payback plan id as text; toLong throws if it is not a
                // number.
                dto.orderReceiveId = keyValue.value.toLong()
                view.findViewById<NameValueLayout>(R.id.tv_order_receive_date).setValue(keyValue.key)
            }
        })
        activity.mPaybackDateDialog.show(activity.supportFragmentManager, "order_receive_date")
    }
}

/**
 * Picks the expected repayment date; its time is kept as the row view's tag for the profit rate.
 */
internal class ExpectDateClickListener(
        private val view: View,
        private val activity: ApplyQuickCommissionActivity,
        private val dto: AddEndCommissionDto
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val layout = view.findViewById<NameValueLayout>(R.id.tv_expect_receive_date)
        // The tag holds the time of the last pick in milliseconds; before the first pick it is not
        // a Long, so the picker opens at the current time.
        CommonDialogUtils.showTimePickDialog(activity, Date(layout.tag as? Long ?: System.currentTimeMillis()),
                object : TimePickerView.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date, v: View?) {
                        // The dto keeps only the day string from getYearMounthDay, while the tag
                        // keeps the exact time for reopening the picker.
                        dto.expectReceiveDate = DateUtils.getYearMounthDay(date)
                        layout.tag = date.time
                        layout.setValue(dto.expectReceiveDate)
                        activity.refreshRow(view, dto)
                    }
                })
    }
}

/**
 * The application note is read from the field when the application is sent.
 */
internal class ContentTextWatcher : AfterTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
