/*
 * Copies the projectId, estateId and branchId long extras from the activity's intent into the
 * matching fields of a RecepitTicketAcitivity. A missing extra becomes 0. Any target that is not
 * that activity, including null, makes the cast throw.
 */
package com.evrivo.order.income

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecepitTicketAcitivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as RecepitTicketAcitivity
        substitute.mProjectId = substitute.intent.getLongExtra("projectId", 0L)
        substitute.mHouseId = substitute.intent.getLongExtra("estateId", 0L)
        substitute.mBranchId = substitute.intent.getLongExtra("branchId", 0L)
    }
}
