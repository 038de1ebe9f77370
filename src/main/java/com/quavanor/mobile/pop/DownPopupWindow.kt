/*
 * Pop-up that shows one tip line over a dimmed screen. init must be called with the text before
 * showing; it wires the tip to forward its click to the listener given to the base class and then
 * dismiss, while a tap on the container only dismisses. show adds a translucent black layer to the
 * Activity's root overlay, and dismiss clears that overlay, so every show should be paired with a
 * dismiss.
 */
package com.quavanor.mobile.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import com.quavanor.mobile.R
import com.quavanor.mobile.widget.FontIconView

class DownPopupWindow(context: Context, onclickListener: View.OnClickListener) : BasePopupBuyWindow(context, onclickListener) {
    override fun getLayoutId(): Int {
        return R.layout.layout_down_pop
    }

    fun init(content: String) {
        val tvTip = contentView.findViewById(R.id.tvTip) as FontIconView
        tvTip.text = content
        tvTip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Forwards the tip view itself as the clicked view. clickListener is optional.
                clickListener?.onClick(tvTip)
                dismiss()
            }


        })
        val viewById = contentView.findViewById(R.id.content_container) as View
        viewById.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }

        })
    }

    override fun show(v: View?, x: Int, y: Int) {
        applyDim(0.18f)
        super.show(v, x, y)
    }

    override fun dismiss() {
        clearDim()
        super.dismiss()
    }

    /**
     * Has no effect unless the context is an Activity.
     */
    private fun applyDim(dimAmount: Float) {
        if (context is Activity) {
            val window = (context as Activity).window
            val decorView = window.decorView
            val rootView = decorView.rootView as ViewGroup
            val dimDrawable = ColorDrawable(Color.BLACK)
            // The bounds are fixed to the root's size at the moment of the call.
            dimDrawable.setBounds(0, 0, rootView.width, rootView.height)
            // Converts the fraction to an alpha value. For example, 0.18 × 255 = 45.9, which
            // truncates to 45.
            dimDrawable.alpha = (dimAmount * 255f).toInt()
            rootView.overlay.add(dimDrawable)
        }
    }

    private fun clearDim() {
        if (context is Activity) {
            val window = (context as Activity).window
            val decorView = window.decorView
            val rootView = decorView.rootView as ViewGroup
            // clear removes every drawable in the root overlay, not only the dim layer.
            rootView.overlay.clear()
        }
    }
}
