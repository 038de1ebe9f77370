/*
 * A fixed one-row ListView adapter: getCount reports a single row, drawn as an empty View created
 * anew on every getView call, with a new plain Object as its item.
 */
package com.evrivo.agent.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class ListviewAdapter(private val mContext: Context) : BaseAdapter() {
    override fun getItem(position: Int): Any? = Any()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = View(mContext)

    override fun getCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()
}
