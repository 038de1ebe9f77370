/*
 * Copies four intent extras into AddGuideActivity's @Autowired fields when ARouter injects that
 * activity, as initExtras triggers. Missing string extras become null, and a missing
 * customerGender becomes 0.
 */
package com.evrivo.customer.ui.guide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddGuideActivity$$ARouter$$Autowired` : ISyringe {

  private lateinit var serializationService: SerializationService

  override  fun inject(host: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any host other than AddGuideActivity makes this cast throw ClassCastException.
    val substitute = host as AddGuideActivity
    substitute.agentMobile = substitute.intent.getStringExtra("agentMobile")
    substitute.customerName = substitute.intent.getStringExtra("customerName")
    substitute.customerMobile = substitute.intent.getStringExtra("customerMobile")
    substitute.customerGender = substitute.intent.getIntExtra("customerGender", 0)
  }
}
