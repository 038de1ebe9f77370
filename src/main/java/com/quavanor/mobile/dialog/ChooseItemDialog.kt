/*
 * Shows a list of KeyValue options at the bottom of the screen and reports the clicked one to an
 * OnDialogItemClickListener. Callers set the title, options, preselected value and listener before
 * showing. onViewCreated reads those fields once and builds a ChooseItemAdapter over mData itself,
 * so click positions index the same list the setters filled. A click updates selectValue, notifies
 * the listener and closes the dialog unless autoDismiss is false.
 */
package com.quavanor.mobile.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evrivo.project.ui.adapter.ChooseItemAdapter
import com.quavanor.mobile.R
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.widget.MaxHeightRecyclerView

/**
 * 通用选项选择弹窗（底部弹起列表）
 *
 * 使用方法：
 *         setTitle() // 标题(可选)
 *         setKeyValues() / setKeys() // 选项数据
 *         setSelectValue() // 默认选中项(可选)
 *         setOnItemClickListener { } // 点击项操作
 *         setAutoDismiss(false) // 点击后是否自动关闭弹窗
 * @see ChooseItemAdapter
 * @see KeyValue // 用于封装item值(也可以传一个字符串列表)
 */
class ChooseItemDialog: DialogFragment() {

    private lateinit var mChooseItemAdapter: ChooseItemAdapter
    private var title: String? = null
    /**
     * Filled only by setKeyValues or setKeys, and each of them replaces the previous contents
     * rather than appending.
     */
    private val mData: MutableList<KeyValue> = mutableListOf()
    /**
     * Handed to the adapter as the preselection; it stays -1 unless setSelectValue is called or an
     * item is clicked.
     */
    private var selectValue: Int = -1
    /**
     * When false, item clicks only notify the listener and the caller must dismiss; the cancel
     * button ignores this flag.
     */
    var autoDismiss = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the dialog_bottom theme is in place before DialogFragment builds its
        // Dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom)
    }

    interface OnDialogItemClickListener {
        fun  onItemSelect(keyValue: KeyValue)
    }

    private var listener: OnDialogItemClickListener? = null

    fun setOnItemClickListener(l: OnDialogItemClickListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_choose_item, container, false)
        val params = WindowManager.LayoutParams()
        // Copying the current window attributes first means only width, height and gravity change,
        // giving a full-width sheet as tall as its content and pinned to the bottom.
        val window = dialog!!.window!!
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTitle).text = title ?: "选择"
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChooseItems).layoutManager = LinearLayoutManager(context)
        mChooseItemAdapter = ChooseItemAdapter(mData)
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChooseItems).adapter = mChooseItemAdapter
        // The preselection is read only here, so calling setSelectValue after the view exists only
        // updates the field.
        mChooseItemAdapter.setSelectValue(selectValue)
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChooseItems).addItemDecoration(LineItemDecoration(context, 15f))
        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvChooseItems).addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Keeping the clicked value means that if this instance's view is created again,
                // the adapter is preselected with the last clicked item.
                selectValue = mData[position].value
                listener?.onItemSelect(mData[position])
                if (autoDismiss) {
                    dismissAllowingStateLoss()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener{
            dismissAllowingStateLoss()
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * 设置数据
     */
    fun setKeyValues(datas: List<KeyValue>) {
        this.mData.clear()
        this.mData.addAll(datas)
    }

    /**
     * 设置默认数据(String)
     */
    fun setKeys(keys: List<String>) {
        this.mData.clear()
        // Each string's list position becomes its KeyValue's second argument, so ["A", "B"] gives
        // KeyValue("A", 0) and KeyValue("B", 1).
        this.mData.addAll(keys.mapIndexed { index, s ->  KeyValue(s, index) })
    }

    /**
     * 设置选中值
     */
    fun setSelectValue(select: Int) {
        selectValue = select
    }

    /**
     * 通过反射重置弹窗的显示状态，并以 commitAllowingStateLoss 添加；
     * 出错时回退到默认的 show()
     */
    override fun show(manager: FragmentManager, tag: String?) {

        try {
            val dismissed = "mDismissed"
            val shown = "mShownByMe"
            val clz = Class.forName("androidx.fragment.app.DialogFragment")
            val DialogFragmentObj = clz.getConstructor().newInstance()

            var field = clz.getDeclaredField(dismissed)
            field.isAccessible = true
            field.set(DialogFragmentObj, false)

            field = clz.getDeclaredField(shown)
            field.isAccessible = true
            field.set(DialogFragmentObj, false)
            // The fragment is added under tag in a transaction committed with
            // commitAllowingStateLoss, which does not throw when the FragmentManager has already
            // saved its state.
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception in the try block, such as a missing class or field, falls back to the
            // standard DialogFragment show.
            super.show(manager, tag)
        }
    }
}
