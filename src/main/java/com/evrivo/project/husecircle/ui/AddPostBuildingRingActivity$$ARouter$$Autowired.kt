/*
 * Fills in the fields of an AddPostBuildingRingActivity that ARouter marks as autowired. It reads
 * them from the activity's launch intent, and inject must run before those fields are read.
 */
package com.evrivo.project.husecircle.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddPostBuildingRingActivity$$ARouter$$Autowired` : ISyringe {
  private lateinit var serializationService: SerializationService
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AddPostBuildingRingActivity
    substitute.houseId = substitute.intent.getIntExtra("houseId", 0)
    // A missing houseName extra leaves the field at its current value instead of assigning null.
    substitute.houseName = substitute.intent.getStringExtra("houseName") ?: substitute.houseName
    substitute.projectId = substitute.intent.getIntExtra("projectId", 0)
  }
}
