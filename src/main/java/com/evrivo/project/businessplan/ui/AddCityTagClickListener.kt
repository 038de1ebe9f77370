/*
 * Shows a RefTipPopView anchored on the layout's unit text, with the layout's tag as the reference
 * value; the popup's callback writes that value into the layout.
 */
package com.evrivo.project.businessplan.ui

import android.view.View
import com.quavanor.mobile.pop.RefTipPopView
import com.quavanor.mobile.widget.NameValueLayout

class AddCityTagClickListener(private val layout: NameValueLayout, val activity: AddCityBusinessPlanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A tag that is missing or is not a String falls back to "--", which is then both shown
        // and written as the value.
        val tag = layout.tag as? String ?: "--"
        RefTipPopView(activity.activity, tag) {
            layout.setValue(tag)
        }.showUp(layout.tvUnit)
    }
}
