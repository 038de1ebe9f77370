/*
 * Guards deletion of the developer commission rule by refusing it, with a message, while a
 * settlement plan or a payback plan still exists, so those must be deleted first. Otherwise a
 * self-dismissing dialog asks for confirmation, and DevCommissionConfirmListener does the work.
 */
package com.evrivo.project.packagereview.moduleview

import android.view.View
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty

internal class DevCommissionDeleteClickListener(val layout: PackageDevModuleLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null list is treated like an empty one here, so only a non-empty settlement list
        // blocks deletion.
        if (layout.settlementAgentSettleableRules?.isNotEmpty() == true) {
            AndroidUtils.showMsg(layout.context, "已设置结佣计划，请先删除结佣计划，再删除开发商佣金结算规则")
            return
        }
        if (layout.paybackAndFactoringRules.notEmpty()) {
            AndroidUtils.showMsg(layout.context, "已设置回款计划，请先删除回款计划，再删除开发商佣金结算规则")
            return
        }
        ConfirmDialog.Builder(layout.context)
                .setContent("确定要删除开发商佣金结算规则？")
                .setAutoDismiss(true)
                .setOnConfirmListener(DevCommissionConfirmListener(this))
                .create()
                ?.show((layout.context as AddPackageRuleActivity).supportFragmentManager.beginTransaction(), "del_dev")
    }
}
