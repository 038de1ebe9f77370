/*
 * Copies the projectId and type extras from CommissionListActivity's launching intent into its
 * fields, using 0 for any extra that is missing.
 */
package com.quavanor.process.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its exact class name
class `CommissionListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The cast throws if the target is not a CommissionListActivity.
     */
    override fun inject(target: Any?) {
        // The service is looked up again on every inject.
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CommissionListActivity
        substitute.mProjectId = substitute.intent.getLongExtra("projectId", 0L)
        substitute.mType = substitute.intent.getIntExtra("type", 0)
    }
}
