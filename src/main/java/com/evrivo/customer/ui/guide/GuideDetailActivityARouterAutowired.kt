/*
 * Fills GuideDetailActivity's guideId from the launching intent's "guideId" long extra when
 * ARouter injects the activity; a missing extra yields 0.
 */
package com.evrivo.customer.ui.guide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuideDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given anything other than a GuideDetailActivity.
        val substitute = `object` as GuideDetailActivity
        substitute.guideId = substitute.intent.getLongExtra("guideId", 0)
    }
}
