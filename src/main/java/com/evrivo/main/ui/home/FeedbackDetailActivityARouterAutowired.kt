/*
 * Copies the "ticketId" long extra from a FeedbackDetailActivity's intent into its mTicketId field
 * whenever ARouter injects that activity.
 */
package com.evrivo.main.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<Activity>$$ARouter$$Autowired"
class `FeedbackDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any target other than FeedbackDetailActivity.
        val substitute = target as FeedbackDetailActivity
        // A missing extra yields 0L.
        substitute.mTicketId = substitute.intent.getLongExtra("ticketId", 0L)
    }
}
