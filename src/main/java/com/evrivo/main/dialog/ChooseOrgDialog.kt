/*
 * Shows a bottom picker of up to three side-by-side org columns, one per level of the org tree,
 * and reports the chosen path and org to a listener. The constructor copies the list, measures the
 * tree depth with getDeep and builds a selection index per level before initView binds the
 * columns. Each column gets a SelectOrgAdapter, and a tap in a column records its position and
 * zeroes every deeper index. updateDataView then refills each deeper column from the parent item
 * chosen one column to its left. A tap in the last column ends the pick.
 */
package com.evrivo.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.view.BasePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.data.resp.OrgTreeResp
import kotlin.math.max

class ChooseOrgDialog constructor(
    context: Context,
    orgList: List<OrgTreeResp>,
    _selected: Array<Int>?,
    _selectOrg: OrgTreeResp?,
    _onSelectListener: OnSelectViewListener?
) :
    BasePickerView(context) {

    /**
     * Tree depth, and so the number of visible columns; getDeep sets it once in init.
     */
    private var deep = 2
    private val mOrgs = ArrayList<OrgTreeResp>()
    /**
     * One row index per column; its size must equal deep or initView binds nothing.
     */
    private var selected: Array<Int> = arrayOf(0, 0, 0)
    private var selectOrg: OrgTreeResp? = null
    var onSelectListener: OnSelectViewListener? = null
    /**
     * Built in initView only for depth 1 to 3, so code that reads it must run after that setup.
     */
    lateinit var rvArray: Array<RecyclerView>

    init {
        mOrgs.clear()
        mOrgs.addAll(orgList)
        deep = getDeep(mOrgs)
        // An absent or empty selection becomes deep zeros, so every column starts at its first
        // row.
        selected = if (_selected == null || _selected.isEmpty()) {
            IntArray(deep).toTypedArray()
        } else {
            _selected.clone()
        }
        selectOrg = _selectOrg
        onSelectListener = _onSelectListener
        initView(context)
    }


    /**
     * Returns before wiring any column when the list is empty, when the given selection length
     * differs from the depth, or when the depth is above three.
     */
    private fun initView(context: Context) {
        initViews()
        init()
        initEvents()
        LayoutInflater.from(context).inflate(R.layout.main_pop_select_org_view_list, contentContainer)

        setOutSideCancelable(true)
        if (mOrgs.isEmpty()) {
            return
        }
        if (deep != selected.size) {
            return
        }

        findViewById(R.id.ll_cancel).setOnClickListener {
            dismiss()
        }

        val rvItem1 = findViewById(R.id.rvItem1) as RecyclerView
        val rvItem2 = findViewById(R.id.rvItem2) as RecyclerView
        val rvItem3 = findViewById(R.id.rvItem3) as RecyclerView

        var adapterLayout: Array<Int>
        val selectBgColor: Array<Int>
        // The last column always uses rvItem3 and the icon layout, and shallower trees drop the
        // leftmost views. For depth 2, rvItem1 and rvItem3 are used and rvItem2 stays unused.
        when (deep) {
            1 -> {
                rvArray = arrayOf(rvItem3)
                adapterLayout = arrayOf(R.layout.main_item_select_org_3)
                selectBgColor = arrayOf(R.color.cm_transparent)
            }
            2 -> {
                rvArray = arrayOf(rvItem1, rvItem3)
                adapterLayout = arrayOf(R.layout.main_item_select_org_2, R.layout.main_item_select_org_3)
                selectBgColor = arrayOf(R.color.cm_white, R.color.cm_transparent)
            }
            3 -> {
                rvArray = arrayOf(rvItem1, rvItem2, rvItem3)
                adapterLayout =
                    arrayOf(R.layout.main_item_select_org_1, R.layout.main_item_select_org_2, R.layout.main_item_select_org_3)
                selectBgColor = arrayOf(R.color.cm_color_f6f6f6, R.color.cm_white, R.color.cm_transparent)
            }
            else -> return
        }

        for (recyclerView in rvArray) {
            recyclerView.isVisible(true)
        }

        for (i in 0 until deep) {
            rvArray[i].layoutManager = LinearLayoutManager(context)
            rvArray[i].addItemDecoration(
                LineItemDecoration(
                    context,
                    0.5f,
                    R.color.cm_divider_color
                )
            )
            // Only the first column starts with data, and deeper columns are filled later by
            // updateDataView. Only the last column shows the check icon.
            rvArray[i].adapter = SelectOrgAdapter(
                if (i == 0) mOrgs else ArrayList(), selected[i], adapterLayout[i], selectBgColor[i],
                i == deep - 1
            )
            rvArray[i].addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    adapter.getItem(position) as OrgTreeResp
                    // Zeroing the deeper indexes stops a stale row from a previous parent being
                    // carried into the newly loaded child lists.
                    for (index in 0 until deep) {
                        when {
                            index == i -> selected[index] = position
                            index > i -> selected[index] = 0
                        }
                    }
                    (adapter as SelectOrgAdapter).selectIndex = position
                    adapter.notifyDataSetChanged()
                    // Reads the chosen item of every column and keeps the deepest one whose orgId
                    // is positive. For example, with a depth of 3 and a last-column pick whose
                    // orgId is missing, the middle column's item is reported if its id is
                    // positive.
                    if (i == deep - 1) {
                        // deepest selected level that has a real org id
                        val orgTreeResp = rvArray.run {
                            mapIndexed { index, recyclerView ->
                                (recyclerView.adapter as SelectOrgAdapter).getItem(selected[index])
                            }.lastOrNull { it.orgId ?: 0L > 0 }
                        }
                        if (orgTreeResp == null) {
                            AndroidUtils.showMsg(context, "该选项无数据，请重新选择")
                            return
                        }
                        onSelectListener?.onOrgSelect(selected.toMutableList(), orgTreeResp)
                        dismiss()
                    } else {
                        // Tapping a non-last column rebuilds all columns to its right.
                        updateDataView(i + 1)
                    }

                }
            })
        }
        // Fills columns 1 and beyond from the initial selection. With a depth of 1 the loop does
        // nothing.
        updateDataView(1)
    }

    /**
     * Goes left to right from pos, so each column reads data its left neighbour already got in
     * this same pass.
     */
    private fun updateDataView(pos: Int) {
        for (i in pos until deep) {
            val currentAdapter = rvArray[i].adapter as SelectOrgAdapter
            currentAdapter.selectIndex = selected[i]
            val preAdapter = rvArray[i - 1].adapter as SelectOrgAdapter
            val data = preAdapter.data ?: listOf()
            when {
                // A parent without children, or an index past the parent's data, yields a one-row
                // placeholder list instead.
                data.size > selected[i - 1] && notEmpty(data[selected[i - 1]].subOrgList) ->
                    currentAdapter.setNewData(data[selected[i - 1]].subOrgList)
                data.size > selected[i - 1] && (data[selected[i - 1]].orgId ?: 0L) > 0 ->
                    currentAdapter.setNewData(arrayListOf(OrgTreeResp(null, null, "不限")))
                else -> currentAdapter.setNewData(arrayListOf(OrgTreeResp(null, null, "不限")))
            }
            (rvArray[i].layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selected[i], 0)
        }
    }

    /**
     * Depth of the deepest branch counts each level, and an empty or null list counts as 0. For
     * example, a root whose child list holds leaf orgs gives 1 + (1 + 0) = 2.
     */
    private fun getDeep(list: List<OrgTreeResp>?): Int {
        if (list.isNullOrEmpty()) {
            return 0
        }
        var deep = 1
        list.forEach {
            deep = max(getDeep(it.subOrgList) + 1, deep)
        }
        return deep
    }

}
