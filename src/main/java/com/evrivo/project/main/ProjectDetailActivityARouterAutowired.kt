/*
 * Fills ProjectDetailActivity's mProjectId from its launching intent when ARouter calls inject on
 * this class.
 */
package com.evrivo.project.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if target is anything other than a ProjectDetailActivity.
        val substitute = target as ProjectDetailActivity
        // A missing projectId extra yields 0.
        substitute.mProjectId = substitute.intent.getIntExtra("projectId", 0)
    }
}
