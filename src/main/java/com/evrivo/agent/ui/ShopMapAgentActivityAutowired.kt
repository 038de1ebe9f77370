/*
 * Copies four extras from the target activity's intent into its fields: cityId as an Int, and
 * projectId and orgId as Longs, each defaulting to 0 when absent, plus cityName as a String that
 * stays null when absent.
 */
package com.evrivo.agent.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by its generated name
class `ShopMapAgentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than ShopMapAgentActivity throws ClassCastException here.
        val substitute = target as ShopMapAgentActivity
        substitute.cityId = substitute.intent.getIntExtra("cityId", 0)
        substitute.cityName = substitute.intent.getStringExtra("cityName")
        substitute.projectId = substitute.intent.getLongExtra("projectId", 0)
        substitute.orgId = substitute.intent.getLongExtra("orgId", 0)
    }
}
