/*
 * Shows a list of strings as full-width, single-choice rows, with at most one row highlighted by
 * blue text and a tick. Tapping a row stores its index, rebinds every row, and then reports the
 * index to the listener set through setSelectListener.
 */
package com.evrivo.project.husecircle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrivo.project.R
import com.quavanor.mobile.utils.AndroidUtils

class FilterListAdapter constructor(var mData : List<String>, var mContext : Context) : RecyclerView.Adapter<FilterListAdapter.FilterListViewHolder>(){
    /**
     * Index of the highlighted row; null means nothing is selected, so every row binds in the
     * plain grey style.
     */
    var mSelectItem : Int? = null
    var mListener : onSelectListener? = null
    interface onSelectListener{
        fun onSelect(selectIndex: Int)
    }

    class FilterListViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterListViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_filter_list, null)

        return  FilterListViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return  mData.size
    }

    override fun onBindViewHolder(holder: FilterListViewHolder, position: Int) {
        val data = mData[position]
        // Each bind forces the container to the screen's full pixel width and a height of 49dp,
        // whatever the layout file declares.
        var layoutParams = holder.itemView.findViewById<LinearLayout>(R.id.ll_container).layoutParams as LinearLayout.LayoutParams
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        layoutParams.height = AndroidUtils.dip2px(mContext,49F)
        holder.itemView.findViewById<LinearLayout>(R.id.ll_container).layoutParams = layoutParams
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = data
        // The selection is stored before the listener fires, so a listener that reads mSelectItem
        // already sees the tapped index.
        holder.itemView.findViewById<LinearLayout>(R.id.rl_type).setOnClickListener {
            setSelect(position)
            mListener?.onSelect(position)
        }
        if(mSelectItem != null && mSelectItem == position){
            holder.itemView.findViewById<TextView>(R.id.tv_type).setTextColor(0xFF108EE9.toInt())
            holder.itemView.findViewById<ImageView>(R.id.iv_tick).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_type).setTextColor(0xFF212121.toInt())
            holder.itemView.findViewById<ImageView>(R.id.iv_tick).visibility = View.GONE
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which is how the previously selected row loses its
     * tick and blue text.
     */
    fun setSelect(index: Int){
        mSelectItem  = index
        notifyDataSetChanged()
    }
    fun setSelectListener(listener : onSelectListener){
        this.mListener = listener
    }
}
