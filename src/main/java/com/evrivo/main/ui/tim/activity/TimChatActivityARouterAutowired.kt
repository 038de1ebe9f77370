/*
 * Copies the "id", "title" and "isGroup" intent extras onto a TimChatActivity, and runs when
 * ARouter.inject is called on it, as initExtras does.
 */
package com.evrivo.main.ui.tim.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TimChatActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException. Missing string extras set id or title
        // to null.
        var substitute = target as TimChatActivity
        substitute?.id = substitute.getIntent().getStringExtra("id")
        substitute?.title = substitute.getIntent().getStringExtra("title")
        // A missing extra yields 0, so initViews chooses C2C.
        substitute?.isGroup = substitute.getIntent().getIntExtra("isGroup", 0)
    }
}
