/*
 * Click handler for the cost-belong field of AddProjectManagerSubTableActivity. It offers two
 * choices in a sort dialog and stores the pick as a tag on nvCostBelong.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.evrivo.project.R
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.widget.NameValueLayout

internal class CostBelongClickListener(private val activity: AddProjectManagerSubTableActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val costNameList = ArrayList<KeyValue>()
        // Value 1 marks the activity's carrier and value 0 marks the developer; onSelect turns
        // these into the tag stored on the field.
        costNameList.add(KeyValue(activity.mCarrierName, 1))
        costNameList.add(KeyValue("开发商", 0))

        activity.showSortDialog(
            "选择成本归属",
            costNameList,
            "choose_cost_belong",
            activity.findViewById<NameValueLayout>(R.id.nvCostBelong),
            object : AddProjectManagerSubTableActivity.OnSelectListener {
                override fun onSelect(keyValue: KeyValue) {
                    if (keyValue.value == 0) {
                        // Instead of the raw option value, the developer choice stores 0L and the
                        // carrier choice stores mCarrierId.
                        activity.findViewById<NameValueLayout>(R.id.nvCostBelong).tag = 0L
                    } else {
                        activity.findViewById<NameValueLayout>(R.id.nvCostBelong).tag = activity.mCarrierId
                    }
                }
            })
    }
}
