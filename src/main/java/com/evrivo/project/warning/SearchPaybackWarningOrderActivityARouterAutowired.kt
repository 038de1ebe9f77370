/*
 * Copies the intent extras "projectId" and "from" into SearchPaybackWarningOrderActivity's fields
 * when ARouter injects that activity, falling back to 0 for either missing extra.
 */
package com.evrivo.project.warning

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchPaybackWarningOrderActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SearchPaybackWarningOrderActivity
    substitute.mProjectId = substitute.intent.getLongExtra("projectId", 0L)
    // A missing "from" extra gives 0, which replaces the field's initial -1.
    substitute.mFromFlag = substitute.intent.getIntExtra("from", 0)
  }
}
