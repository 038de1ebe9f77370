/*
 * Shows a popup with a single red "删除" text as a dropdown below an anchor view. The text view is
 * built once as a field, and init makes it the popup's content. setOnClickListener wraps the
 * caller's listener so the popup closes before that listener runs. show moves the caller's
 * horizontal offset left by offsetX.
 */
package com.evrivo.project.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evrivo.project.R

/**
 * The "删除" menu that the business plan screens drop below their title bar's menu icon.
 * offsetX moves it further left, for an anchor that is not the rightmost icon.
 */
class DeletePlanPopWindow(context: Context, private val offsetX: Int = 0) : PopupWindow(context) {

    private val tvDelete = TextView(context).apply {
        text = "删除"
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#EF3929"))
        setBackgroundResource(R.drawable.rect_stroke_ccc_r2)
        // Converts 12dp to pixels; at density 3 this gives 36px of vertical padding and 72px of
        // horizontal padding.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    init {
        contentView = tvDelete
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable and touchable outside, with a transparent background drawable set, lets
        // a tap outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The listener runs once the menu has closed.
     */
    fun setOnClickListener(listener: View.OnClickListener): DeletePlanPopWindow {
        tvDelete.setOnClickListener {
            dismiss()
            listener.onClick(it)
        }
        return this
    }

    fun show(anchor: View, xoff: Int, yoff: Int) {
        // Subtracts offsetX from the caller's offset, so xoff 0 with offsetX 40 opens the popup
        // 40px further left.
        showAsDropDown(anchor, xoff - offsetX, yoff)
    }
}
