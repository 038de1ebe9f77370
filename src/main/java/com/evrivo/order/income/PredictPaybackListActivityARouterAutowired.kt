/*
 * Copies the route extras of PredictPaybackListActivity into its fields when ARouter's inject
 * runs. Each id is read as a Long extra, and 0 is used when an extra is absent.
 */
package com.evrivo.order.income

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `PredictPaybackListActivity$$ARouter$$Autowired` : ISyringe {

    /**
     * The service is used for object's field deserialization.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a PredictPaybackListActivity.
        val substitute = target as PredictPaybackListActivity
        substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0)
        substitute.mHouseId = substitute.getIntent().getLongExtra("estateId", 0)
        substitute.mBranchId = substitute.getIntent().getLongExtra("branchId", 0)
    }
}
