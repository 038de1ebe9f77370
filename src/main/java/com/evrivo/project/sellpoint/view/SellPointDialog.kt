/*
 * Shows selling-point tags in a three-column grid inside a dialog and collects the tags the user
 * checks as SellPointInfo entries. A Builder gathers the tags, a selection size and the confirm
 * listener, and create() gives that same Builder to the new dialog, which reads it once its view
 * exists. Each check or uncheck reported by the grid adapter adds or removes an entry in mData.
 * Submit hands mData to the listener, Cancel unchecks the tags added here, and both close the
 * dialog.
 */
package com.evrivo.project.sellpoint.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrivo.project.R
import com.evrivo.project.entity.SellPointInfo
import com.evrivo.project.entity.SellPointTagInfo
import com.quavanor.mobile.dialog.BaseDialogFragment

class SellPointDialog:BaseDialogFragment(){
    /**
     * Starts empty for each dialog and holds one entry per tag checked in it, in checking order;
     * checking A, then B, then unchecking A leaves [B].
     */
    private var mData: ArrayList<SellPointInfo> = arrayListOf()

    interface OnSelectListener{
        fun onSelect(mList:ArrayList<SellPointInfo>)
    }

    /**
     * Set only by Builder.create(); while null the grid is not set up and Submit calls no
     * listener.
     */
    private var builder: Builder? = null

    class Builder(internal var context: Context) {
        internal var confirmListener: OnSelectListener? = null
        internal var sellTagList: ArrayList<SellPointTagInfo> = arrayListOf()
        internal var gravity = Gravity.CENTER
        internal var title:String? = null
        internal var selectSize:Int = 0

        fun setTitle(title:String?):Builder{
            this.title = title
            return this
        }

        fun setSelectSize(selectSize:Int):Builder{
            this.selectSize = selectSize
            return this
        }

        /**
         * Stores the caller's list itself, so isChecked changes made on its tags in the dialog are
         * seen by the caller.
         */
        fun initSellTagList(sellTagList:ArrayList<SellPointTagInfo>):Builder{
            this.sellTagList = sellTagList
            return this
        }

        fun  setGravity(gravity:Int):Builder{
            this.gravity = gravity
            return this
        }

        fun setOnConfirmListener(listener:OnSelectListener):Builder{
            this.confirmListener = listener
            return this
        }

        /**
         * Nothing is copied into the dialog; its fields are read in onViewCreated, so changes made
         * to this Builder before then still apply.
         */
        fun create(): SellPointDialog {
            val dialog = SellPointDialog()
            dialog.builder = this
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super.onCreateDialog builds the Dialog, or it is not
        // applied.
        super.setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sell_point_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder != null){
            val gridLayoutManager = GridLayoutManager(activity as Context, 3)
            requireView().findViewById<RecyclerView>(R.id.rv_theme).layoutManager = gridLayoutManager
            val buttonBeans: MutableList<SellPointTagInfo> = ArrayList()
            // A new list, but it holds the same tag objects as the Builder's list, so a tag's
            // isChecked is one value shared by the grid and the Cancel handler.
            buttonBeans.addAll(builder?.sellTagList!!)
            // 0xFF… literals exceed Int.MAX_VALUE and are typed Long; toInt() keeps the same 32
            // ARGB bits.
            val themeAdapter = SellPointButtonAdapter(
                    buttonBeans, R.drawable.bg_house_circle_theme_grid_normal,  //item通常状态
                    0xFF212121.toInt(),  //文本通常状态
                    R.drawable.bg_house_circle_theme_grid_select,  //item选择状态
                    0xFF108EE9.toInt() //文本选择状态
            )
            themeAdapter.selectSize = builder?.selectSize!!
            requireView().findViewById<RecyclerView>(R.id.rv_theme).adapter = themeAdapter
            themeAdapter.setOnSelectListener(object :SellPointButtonAdapter.onSelectListener{
                override fun onSelect(info: SellPointTagInfo) {
                    // isChecked is the tag's state after the tap: false removes its entry, true
                    // adds a new one.
                    if (!info.isChecked){
                        mData.forEach {

                            if (it.sellingPointTagId == info.sellingPointTagId){
                                mData.remove(it)
                                // Because forEach is inline, this leaves onSelect itself, so the
                                // list is not walked further after the removal and only the first
                                // matching entry goes.
                                return
                            }
                        }

                    }else{
                        val bean = SellPointInfo(info.sellingPointTagId,info.sellingPointTagName,info.desc)
                        bean.isEdit = true
                        mData.add(bean)
                    }
                }

            })
        }
        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (builder != null){
                    // The listener gets the live mData list, not a copy.
                    builder!!.confirmListener?.onSelect(mData)
                }
                // Closes the dialog even if the host's state is already saved, where dismiss would
                // throw.
                dismissAllowingStateLoss()
            }
        })
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(object :View.OnClickListener{
            // Only tags with an entry in mData, the ones checked during this dialog, are reset.
            override fun onClick(v: View?) {
                // Nothing is returned, so the tags checked here are unchecked again.
                builder?.sellTagList?.forEach { tag -> if (mData.any { it.sellingPointTagId == tag.sellingPointTagId }) tag.isChecked = false }
                dismissAllowingStateLoss()
            }
        })
    }
}
