/*
 * Fills AddFeedbackActivity.mImagePath from the "image_url" string extra of its launching intent
 * when ARouter injects the activity.
 */
package com.evrivo.main.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddFeedbackActivity$$ARouter$$Autowired` constructor() : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val substitute = `object` as AddFeedbackActivity
        substitute.mImagePath = substitute.intent.getStringExtra("image_url")
    }
}
