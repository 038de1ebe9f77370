/*
 * Asks, in a dialog that closes itself, for confirmation before SettlementPlanConfirmListener
 * deletes the settlement plan. Because the create result is null-checked, no dialog appears if
 * create returns null.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.dialog.ConfirmDialog

internal class SettlementPlanDeleteClickListener(val layout: PackageDevModuleLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialog.Builder(layout.context)
                .setContent("确定要删除结佣计划？")
                .setAutoDismiss(true)
                .setOnConfirmListener(SettlementPlanConfirmListener(this))
                .create()
                ?.show((layout.context as AddPackageRuleActivity).supportFragmentManager.beginTransaction(), "del_back_amount")
    }
}
