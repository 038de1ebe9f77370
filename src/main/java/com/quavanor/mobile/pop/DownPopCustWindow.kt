/*
 * init replaces the container's content with the caller's view, so calling it again swaps the
 * content, and a click on the root view dismisses the window. The view must not already have a
 * parent, or addView throws.
 */
package com.quavanor.mobile.pop

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.quavanor.mobile.R

/**
 * The drop-down of DownPopupWindow with content given by the caller; tapping outside the content
 * closes it.
 */
class DownPopCustWindow(context: Context) : BasePopupBuyWindow(context) {
    override fun getLayoutId(): Int {
        return R.layout.layout_down_pop_cust
    }

    fun init(content: View) {
        val container = contentView.findViewById(R.id.content_container) as FrameLayout
        container.removeAllViews()
        container.addView(content)
        contentView.setOnClickListener { dismiss() }
    }
}
