/*
 * Copies the three route extras from the activity's intent into its fields, falling back to 0, 0L
 * and null when absent; the target must be a CustomerDetailNewActivity or the cast throws.
 */
package com.evrivo.customer.ui.customer

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter自动生成的辅助类
 */
class `CustomerDetailNewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CustomerDetailNewActivity
        substitute.houseId = substitute.intent.getIntExtra("houseId", 0)
        substitute.customerId = substitute.intent.getLongExtra("customerId", 0L)
        substitute.custMobile = substitute.intent.getStringExtra("custMobile")
    }

}
