/*
 * Copies the intent extras "projectId", "type" and "from" into ProjectPaybackWarningTabActivity's
 * fields whenever ARouter injects that activity, falling back to 0 for any missing extra.
 */
package com.evrivo.project.warning

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProjectPaybackWarningTabActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ProjectPaybackWarningTabActivity
    substitute.mProjectId = substitute.intent.getLongExtra("projectId", 0L)
    substitute.mFactoringFlag = substitute.intent.getIntExtra("type", 0)
    // A missing "from" extra gives 0 here, which replaces the field's initial -1.
    substitute.mFromFlag = substitute.intent.getIntExtra("from", 0)
  }
}
