/*
 * Reads the "tab" int extra from the launch intent of a SettlementPackageListActivity into its tab
 * field, using 0 when the extra is absent, and also looks up the router's SerializationService.
 */
package com.evrivo.project.packagereview.ui

import com.alibaba.android.arouter.facade.template.ISyringe

class `SettlementPackageListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null
    override fun inject(target: Any) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other object type.
        val substitute = target as SettlementPackageListActivity
        substitute.tab = substitute.intent.getIntExtra(
                "tab", 0)
    }
}
