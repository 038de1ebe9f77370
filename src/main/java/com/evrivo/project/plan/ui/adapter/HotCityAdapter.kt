/*
 * Shows a grid of city names as TextViews, each styled from its CityInfo's isSelect flag. A tap
 * flips that flag on the CityInfo object itself, so the selection lives in the list that was
 * passed in, and callers read the picked cities from that list.
 */
package com.evrivo.project.plan.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.entity.CityInfo

/**
 * The city grid of one province in the plan's city picker: tapping a city picks or unpicks it.
 */
class HotCityAdapter(private val context: Context, private val cities: List<CityInfo>?) : BaseAdapter() {

    /**
     * A null list gives an empty grid. getItem is only reached for positions below this count.
     */
    override fun getCount(): Int = cities?.size ?: 0

    override fun getItem(position: Int): CityInfo = cities!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView is reused as it is. A new one gets 8 dp of vertical padding, which
        // is 16 px at density 2.
        val textView = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
        }
        val city = getItem(position)
        textView.text = city.cityName
        showSelected(textView, city.isSelect)
        // The click listener is set again on every bind, so a recycled view always toggles the
        // city it currently shows.
        textView.setOnClickListener {
            city.isSelect = !city.isSelect
            showSelected(textView, city.isSelect)
        }
        return textView
    }

    private fun showSelected(textView: TextView, selected: Boolean) {
        if (selected) {
            textView.setBackgroundResource(R.drawable.rect_solid_blue_r2)
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setBackgroundResource(R.drawable.rect_stroke_ccc_r2)
            textView.setTextColor(Color.parseColor("#333333"))
        }
    }
}
