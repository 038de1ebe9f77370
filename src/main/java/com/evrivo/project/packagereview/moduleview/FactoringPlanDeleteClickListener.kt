/*
 * Asks the user to confirm deleting the factoring plan, and nothing is removed unless the confirm
 * button runs FactoringPlanConfirmListener. The layout's context must be an AddPackageRuleActivity
 * for the dialog to show.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.dialog.ConfirmDialog

internal class FactoringPlanDeleteClickListener(val layout: PackageDevModuleLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialog.Builder(layout.context)
                .setContent("确定要删除闪佣计划？")
                .setOnConfirmListener(FactoringPlanConfirmListener(this))
                .create()
                .show((layout.context as AddPackageRuleActivity).supportFragmentManager.beginTransaction(), "del_back_amount")
    }
}
