/*
 * Fills TimGroupSendActivity's autowired fields from its launch Intent, reading each extra under
 * the same key as the field's @Autowired name. Number and boolean extras fall back to 0 or false
 * when absent, while nullable strings become null.
 */
package com.evrivo.main.ui.tim.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TimGroupSendActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than TimGroupSendActivity makes this cast throw a ClassCastException.
        val substituteTarget = target as TimGroupSendActivity
        substituteTarget.projectId = substituteTarget.intent.getLongExtra("projectId",0L)
        substituteTarget.projectName = substituteTarget.intent.getStringExtra("projectName")
        substituteTarget.receiverTitle = substituteTarget.intent.getStringExtra("receiverTitle")
        // Stays raw JSON here; the activity's initExtras parses it into receivers after this
        // injection.
        substituteTarget.receiversStr = substituteTarget.intent.getStringExtra("receivers")
        substituteTarget.needToAgentList = substituteTarget.intent.getBooleanExtra("needToAgentList",false)
        substituteTarget.estateId = substituteTarget.intent.getLongExtra("estateId",0L)
        // visitNote and dynamicIds are non-null Strings: an absent extra keeps the field's default.
        substituteTarget.visitNote = substituteTarget.intent.getStringExtra("visitNote") ?: substituteTarget.visitNote
        substituteTarget.visitType = substituteTarget.intent.getIntExtra("visitType",0)
        substituteTarget.dynamicIds = substituteTarget.intent.getStringExtra("dynamicIds") ?: substituteTarget.dynamicIds
    }
}
