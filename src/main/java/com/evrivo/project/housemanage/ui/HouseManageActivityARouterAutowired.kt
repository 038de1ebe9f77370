/*
 * Fills HouseManageActivity's route argument from its launching intent when ARouter injects it.
 * The int extra "estateId" is copied into mEstateId.
 */
package com.evrivo.project.housemanage.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HouseManageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as HouseManageActivity
        // If the intent has no "estateId", mEstateId is set to 0, the default passed here.
        substitute.mEstateId = substitute.getIntent().getIntExtra("estateId", 0)
    }
}
