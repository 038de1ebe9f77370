/*
 * Fills ExtemdCityActivity's @Autowired fields from its launching intent when ARouter injects it.
 * marketId comes from the long extra "marketId" and marketCityId from the int extra
 * "marketCityId", each defaulting to 0.
 */
package com.evrivo.project.plan.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExtemdCityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExtemdCityActivity
        // getLongExtra returns the 0 default when "marketId" is missing or was put as a non-long
        // value.
        substitute.marketId = substitute.getIntent().getLongExtra("marketId", 0)
        substitute.marketCityId = substitute.getIntent().getIntExtra("marketCityId", 0)
    }
}
