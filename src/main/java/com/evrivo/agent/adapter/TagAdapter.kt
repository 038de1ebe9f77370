/*
 * List adapter that binds each string of a mutable list to a text view in an inflated tag row.
 */
package com.evrivo.agent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evrivo.agent.R

/**
 * Shows each text as a tag row; the map's bottom sheet uses it under its header.
 */
class TagAdapter(context: Context, private val tags: MutableList<String>) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = tags.size

    override fun getItem(position: Int): Any = tags[position]

    /**
     * Ids are positions, so they shift when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused and only gets new text; a row is inflated only when none is
        // passed in.
        val view = convertView ?: inflater.inflate(R.layout.layout_item_tag_stroke, parent, false)
        view.findViewById<TextView>(R.id.tvTag).text = tags[position]
        return view
    }
}
