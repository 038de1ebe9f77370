/*
 * Lists commission packages in one of two modes, chosen by the isChiose flag. In the selectable
 * mode each row shows a checkbox that mirrors isSelect, plus packageName. In the read-only mode
 * the row shows packageNameCustom and picks divider lines by row position. The rules of each
 * package go into a nested CommionPackgeChildAdapter that gets the same mode flag. setChiose only
 * affects rows bound after it is called, so it should be set before data is shown.
 */
package com.evrivo.project.plan.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectPackageInfo
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty

class CommionPackageAdapter : BaseQuickAdapter<ProjectPackageInfo, BaseViewHolder> {
    /**
     * Defaults to true, which means the selectable mode.
     */
    private var isChiose = true;

    constructor(mData: MutableList<ProjectPackageInfo>) : super(
        R.layout.item_commit_package, mData
    )

    override fun convert(helper: BaseViewHolder, item: ProjectPackageInfo) {
        val itemView = helper.itemView;
        if (isChiose) {
            val checkBoxCommion: CheckBox = itemView.findViewById(R.id.checkBoxCommion)
            // The checkbox only reflects isSelect. This code attaches no listener, so ticking the
            // box does not update the item.
            checkBoxCommion.isChecked = item.isSelect
            itemView.findViewById<CheckBox>(R.id.checkBoxCommion).visibility = View.VISIBLE
            val packageName: TextView = itemView.findViewById(R.id.packageName)
            packageName.text = item.packageName
        } else {
            itemView.findViewById<CheckBox>(R.id.checkBoxCommion).visibility = View.GONE
            itemView.findViewById<View>(R.id.lineCommion1).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.packageName).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.packageName1).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.packageName1).text = item.packageNameCustom

            // With three packages, rows 0 and 1 show lineCommion3 and the last row shows
            // lineCommion2. A single package shows lineCommion2.
            if (mData.size > 1) {
                if (helper.layoutPosition == mData.size - 1) {
                    itemView.findViewById<View>(R.id.lineCommion3).visibility = View.GONE
                    itemView.findViewById<View>(R.id.lineCommion2).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<View>(R.id.lineCommion3).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.lineCommion2).visibility = View.GONE
                }
            } else {
                itemView.findViewById<View>(R.id.lineCommion3).visibility = View.GONE
                itemView.findViewById<View>(R.id.lineCommion2).visibility = View.VISIBLE
            }

        }

        // Null is checked before notEmpty, and only a non-empty rules list creates a child
        // adapter.
        if (item.getmRulesList() != null && notEmpty(item.getmRulesList())) {
            val rvList = itemView.findViewById<RecyclerView>(R.id.rvList)
            // Vertical scrolling is turned off so the nested list sizes to its content inside the
            // outer row.
            rvList.layoutManager = object : LinearLayoutManager(itemView.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val listPackage = CommionPackgeChildAdapter(item.getmRulesList())
            // The child list gets the same mode, so its rows switch layout together with the
            // package row.
            listPackage.setChiose(isChiose)
            itemView.findViewById<RecyclerView>(R.id.rvList).adapter = listPackage
            isVisible(
                itemView.findViewById<RecyclerView>(R.id.rvList),
                true
            )
        } else {
            // The nested list is hidden when there are no rules, so a recycled row does not show
            // the previous package's rules.
            isVisible(
                itemView.findViewById<RecyclerView>(R.id.rvList),
                false
            )
        }


    }

    fun setChiose(isChiose: Boolean) {
        this.isChiose = isChiose
    }
}
