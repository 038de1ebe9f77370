/*
 * Lets the user tap rows to add or remove them from a shared selection, where each row is keyed by
 * a Long id that the subclass extracts. convert marks the select view from the current id list. It
 * then wires the row click to toggle that id and report the whole list to the listener, and
 * finally hands the row to the subclass for its own binding.
 */
package com.evrivo.main.ui.tim.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.ui.tim.adapter.iface.ISelectListCallback
import com.evrivo.main.ui.tim.adapter.iface.OnSelectListener

abstract class BaseImRecommendAdapter<T>(layoutId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutId),
        ISelectListCallback {

    private var selectIdArray = ArrayList<Long>()
    private var onSelectListener: OnSelectListener? = null

    override fun convert(helper: BaseViewHolder, item: T) {
        // Recomputed on every bind, so a recycled row never keeps the previous item's selected
        // state.
        getSelectView(helper).isSelected = selectIdArray.contains(getId(item))
        helper.itemView.setOnClickListener {
            if (selectIdArray.contains(getId(item))) {
                getSelectView(helper).isSelected = false
                selectIdArray.remove(getId(item))
            } else {
                getSelectView(helper).isSelected = true
                selectIdArray.add(getId(item))
            }
            onSelectListener?.onSelect(selectIdArray)
        }
        initItemView(helper, item)
    }

    abstract fun initItemView(helper: BaseViewHolder, item: T)

    abstract fun getSelectView(helper: BaseViewHolder): View

    abstract fun getId(item: T): Long


    override fun setOnSelectListener(onSelectListener: OnSelectListener?) {
        this.onSelectListener = onSelectListener
    }

    override fun getSelectIds(): MutableList<Long> {
        // Returns the live list, not a copy, so changes made through it alter the selection
        // itself.
        return selectIdArray
    }
}
