/*
 * Builds a horizontal row with a percent field and an amount field, inflated from
 * pro_layout_amount_info, and exposes their contents as a PercentAndAmount. Every edit to either
 * field first passes through setEditViewDigitNum, which trims extra decimals and leading zeros.
 * The registered OnChangeListener is then notified with a freshly read snapshot. setType switches
 * between percent-only and percent-plus-fixed-amount modes by hiding the amount views and changing
 * the unit label. setData and resetView write through setText, so they also reach the listener via
 * the text watchers.
 */
package com.evrivo.project.widget

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.evrivo.project.R
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import kotlinx.android.synthetic.main.pro_layout_amount_info.view.*
import java.math.BigDecimal

/**
 * Until setType is called, mType stays 0, which equals TYPE_ALL, and the unit label and amount
 * views keep whatever the inflated layout gives them.
 */
class AmountInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var mType = 0
    private var mOnChangeListener: OnChangeListener? = null

    //是否有输入内容
    fun bEtAmountContent(): Boolean {
        // True only when the amount text is non-empty and converts to a positive value; a null
        // conversion result counts as no content.
        if (etAmount.text.isNullOrEmpty().not()) {
            val data = etAmount.text.toString().toAmountLong()
            if (data != null && data > 0) {
                return true
            }
        }
        return false
    }

    fun etPercentValue(): Long {
        return if (etPercent.text.isNullOrEmpty()) {
            0
        } else etPercent.text.toString().toAmountLong()!!
    }

    fun etAmountContentValue(): Long {
        return if (etAmount.text.isNullOrEmpty()) {
            0
        } else etAmount.text.toString().toAmountLong()!!
    }

    /**
     * 获取数据
     */
    val data: PercentAndAmount
        get() {
            // toBigDecimalOrNull gives null for empty or unparsable text, so a blank percent field
            // reports a null percent rather than zero.
            val percent = etPercent.text.toString().toBigDecimalOrNull()
            val amount = etAmount.text.toString().toAmountLong()
            return PercentAndAmount(percent, amount)
        }

    /**
     * 设置百分比和金额
     */
    fun setData(percentAndAmount: PercentAndAmount) {
        // Each setText fires the text watchers, so setData sends two onChange calls, the first
        // pairing the new percent with the old amount.
        etPercent.setText(percentAndAmount.percent?.toString())
        etAmount.setText(percentAndAmount.amount?.toAmountString("##0.00"))
    }

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.pro_layout_amount_info, this)
        orientation = LinearLayout.HORIZONTAL
        val percentText = SpannableString("百分比")
        val percentSize = AbsoluteSizeSpan(16, true)
        percentText.setSpan(percentSize, 0, percentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        etPercent.hint = SpannedString(percentText)
        val amountText = SpannableString("输入金额")
        val amountSize = AbsoluteSizeSpan(16, true)
        amountText.setSpan(amountSize, 0, amountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        etAmount.hint = SpannedString(amountText)

        etPercent.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) { //获得焦点
                    // The cursor move is posted 60 ms later rather than done at once, so it runs
                    // on a later pass of the message loop after focus is gained and lands at the
                    // end of the existing text.
                    Handler().postDelayed({ etPercent.setSelection(etPercent.length()) }, 60)
                }
            }
        }

        etAmount.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) { //获得焦点
                    Handler().postDelayed({ etAmount.setSelection(etAmount.length()) }, 60)
                }
            }
        }

        etPercent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The percent is limited to three decimals; the amount watcher below limits it to
                // two.
                setEditViewDigitNum(s, etPercent, 3)//输入小数位数
            }

            override fun afterTextChanged(s: Editable) {
                // Reads data again from both fields, so the listener always gets the current pair,
                // not just the field that changed.
                mOnChangeListener?.onChange(data)
            }
        })

        etAmount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setEditViewDigitNum(s, etAmount, 2)//输入小数位数
            }

            override fun afterTextChanged(s: Editable) {
                mOnChangeListener?.onChange(data)
            }
        })

    }

    fun setPercentLabel(label: String) {
        tvPercentLabel.setText(label)
    }

    /**
     * [TYPE_ALL] 百分比 + 固定金额
     * [TYPE_PERCENT] 百分比
     */
    fun setType(type: Int) {
        // Values other than the two constants only update mType and leave the views as they are.
        mType = type
        when (type) {
            TYPE_ALL -> {
                tvPercentUnit.setText("% + 固定金额")
                etAmount.isVisible(true)
                tvAmountUnit.isVisible(true)
            }
            TYPE_PERCENT -> {
                tvPercentUnit.setText("%")
                etAmount.isVisible(false)
                tvAmountUnit.isVisible(false)
            }
        }
    }

    fun setOnChangeListener(onChangeListener: OnChangeListener?) {
        this.mOnChangeListener = onChangeListener
    }

    /**
     * 重置百分比和金额
     */
    fun resetView() {
        // Both clears go through the text watchers, so the listener is notified twice.
        etAmount.setText("")
        etPercent.setText("")
    }

    //百分比和金额是否为空
    fun isEmpty(): Boolean
        = if (etPercent.text.isNullOrEmpty() && etAmount.text.isNullOrEmpty()) {
            true
        } else if (etPercent.text.isNullOrEmpty() || etPercent.text.toString().toAmountLong() == 0L) {
            // With percent blank or converting to 0L, the answer rests on the amount alone:
            // percent "0" with amount "" gives true, while any non-zero percent falls to the final
            // branch and gives false.
            etAmount.text.isNullOrEmpty() || etAmount.text.toString().toAmountLong() == 0L
        } else {
            false
        }

    //百分比是否为空
    fun isPercentEmpty(): Boolean
        = if (etPercent.text.isNullOrEmpty()) {
            true
        } else {
            etPercent.text.toString().toAmountLong() == 0L
        }

    private fun setEditViewDigitNum(s: CharSequence, edittext: EditText, DigitNum: Int) {
        var s = s.toString()
        // Cuts digits past DigitNum decimals: with DigitNum 3, "1.2345" has lastIndex 5 and the
        // dot at 1, so 5 - 1 = 4 > 3, and it keeps the first 1 + 3 + 1 = 5 characters, "1.234".
        if (s.contains(".") && s.lastIndex - s.indexOf(".") > DigitNum) {
            s = s.subSequence(0, s.indexOf(".") + DigitNum + 1).toString()
            // setText inside onTextChanged re-enters this watcher with the trimmed text, which no
            // longer matches, so the recursion stops after one round.
            edittext.setText(s)
            edittext.setSelection(s.length)

        }
        // substring(0) is the whole trimmed string, so only a lone dot matches; it becomes "0."
        // with the cursor after it.
        if (s.trim().substring(0) == ".") {
            s = "0$s"
            edittext.setText(s)
            edittext.setSelection(2)
        }

        // A leading zero followed by anything but a dot is cut back to "0", so "05" becomes "0"
        // while "0.5" is kept.
        if (s.startsWith("0")) {
            if (s.trim().length > 1) {
                val substring = s.substring(1, 2)
                if (substring != ".") {
                    edittext.setText(s.subSequence(0, 1))
                    edittext.setSelection(1)
                }
            }
        }
    }

    /**
     * Both members are nullable: percent is null for blank or unparsable text, and amount is
     * whatever toAmountLong returns.
     */
    data class PercentAndAmount(val percent: BigDecimal? = null, val amount: Long? = null)

    interface OnChangeListener {
        fun onChange(percentAndAmount: PercentAndAmount)
    }

    companion object {

        const val TYPE_ALL = 0
        const val TYPE_PERCENT = 1
    }
}
