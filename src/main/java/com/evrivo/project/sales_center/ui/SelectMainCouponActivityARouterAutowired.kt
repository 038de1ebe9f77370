/*
 * Fills SelectMainCouponActivity's routed fields from its launching intent. mainCoupon is read as
 * an Int and projectId as a Long, and each becomes 0 when its extra is absent, replacing the
 * field's default.
 */
package com.evrivo.project.sales_center.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectMainCouponActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val t = target as SelectMainCouponActivity
		t.mMainCoupon = t.intent.getIntExtra("mainCoupon",0)
		t.mProjectId = t.intent.getLongExtra("projectId",0)
	}
}
