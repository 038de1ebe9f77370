/*
 * Copies the estateId, projectId and houseName intent extras into a HouseVideoAddActivity when
 * ARouter injects it. It also fetches ARouter's SerializationService on each inject.
 */
package com.evrivo.project.housevideo.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name.
open class `HouseVideoAddActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as HouseVideoAddActivity
        // An absent estateId or projectId becomes 0, and an absent houseName becomes null.
        target.estateId = target.intent.getIntExtra("estateId", 0)
        target.projectId = target.intent.getIntExtra("projectId", 0)
        target.houseName = target.intent.getStringExtra("houseName")
    }

    private var serializationService: SerializationService? = null
}
