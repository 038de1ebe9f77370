/*
 * Drop-down list that shows KeyValue choices next to an anchor view group and reports the chosen
 * item. Builder holds all the state: the data, the selected and default values, the listener,
 * isFull and the adapter that initViews creates. The window reads that state through b. show
 * highlights the anchor's children, and dismiss restores them. A tap on an item stores its value
 * in the builder, redraws the adapter, notifies the listener and dismisses the window. Several
 * windows built from one builder share the same selection.
 */
package com.quavanor.mobile.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.ui.adapter.ChooseItemPopAdapter
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.MaxHeightRecyclerView

open class ChooseItemPopWindow(context: Context?, builder: Builder) : BasePopupBuyWindow(context) {
    /**
     * Declared before the init block, so the property is already set when initViews runs.
     */
    var b: Builder? = builder

    override fun getLayoutId(): Int {
        return R.layout.dialog_choose_item
    }

    init {
        initViews()
    }

    /**
     * Its initializer runs after init. The caller must assign it before show, or the highlight
     * loops find no children.
     */
    var anchorView: ViewGroup? = null
    override fun show(v: View?, x: Int, y: Int) {
        // Read again on every show, so a change to the builder after build still applies.
        isFull = b!!.isFull
        super.show(v, x, y)
        val iconState = context.resources.getString(R.string.icon_filter)
        val childCount = anchorView?.childCount ?: 0

        // Marks every TextView child as selected and swaps the filter icon glyph to its "up" form.
        for (i in 0 until childCount) {
            val childAt = anchorView!!.getChildAt(i)
            if (childAt is TextView) {
                childAt.isSelected = true
            }
            Log.e("pop","----${b!!.mSelectValue}--${b!!.defaultValue}")
            if (childAt is FontIconView) {
                if (iconState == childAt.text.toString()) {
                    childAt.text = context.resources.getString(R.string.icon_filter_up)
                }
            }
        }
    }

    /**
     * Undoes the highlighting from show, then closes the window through the base class.
     */
    override fun dismiss() {

        val iconState = context.resources.getString(R.string.icon_filter_up)
        val childCount = anchorView?.childCount ?: 0

        for (i in 0 until childCount) {
            val childAt = anchorView!!.getChildAt(i)
            // Holds whether the child is a TextView. The variable's name has no meaning beyond
            // that.
            val yellow = childAt is TextView
            if (yellow) {
                childAt.isSelected = false
            }

            val isIcon = childAt is FontIconView
            if (isIcon) {
                // Smart-cast so that text can be read and written as FontIconView.
                childAt as FontIconView
                if (iconState == childAt.text.toString()) {
                    childAt.text = context.resources.getString(R.string.icon_filter)
                }
            }

            Log.e("pop1","----${b!!.mSelectValue}--${b!!.defaultValue}")
            // A plain TextView label that is not a FontIconView stays selected when the chosen
            // value differs from the default. For example, with default -1 and value 2 picked, the
            // label stays highlighted. If nothing is picked, both values are -1, so the label is
            // cleared.
            if(yellow&&!isIcon){
                if(b!!.mSelectValue!=b!!.defaultValue){
                    childAt.isSelected = true
                }
            }

        }

        super.dismiss()
    }

    private fun initViews() {
        val color = context.resources.getColor(R.color.cm_pop_bg)
        setBackgroundDrawable(ColorDrawable(color))
        (contentView.findViewById(R.id.rvChooseItems) as MaxHeightRecyclerView).layoutManager = LinearLayoutManager(context)
        (contentView.findViewById(R.id.popFramelayout) as FrameLayout).visibility = View.GONE
        b!!.mChooseItemAdapter = ChooseItemPopAdapter(b!!.mData)
        (contentView.findViewById(R.id.rvChooseItems) as MaxHeightRecyclerView).adapter = b!!.mChooseItemAdapter
        // Adds 100dp of bottom padding below the list, converted to pixels for the device density.
        val dip2px = context.dip2px(100f)
        contentView.setPadding(0, 0, 0, dip2px)
        // Marks the value that was preset on the builder before the first draw.
        b!!.mChooseItemAdapter.setSelectValue(b!!.mSelectValue)
        (contentView.findViewById(R.id.rvChooseItems) as MaxHeightRecyclerView).addItemDecoration(LineItemDecoration(context, 15f))
        contentView.findViewById<MaxHeightRecyclerView>(R.id.rvChooseItems).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position indexes mData, so the stored value comes from the tapped KeyValue.
                b!!.mSelectValue = b!!.mData[position].value
                b!!.mChooseItemAdapter.setSelectValue(b!!.mSelectValue)
                b!!.mChooseItemAdapter.notifyDataSetChanged()
                b!!.listener?.onItemSelect(b!!.mData[position])
                dismiss()
            }

        })

        // Taps on the content area that the list does not consume close the window.
        contentView.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Collects settings with chainable setters. The built window reads and writes these same
     * fields.
     */
    open class Builder(private val context: Context) {

        /**
         * Assigned only when a window is built. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mChooseItemAdapter: ChooseItemPopAdapter
        var mData = mutableListOf<KeyValue>()
        var title: String? = null
        var defaultValue: Int = -1
        /**
         * -1 means no selection, and it matches the default defaultValue.
         */
        var mSelectValue: Int = -1
        var listener: ChooseItemDialog.OnDialogItemClickListener? = null
        var isFull: Boolean = false


        open fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Replaces any earlier items rather than appending to them.
         */
        open fun setKeyValues(datas: List<KeyValue>): Builder {
            mData.clear()
            mData.addAll(datas)
            return this
        }

        /**
         * Pairs each key with its zero-based index, so ["A","B"] becomes ("A",0) and ("B",1).
         */
        open fun setKeys(keys: List<String>): Builder {
            mData.clear()
            val keyValues = keys.mapIndexed { index, s ->
                KeyValue(s, index)
            }
            mData.addAll(keyValues)
            return this
        }

        open fun setSelectValue(select: Int): Builder {
            mSelectValue = select
            return this
        }


        open fun setOnItemClickListener(l: ChooseItemDialog.OnDialogItemClickListener): Builder {
            this.listener = l
            return this
        }

        open fun setDefaultValue(value: Int): Builder {
            this.defaultValue = value
            return this
        }

        open fun isFull(isFull: Boolean): Builder {
            this.isFull = isFull
            return this
        }

        /**
         * Each call creates a new window that shares this builder's fields.
         */
        open fun build(): ChooseItemPopWindow {
            return ChooseItemPopWindow(context, this)
        }
    }
}
