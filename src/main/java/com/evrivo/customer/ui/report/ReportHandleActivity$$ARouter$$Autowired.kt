/*
 * Copies the launching intent's extras into ReportHandleActivity's fields when ARouter injects
 * that activity. Missing numbers fall back to 0, and missing names fall back to an empty string.
 */
package com.evrivo.customer.ui.report

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReportHandleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is called with any other target.
    val substitute = target as ReportHandleActivity
    substitute.pHouseId = substitute.intent.getIntExtra("houseId", 0)
    substitute.pHouseName = substitute.intent.getStringExtra("houseName") ?:""
    substitute.pProjectId = substitute.intent.getIntExtra("projectId", 0)
    substitute.pBranchId = substitute.intent.getLongExtra("branchId", 0L)
    substitute.pBranchName = substitute.intent.getStringExtra("branchName") ?:""
  }
}
