/*
 * A row view that inflates layout_two_line_item into itself, showing an icon, a title, a hint and
 * a value, with 12dp padding at top and bottom and none at the sides. updateView fills every
 * field, while setValue changes only the value text.
 */
package com.quavanor.mobile.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavanor.mobile.R
import com.quavanor.mobile.utils.dip2px

class TwoLineItemLayout : RelativeLayout {
    /**
     * Every constructor repeats the same inflate and padding, so the row looks the same whether it
     * is built in code or from XML.
     */
    constructor(context: Context?) : super(context) {
        inflate(getContext(), R.layout.layout_two_line_item, this)
        val padding = dip2px(getContext(), 12f)
        setPadding(0, padding, 0, dip2px(getContext(), 12f))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_two_line_item, this)
        val padding = dip2px(getContext(), 12f)
        setPadding(0, padding, 0, dip2px(getContext(), 12f))

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.layout_two_line_item, this)
        val padding = dip2px(getContext(), 12f)
        setPadding(0, padding, 0, dip2px(getContext(), 12f))
    }

    /**
     * value falls back to the placeholder "--" when the caller leaves it out.
     */
    fun updateView(name: String, iconRes: Int, hint: String, value: String = "--") {
        findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRes)
        findViewById<TextView>(R.id.tvTitle).text = name
        findViewById<TextView>(R.id.tvHint).text = hint
        findViewById<TextView>(R.id.tvValue).text = value
    }

    fun setValue(value: String) {
        findViewById<TextView>(R.id.tvValue).text = value
    }
}
