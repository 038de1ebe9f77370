/*
 * Copies projectId from the launching intent into VisitGiftActivity, using 0 when the extra is
 * absent; the activity's ARouter inject call in initViews runs it.
 */
package com.evrivo.project.sales_center.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VisitGiftActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val t = target as VisitGiftActivity
		t.projectId = t.intent.getLongExtra("projectId",0)
	}
}
