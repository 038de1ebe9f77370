/*
 * Fills the route-annotated fields of a HouseVideoListActivity from its launching intent. estateId
 * and mProjectId come from the "estateId" and "projectId" int extras and default to 0 when absent;
 * houseName comes from the "houseName" string extra and is null when absent.
 */
package com.evrivo.project.housevideo.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HouseVideoListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HouseVideoListActivity
        substitute.estateId = substitute.intent.getIntExtra("estateId", 0)
        substitute.houseName = substitute.intent.getStringExtra("houseName")
        substitute.mProjectId = substitute.intent.getIntExtra("projectId", 0)
    }
}
