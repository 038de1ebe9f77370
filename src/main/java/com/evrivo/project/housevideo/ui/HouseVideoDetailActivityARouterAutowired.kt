/*
 * Copies HouseVideoDetailActivity's route arguments from its launching intent when ARouter injects
 * it. The int extras "videoId" and "projectId" are read into the fields of the same names.
 */
package com.evrivo.project.housevideo.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HouseVideoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other target type.
        val substitute = target as HouseVideoDetailActivity
        substitute.videoId = substitute.getIntent().getIntExtra("videoId", 0)
        // An absent extra gives 0 for either id.
        substitute.projectId = substitute.getIntent().getIntExtra("projectId", 0)
    }
}
