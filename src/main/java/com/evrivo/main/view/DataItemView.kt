/*
 * Inflates a data row with label, amount, unit and percent texts into this RelativeLayout and sets
 * its vertical padding when it is built. Callers fill it through updateView, which shows
 * placeholders for missing values and can recolor the amount and unit.
 */
package com.evrivo.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import com.evrivo.main.R
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import kotlinx.android.synthetic.main.layout_card_data_num_item.view.*

class DataItemView(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs) {

    init {
        View.inflate(context, R.layout.layout_card_data_num_item, this)
        // The top padding is 10dp and the bottom padding is 12dp, both converted to pixels for the
        // current screen density.
        setPadding(0, context.dip2px(10f), 0, context.dip2px(12f))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    private fun initViews() {

    }

    /**
     * 更新View
     * @param textColor 颜色资源，不大于0时不修改颜色
     */
    fun updateView(name: String?, value: String?, unit: String? = null, percentStr: String? = null, @ColorRes textColor: Int = -1) {
        tvDataLabel.text = name ?: "--"
        // A null value shows "--" and clears the unit, so a unit never appears next to a missing
        // amount.
        if (value == null) {
            tvDataAmount.asNumberFont().text = "--"
            tvDataUnit.text = ""
        } else {
            tvDataAmount.asNumberFont().text = value
            tvDataUnit.text = unit ?: ""
        }
        tvDataPercent.text = percentStr ?: ""
        // The default of -1, and also 0, keeps the current colors. Only a positive resource id
        // recolors the amount and unit; the label and percent keep their colors.
        if (textColor > 0) {
            tvDataAmount.setTextColor(context.getResColor(textColor))
            tvDataUnit.setTextColor(context.getResColor(textColor))
        }

    }
}
