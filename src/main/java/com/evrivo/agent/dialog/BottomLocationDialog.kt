/*
 * Bottom-anchored dialog that shows one MapPropertyEntity: the estate name, the district and
 * section, and the address. The caller passes the entity through updateInfo before the view is
 * created, and onViewCreated reads it once, so a later update appears only when the view is built
 * again. onCreateView stretches the window to full width at the bottom. The address gets a
 * first-line indent equal to the measured district text width plus dip2px(context, 10f).
 */
package com.evrivo.agent.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evrivo.agent.R
import com.evrivo.agent.entity.MapPropertyEntity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.dip2px

class BottomLocationDialog() : DialogFragment() {
    private var mInfo: MapPropertyEntity? = null
    private var inflater: LayoutInflater? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super builds the dialog so that the theme applies to it.
        super.setStyle(STYLE_NO_TITLE,R.style.dialog_bottom)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.agent_dialog_loc_bottom, container, false)
        this.inflater = inflater
        val params = WindowManager.LayoutParams()
        val window = dialog!!.window
        // Starts from the window's current attributes so only width, height and gravity change.
        params.copyFrom(window!!.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no entity was set, the text views keep whatever the layout gives them.
        mInfo?.apply {
            view?.findViewById<TextView>(R.id.tvProjectName)?.text = estateName ?: "--"
            val districtSection = "${districtName ?: "--"} ${sectionName ?: ""}"
            view?.findViewById<TextView>(R.id.tvDistrict)?.text = districtSection
            // Pixel width of the district string as drawn by that view's paint, used below as the
            // address indent.
            val width = view?.findViewById<TextView>(R.id.tvDistrict)?.paint?.measureText(districtSection)?.toInt()
            adjustText(
                context!!,
                view?.findViewById<TextView>(R.id.tvAddr)!!,
                estateAddress ?: "--",
                width!! + dip2px(context!!,10f)
            )
        }

        view?.findViewById<TextView>(R.id.tvAdjust)?.setOnClickListener {
            AndroidUtils.showMsg(context,"校验");
        }
    }

    fun updateInfo(info: MapPropertyEntity) {
        this.mInfo = info
    }

    private fun adjustText(context: Context, textView: TextView, text: String, startPader: Int) {
        val sb = SpannableString(text)
        // 行缩进
        val leadingMarginSpan = LeadingMarginSpan.Standard(startPader, 0)
        // LeadingMarginSpan.Standard(startPader, 0) over the whole text indents only the first
        // line. For example, a 180px district width plus a 30px dip2px result gives a 210px
        // first-line indent, and later lines start at 0.
        sb.setSpan(leadingMarginSpan, 0, sb.length, SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = sb
    }
}
