/*
 * Shows a monthly receivable-amount summary as a vertical block inflated from
 * main_layout_finance_info. Callers fill it with updateView, clear it with updateWithNoData and
 * relabel the total row with updateTitle. Each of these looks up its rows by id on every call, so
 * the inflate in init must have run first and the layout must hold all nine ids.
 */
package com.evrivo.main.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.main.R
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.report.RecvMonthTotalOutput

class FinanceInfoLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attr, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated rows directly to this LinearLayout, so
        // the orientation set next lays them out.
        inflate(context, R.layout.main_layout_finance_info, this)
        orientation = VERTICAL
    }

    fun updateView(output: RecvMonthTotalOutput?) {
        // A null output falls back to a default-constructed RecvMonthTotalOutput, so every row is
        // overwritten with whatever its default amounts format to instead of keeping the previous
        // values.
        val data = output ?: RecvMonthTotalOutput()
        // The three NameValueLayout rows get only the formatted amount plus a fixed unit suffix,
        // and their names are left untouched.
        findViewById<NameValueLayout>(R.id.nvRecvTotalAmount).apply {
            setValue(data.recvTotalAmount.toBigAmountString() + "\u4e07\u5143")
        }

        findViewById<NameValueLayout>(R.id.nvRecvCustAmount).apply {
            setValue(data.recvCustAmount.toBigAmountString() + "\u4e07\u5143")
        }

        findViewById<NameValueLayout>(R.id.nvRecvDevAmount).apply {
            setValue(data.recvDevAmount.toBigAmountString() + "\u4e07\u5143")
        }

        // The remaining six rows are plain TextViews whose whole text, label included, is rebuilt
        // on each call.
        findViewById<TextView>(R.id.nvRecvDevBaseAmount).apply {
            text = "开发商基本佣金: ${data.recvDevBaseAmount.toBigAmountString()}万元"
        }

        findViewById<TextView>(R.id.nvRecvIncrementAmount).apply {
            text = "开发商跳点佣金: ${data.recvIncrementAmount.toBigAmountString()}万元"
        }

        findViewById<TextView>(R.id.nvAwardAmount).apply {
            text = "开发商奖励:  ${data.awardAmount.toBigAmountString()}万元"
        }

        findViewById<TextView>(R.id.nvMonthFeeAmount).apply {
            text = "开发商月费:  ${data.monthFeeAmount.toBigAmountString()}万元"
        }

        findViewById<TextView>(R.id.nvUnderwritingPremiumAmount).apply {
            text = "包销溢价:  ${data.underwritingPremiumAmount.toBigAmountString()}万元"

        }

        findViewById<TextView>(R.id.nvOther).apply {
            text = "其他:  ${data.other.toBigAmountString()}万元"
        }
    }

    /**
     * Empties the three headline values and puts "--" after each breakdown label; a name set by
     * updateTitle is kept.
     */
    fun updateWithNoData() {
        findViewById<NameValueLayout>(R.id.nvRecvTotalAmount).setValue("")
        findViewById<NameValueLayout>(R.id.nvRecvCustAmount).setValue("")
        findViewById<NameValueLayout>(R.id.nvRecvDevAmount).setValue("")
        findViewById<TextView>(R.id.nvRecvDevBaseAmount).text = "开发商基本佣金: --"
        findViewById<TextView>(R.id.nvRecvIncrementAmount).text = "开发商跳点佣金: --"
        findViewById<TextView>(R.id.nvAwardAmount).text = "开发商奖励: --"
        findViewById<TextView>(R.id.nvMonthFeeAmount).text = "开发商月费: --"
        findViewById<TextView>(R.id.nvUnderwritingPremiumAmount).text = "包销溢价: --"
        findViewById<TextView>(R.id.nvOther).text = "其他: --"
    }

    /**
     * Only the total row's name changes, and neither updateView nor updateWithNoData resets it.
     */
    fun updateTitle(title: String) {
        findViewById<NameValueLayout>(R.id.nvRecvTotalAmount).apply {
            setName(title)
        }
    }
}
