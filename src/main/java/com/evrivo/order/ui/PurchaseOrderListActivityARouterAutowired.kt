/*
 * Copies the route parameters from the launching Intent into PurchaseOrderListActivity's annotated
 * fields when ARouter.inject runs. Missing long extras become 0 and a missing name stays null.
 */
package com.evrivo.order.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `PurchaseOrderListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a PurchaseOrderListActivity, or this cast throws.
        val substitute = target as PurchaseOrderListActivity
        substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0L)
        substitute.mHouseId = substitute.getIntent().getLongExtra("estateId", 0L)
        substitute.mHouseName = substitute.getIntent().getStringExtra("estateName")
        substitute.mBranchId = substitute.getIntent().getLongExtra("branchId", 0L)
    }
}
