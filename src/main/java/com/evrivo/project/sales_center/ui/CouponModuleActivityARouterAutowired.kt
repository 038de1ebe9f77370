/*
 * Copies four route extras from the activity's Intent into its @Autowired fields when
 * ARouter.inject runs. Each missing extra becomes 0, so an absent couponType ends up 0 rather than
 * the declared 1.
 */
package com.evrivo.project.sales_center.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 从 Intent 中注入 CouponModuleActivity 的 @Autowired 参数
 */
class `CouponModuleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not CouponModuleActivity throws ClassCastException here.
        val substitute = target as CouponModuleActivity
        substitute.couponType = substitute.intent.getIntExtra("couponType", 0)
        substitute.projectId = substitute.intent.getLongExtra("projectId", 0L)
        substitute.tabIndex = substitute.intent.getIntExtra("tabIndex", 0)
        substitute.tabInnerIndex = substitute.intent.getIntExtra("tabInnerIndex", 0)
    }
}
