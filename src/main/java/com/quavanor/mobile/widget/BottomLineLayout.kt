/*
 * Horizontal LinearLayout that inflates the bottom-line layout into itself, centers its content
 * and adds equal top and bottom padding of 20dp converted to pixels.
 */
package com.quavanor.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.quavanor.mobile.R
import com.quavanor.mobile.utils.AndroidUtils

class BottomLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated views straight to this layout.
        View.inflate(context, R.layout.layout_bottom_line, this)
        gravity = Gravity.CENTER
        setPadding(0, AndroidUtils.dip2px(context, 20f), 0, AndroidUtils.dip2px(context, 20f))
    }
}
