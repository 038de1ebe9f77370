/*
 * Renders each BranchOutput as a card with its name, staff count and an expandable list of
 * regions, each region listing its fields. convert does the full bind and delegates the region
 * area to showRegionView. onBindViewHolder with an Int payload redraws only the staff count or
 * only the region area. A change button appears only when the branch id matches an OrgModel that
 * ConfigData grants for HOME_ORG_STRUCTURE. Expanding depends on item.isExpand, which the host
 * flips on llExpand clicks before notifying with payload 2.
 */
package com.evrivo.main.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.DashLineView
import com.quavanor.nh.ddxf.option.output.org.BranchOutput
import com.quavanor.nh.ddxf.option.output.org.RegionOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class OrgAdapter : BaseQuickAdapter<BranchOutput, BaseViewHolder>(R.layout.item_lv_org) {
    override fun convert(helper: BaseViewHolder, item: BranchOutput) {
        val view = helper.itemView
        val tvBranchName = view.findViewById<TextView>(R.id.tvBranchName)
        tvBranchName.text = item.branchName
        val tvActiveStaffNum = view.findViewById<TextView>(R.id.tvActiveStaffNum)
        // A null employeeNum leaves a null text here, unlike the payload path, which calls
        // toString directly.
        tvActiveStaffNum.text = item.employeeNum?.toString()
        val regionOutputs = item.regionOutputList
        showRegionView(regionOutputs, view, item.isExpand)
        // Permission data is read from the ConfigData singleton on every bind, so changes to it
        // show up the next time a row is bound.
        val orgModels = ConfigData.getInstance().getPermissionOrgModel(PermissionEnum.HOME_ORG_STRUCTURE.key)
        var exist: OrgModel? = null
        orgModels?.let {
            for (element in it) {
                // branchId is widened to Long to compare with orgId, and the loop stops at the
                // first match.
                if (element.orgId == item.branchId.toLong()) {
                    exist = element
                    break
                }
            }
        }
        // divChange and btnChange share one visibility flag, so the divider never shows without
        // the button.
        val have = exist != null
        view.findViewById<View>(R.id.divChange).isVisible(have)
        val btnChange = view.findViewById<TextView>(R.id.btnChange)
        btnChange.isVisible(have)
        helper.addOnClickListener(R.id.btnChange)
        helper.addOnClickListener(R.id.llExpand)
    }

    // payload 1 refreshes the staff count, payload 2 redraws the region list
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is examined. An empty list or a non-Int first payload falls back
        // to the full bind.
        if (isNullOrEmpty(payloads) || payloads[0] !is Int) {
            onBindViewHolder(holder, position)
        } else {
            val item = data[position]
            // Payload 1 rewrites just the staff count, payload 2 just the region area, and any
            // other Int updates nothing.
            if (payloads[0] == 1) {
                item?.let {
                    val view = holder.itemView
                    val tvActiveStaffNum = view.findViewById<TextView>(R.id.tvActiveStaffNum)
                    tvActiveStaffNum.text = item.employeeNum.toString()
                }
            } else if (payloads[0] == 2) {
                val regionOutputList = item.regionOutputList
                val view = holder.itemView
                showRegionView(regionOutputList, view, item.isExpand)
            }
        }
    }

    /**
     * Builds the region area from the list and the item's expand flag, rebuilding its child views
     * from scratch on each call. Each region row is inflated from item_lv_region, and each field
     * row from item_lv_field is added into its region's llField.
     */
    private fun showRegionView(regionOutputList: List<RegionOutput>?, view: View, isExpand: Boolean) {
        // A null list or a list that notEmpty accepts shows the expand toggle, while an empty list
        // hides it and takes the final branch.
        var have = if ((regionOutputList == null) || regionOutputList.notEmpty()) true else false
        val tvExpand = view.findViewById<TextView>(R.id.tvExpand)
        tvExpand.isVisible(have)
        val expand1 = view.findViewById<ImageView>(R.id.expandIcon1)
        expand1.isVisible(have)
        if (have) {
            // The rows are built only for a list with entries and an expanded item; otherwise the
            // collapsed state is shown.
            if (regionOutputList.notEmpty() && isExpand) {
                // Cleared first because a recycled holder or a payload 2 rebind would otherwise
                // append the regions again after the old ones.
                view.findViewById<LinearLayout>(R.id.expandContent1).removeAllViews()
                regionOutputList!!.forEachIndexed { index, regionOutput ->
                    val inflate = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with the container as parent but not attached, so layout params
                    // resolve; the row is added explicitly once filled.
                    val inflate1 = inflate.inflate(R.layout.item_lv_region, view.findViewById<LinearLayout>(R.id.expandContent1),
                            false)

                    val tvRegionName = inflate1.findViewById<TextView>(R.id.tvRegionName)
                    tvRegionName.text = regionOutput.regionName

                    val itemDividerView = inflate1.findViewById<DashLineView>(R.id.itemDividerView)
                    // The dashed divider is hidden on the last region only, e.g. with 3 regions
                    // indices 0 and 1 show it and index 2 does not.
                    itemDividerView.isVisible(index != regionOutputList.size - 1)
                    itemDividerView.dashColor = getResColor(mContext, R.color.cm_divider_color)
                    itemDividerView.dashGap = 2.0f
                    itemDividerView.dashWidth = 4.0f

                    val divRegionLine = inflate1.findViewById<View>(R.id.divRegionLine)
                    // The line above the field list shows only for a region that has fields.
                    divRegionLine.isVisible(regionOutput.fieldOutputs.notEmpty())

                    if (regionOutput.fieldOutputs != null) {
                        regionOutput.fieldOutputs.forEachIndexed { filedIndex, fieldOutput ->
                            val filedInflate = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val inflate2 = filedInflate.inflate(R.layout.item_lv_field,
                                    inflate1.findViewById<LinearLayout>(R.id.llField), false)

                            val tvFiledName = inflate2.findViewById<TextView>(R.id.tvFiledName)
                            tvFiledName.text = fieldOutput.fieldName

                            val fieldLine = inflate2.findViewById<View>(R.id.divFieldLine)
                            // Same last-row rule as the regions: 2 fields show the line under
                            // index 0 only.
                            fieldLine.isVisible(filedIndex != regionOutput.fieldOutputs.size - 1)

                            val viewDash = inflate2.findViewById<DashLineView>(R.id.viewDash)
                            viewDash.dashColor = getResColor(mContext, R.color.cm_dark_line)
                            viewDash.dashGap = 2.0f
                            viewDash.dashWidth = 2.0f

                            // Field rows go into the current region's own llField, not into the
                            // card's container.
                            val llField = inflate1.findViewById<LinearLayout>(R.id.llField)
                            llField.addView(inflate2)
                        }
                    }

                    val expandContent = view.findViewById<LinearLayout>(R.id.expandContent1)
                    expandContent.addView(inflate1)
                }
                // Label and up icon mark the expanded state, so a tap means collapse.
                tvExpand.text = "收起"
                expand1.setImageResource(R.drawable.cm_ic_up_expand)

                val eContent1 = view.findViewById<LinearLayout>(R.id.expandContent1)
                // isExpand is always true on this branch, so the content is visible whenever it
                // was just built.
                eContent1.isVisible(isExpand)
                val divRegion = view.findViewById<View>(R.id.divRegion)
                divRegion.isVisible(true)

            } else {
                // Collapsed state: the label and down icon invite expanding, and the old rows are
                // removed so no stale regions remain.
                tvExpand.text = "展开"
                expand1.setImageResource(R.drawable.cm_ic_down_expand)
                val expandContent = view.findViewById<LinearLayout>(R.id.expandContent1)
                expandContent.removeAllViews()
                val divRegion = view.findViewById<View>(R.id.divRegion)
                divRegion.isVisible(false)

            }
        } else {
            // Empty region list: the toggle is hidden above, and any rows left from a previous
            // binding are cleared.
            view.findViewById<LinearLayout>(R.id.expandContent1).removeAllViews()
            view.findViewById<View>(R.id.divRegion).isVisible(false)
        }
    }
}
