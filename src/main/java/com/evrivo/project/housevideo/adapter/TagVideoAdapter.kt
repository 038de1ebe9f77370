/*
 * Feeds a fixed tag list to a grid as centred TextView cells, with each position doubling as the
 * item id. A cell's look comes only from the tag's isChiose flag at bind time, so a changed flag
 * shows once the grid rebinds that cell.
 */
package com.evrivo.project.housevideo.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evrivo.project.R
import com.quavanor.mobile.entities.HouseVideoTag

/**
 * The tag grid of the house video form: one cell per tag, the chosen one highlighted.
 */
class TagVideoAdapter(private val context: Context, private val data: List<HouseVideoTag>) : BaseAdapter() {

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): HouseVideoTag = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val textView = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            // Eight dp turned into pixels and truncated, e.g. 8 × density 2.75 = 22 px.
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
        }
        val tag = data[position]
        textView.text = tag.videoTagName
        // Both branches set background and text colour, so a recycled cell never keeps the
        // previous tag's look.
        if (tag.isChiose) {
            textView.setBackgroundResource(R.drawable.rect_solid_blue_r2)
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setBackgroundResource(R.drawable.rect_stroke_ccc_r2)
            textView.setTextColor(Color.parseColor("#333333"))
        }
        return textView
    }
}
