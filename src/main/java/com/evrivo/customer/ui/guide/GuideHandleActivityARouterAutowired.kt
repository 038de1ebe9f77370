/*
 * Copies the five routing extras from a GuideHandleActivity's intent into its p-prefixed fields.
 * Missing ints and longs become 0 and missing strings become an empty string; ARouter.inject in
 * initExtras runs it.
 */
package com.evrivo.customer.ui.guide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `GuideHandleActivity$$ARouter$$Autowired` : ISyringe {
  /**
   * Service to serialize object
   */
  private var serializationService : SerializationService? = null
  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type throws ClassCastException.
    val substitute: GuideHandleActivity = target as GuideHandleActivity
    substitute.pHouseId = substitute.intent.getIntExtra("houseId", 0)
    substitute.pHouseName  = substitute.intent.getStringExtra("houseName") ?: ""

    substitute.pProjectId = substitute.intent.getIntExtra("projectId", 0)

    // branchId is read as a long to match the Long field.
    substitute.pBranchId = substitute.intent.getLongExtra("branchId", 0)

    substitute.pBranchName = substitute.intent.getStringExtra("branchName") ?: ""
  }
}
