/*
 * Shows a confirmation dialog before the payback plan is deleted, and only its confirm button,
 * through BackAmountPlanConfirmListener, does the deletion. The layout's context must be an
 * AddPackageRuleActivity, or the cast fails.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.dialog.ConfirmDialog

internal class BackAmountPlanDeleteClickListener(val layout: PackageDevModuleLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialog.Builder(layout.context)
                .setContent("确定要删除回款计划？")
                .setOnConfirmListener(BackAmountPlanConfirmListener(this))
                .create()
                .show((layout.context as AddPackageRuleActivity).supportFragmentManager.beginTransaction(), "del_back_amount")
    }
}
