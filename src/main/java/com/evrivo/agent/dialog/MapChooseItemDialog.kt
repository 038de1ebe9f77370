/*
 * Bottom sheet that lists FilterInfo options and lets the user pick one. Callers configure it
 * before showing it: setKeyValues fills the list, while setTitle, setDefult and setSelectValue
 * store values that onViewCreated hands to a MapChooseItemAdapter built over that same list.
 * Tapping a row child records its showName, reports the FilterInfo to the listener and dismisses
 * the dialog. The cancel button only dismisses it.
 */
package com.evrivo.agent.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evrivo.agent.R
import com.evrivo.agent.entity.FilterInfo
import com.evrivo.project.ui.adapter.MapChooseItemAdapter

class MapChooseItemDialog : DialogFragment() {
    /**
     * The adapter is built over this list, so setKeyValues clears and refills it in place instead
     * of replacing it.
     */
    private val mData = mutableListOf<FilterInfo>()
    private var title: String? = null
    private var mChooseItemAdapter: MapChooseItemAdapter? = null
    private var listener:OnDialogItemClickListener? = null
    /**
     * Empty until setSelectValue or a tap sets it. It is passed to the adapter only when the view
     * is built.
     */
    private var selectName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the bottom style applies.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom)
    }

    fun setOnItemClickListener(l: OnDialogItemClickListener) {
        listener = l
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.map_dialog_choose_item, container, false)
        val params = WindowManager.LayoutParams()
        // DialogFragment creates the dialog before onCreateView, so it exists here.
        val window = dialog!!.window
        params.copyFrom(window!!.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "选择" when setTitle was not called.
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title ?: "选择"
        view?.findViewById<RecyclerView>(R.id.rvChooseItems)?.layoutManager = LinearLayoutManager(context)
        mChooseItemAdapter = MapChooseItemAdapter(mData)
        view?.findViewById<RecyclerView>(R.id.rvChooseItems)?.adapter = mChooseItemAdapter
        // isDefult and selectName are read only here, so setDefult and setSelectValue calls made
        // after the view exists do not reach the list.
        mChooseItemAdapter!!.setDefult(isDefult)
        mChooseItemAdapter!!.setSelectValue(selectName)
        view?.findViewById<RecyclerView>(R.id.rvChooseItems)?.addItemDecoration(LineItemDecoration(context,15f))
        // item点击事件
        view?.findViewById<RecyclerView>(R.id.rvChooseItems)?.addOnItemTouchListener(object : OnItemChildClickListener(){
            // The position indexes mData directly because it is the adapter's backing list.
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                selectName = mData[position].showName
                listener?.onItemSelect(mData[position])
                // Dismisses even if the fragment state has already been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
        })

        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun setTitle(title:String){
        this.title = title
    }
    /**
     * Defaults to true when setDefult is never called.
     */
    private var isDefult = true

    fun setKeyValues(datas:List<FilterInfo>){
        mData.clear()
        mData.addAll(datas)
    }
    fun setDefult(isDef:Boolean){
        isDefult = isDef
    }
    fun setSelectValue(select:String){
        selectName = select
    }

    interface OnDialogItemClickListener{
        fun onItemSelect(keyValue: FilterInfo)
    }
}
