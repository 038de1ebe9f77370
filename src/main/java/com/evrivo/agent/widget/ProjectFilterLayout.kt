/*
 * A FrameLayout that shows a three-cell filter bar and keeps the user's choices in selectMap under
 * the fixed keys "activeStatus", "dayType" and "sortType". Tapping a cell opens a
 * ChooseItemPopWindow built from that cell's KeyValue list, preselected with the value currently
 * stored for its key. A pick stores the value, or removes the key when the value is not positive,
 * then updates the cell's label and passes the whole map to the registered OnSelectListener.
 * dayType and sortType get defaults during construction, while activeStatus starts absent.
 */
package com.evrivo.agent.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.evrivo.agent.R
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow

class ProjectFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    /**
     * The value-0 entry means "no filter": picking it removes "activeStatus" from selectMap
     * instead of storing 0.
     */
    private val filterData1 = arrayListOf(
            KeyValue("不限", 0),
            KeyValue("潜客池", 1),
            KeyValue("活跃池", 2),
            KeyValue("带看池", 3)
    )

    private val filterData2 = arrayListOf(
            KeyValue("近7天", 1),
            KeyValue("近30天", 2),
            KeyValue("近90天", 3)
    )

    private val filterData3 = arrayListOf(
            KeyValue("距离最近", 1),
            KeyValue("成交最多", 2),
            KeyValue("带看最多", 3),
            KeyValue("报备最多", 4),
            KeyValue("活跃经纪人最多", 5)
    )

    private var mRightDrawable: Drawable? = null
    private var mRightDrawableSelect: Drawable? = null

    private var mOnSelectListener: OnSelectListener? = null
    /**
     * One map is shared by all three popups and passed to the listener as the same live instance,
     * not a copy, so keys are present only for positive selections.
     */
    val selectMap = HashMap<String, Int>()

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.agent_project_layout_filter, this, false)
        // The layout is inflated with attachToRoot false and then added explicitly, so it becomes
        // the single child of this FrameLayout.
        addView(view)

        mRightDrawable = resources.getDrawable(R.drawable.cm_ic_arrow_down_black)
        mRightDrawable!!.setBounds(0, 0, mRightDrawable!!.intrinsicWidth, mRightDrawable!!.intrinsicHeight)

        mRightDrawableSelect = resources.getDrawable(R.drawable.cm_ic_arrow_down_blue)
        mRightDrawableSelect!!.setBounds(0, 0, mRightDrawableSelect!!.intrinsicWidth, mRightDrawableSelect!!.intrinsicHeight)

        // These defaults are written before any listener is registered, so no onSelect call
        // reports them.
        selectMap.put("dayType", 2)
        selectMap.put("sortType", 1)
        // The labels are looked up from the same default values, so dayType 2 shows the second
        // time entry; if no entry matches, the label falls back to the text of filterData1's first
        // entry.
        findViewById<TextView>(R.id.tvFilterTime).text = filterData2.find { it.value ==2 }?.key ?: "不限"
        findViewById<TextView>(R.id.tvFilterSort).text = filterData3.find { it.value ==1 }?.key ?: "不限"

        // If the layout has no such cell, findViewById returns null and no click handler is
        // attached.
        view.findViewById<FrameLayout>(R.id.flFilter1)?.setOnClickListener {
            showSelectItemPop("activeStatus", filterData1,
                    findViewById<TextView>(R.id.tvFilter1),
                    findViewById<FrameLayout>(R.id.flFilter1))
        }

        view.findViewById<FrameLayout>(R.id.flFilterTime)?.setOnClickListener {
            showSelectItemPop("dayType", filterData2,
                    findViewById<TextView>(R.id.tvFilterTime),
                    findViewById<FrameLayout>(R.id.flFilterTime))
        }

        view.findViewById<FrameLayout>(R.id.flFilterSort)?.setOnClickListener {
            showSelectItemPop("sortType", filterData3,
                    findViewById<TextView>(R.id.tvFilterSort),
                    findViewById<FrameLayout>(R.id.flFilterSort))
        }
    }

    private fun showSelectItemPop(key: String, keyValues: List<KeyValue>, tv: TextView, fl: FrameLayout) {
        val pop = ChooseItemPopWindow.Builder(context)
                .setKeyValues(keyValues)
                .setSelectValue(selectMap.get(key) ?: 0)
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        // For example, picking the value-3 time entry stores dayType=3, while
                        // picking the value-0 status entry removes activeStatus.
                        if (keyValue.value > 0) {
                            selectMap.put(key, keyValue.value)
                        } else {
                            selectMap.remove(key)
                        }
                        tv.text = keyValue.key
                        // The listener is called after every pick, even when the chosen value
                        // equals the stored one.
                        mOnSelectListener?.onSelect(selectMap)
                    }
                }).build()
        // The popup is anchored to the tapped cell and shown at offset 0,0 relative to it.
        pop.anchorView = fl
        pop.show(fl, 0, 0)
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        mOnSelectListener = onSelectListener
    }

    interface OnSelectListener {
        fun onSelect(result: HashMap<String, Int>)
    }
}
