/*
 * Full-screen dialog that shows a sequence of guide images, one per tap, and closes after the
 * last. A Builder holds two image lists and a dismiss listener; create() hands the builder to a
 * new fragment, onCreate picks the list that matches the screen's aspect ratio, and onViewCreated
 * shows the first image and advances index on each tap. show adds the fragment through a
 * transaction commit that allows state loss, using the normal show only if that throws.
 */
package com.quavanor.mobile.widget

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.quavanor.mobile.R
import com.quavanor.mobile.utils.AndroidUtils

class GuideDialogFragment : DialogFragment() {
    /**
     * Set only by Builder.create; a fragment made any other way keeps it null, so resArray stays
     * null and the dialog dismisses itself in onViewCreated.
     */
    private var builder: Builder? = null
    private var resArray: List<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        // Screens taller than 16:9 use the 18:9 images
        var isBangSreen = false
        val ratio = AndroidUtils.getScreenAspectRatio(activity)
        // For example, a ratio of 2.0 exceeds 16/9 (about 1.78) and picks resArray18v9.
        if (ratio > 16f / 9) {
            isBangSreen = true
        }

        if (isBangSreen) {
            resArray = builder?.resArray18v9
        } else {
            resArray = builder?.resArray16v9
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_guide_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty list logs an error and dismisses before any image is shown.
        if (resArray == null || resArray?.size == 0) {
            Log.e("GuideDialogFragment", "数据源为空")
            dismiss()
            return
        }
        requireView().findViewById<ImageView>(R.id.iv_guide).setImageResource(resArray!![0])

        requireView().findViewById<ImageView>(R.id.iv_guide)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // With three images, taps at index 0 and 1 show images 1 and 2; the tap at
                        // index 2 dismisses and notifies the listener.
                        if (index != resArray!!.size - 1) {
                            requireView().findViewById<ImageView>(R.id.iv_guide)
                                    .setImageResource(resArray!![index + 1])
                        } else {
                            // Reset to -1 and then incremented below, so index ends at 0 after
                            // dismissal.
                            index = -1
                            dismissAllowingStateLoss()
                            builder?.onGuideDismissListener?.onGuideDismiss()
                        }
                        index++
                    }
                })
    }


    /**
     * Position in resArray of the image currently shown.
     */
    private var index = 0
    class Builder {
        var resArray16v9: List<Int>? = null
            private set
        var resArray18v9: List<Int>? = null
            private set
        var onGuideDismissListener: onGuideDismissListener? = null
            private set
        /**
         * Either list may be null; the one chosen in onCreate must be non-null and non-empty for
         * the dialog to stay open.
         */
        fun setData(resArray16v9: List<Int>?, resArray18v9: List<Int>?): Builder {
            this.resArray16v9 = resArray16v9
            this.resArray18v9 = resArray18v9
            return this
        }

        fun setOnGuideDismissListener(listener: onGuideDismissListener?): Builder {
            onGuideDismissListener = listener
            return this
        }

        /**
         * Each call returns a new fragment that keeps a reference to this builder, so builder
         * changes made before that fragment's onCreate runs are seen by it.
         */
        fun create(): GuideDialogFragment {
            val dialog = GuideDialogFragment()
            dialog.builder = this
            return dialog
        }
    }

    interface onGuideDismissListener {
        fun onGuideDismiss()
    }

    // Adds the fragment with a state-loss tolerant commit; falls back to the default show on failure
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment")
            val obj = dialogFragmentClass.getConstructor().newInstance()
            var field = dialogFragmentClass.getDeclaredField("mDismissed")
            field.setAccessible(true)
            field.set(obj, false)
            field = dialogFragmentClass.getDeclaredField("mShownByMe")
            field.setAccessible(true)
            field.set(obj, false)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            super.show(manager, tag)
        }

    }
}
