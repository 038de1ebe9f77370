/*
 * ARouter's autowiring injector for AddDealCouponActivity: inject() casts the target to that
 * activity and copies the "projectId" long extra from its launching intent into mProjectId,
 * falling back to 0 when absent.
 */
package com.evrivo.project.sales_center.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddDealCouponActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddDealCouponActivity substitute = (AddDealCouponActivity)target;
    substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0L);
  }
}
