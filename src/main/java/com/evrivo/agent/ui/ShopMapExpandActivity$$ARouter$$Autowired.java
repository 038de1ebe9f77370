/*
 * Injects the routed extras into ShopMapExpandActivity. lat, lng and cityName are read as strings
 * and are null when absent. orgId and estateId are read as longs and cityId as an int, and each
 * defaults to 0.
 */
package com.evrivo.agent.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopMapExpandActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a ShopMapExpandActivity, or the cast throws.
    ShopMapExpandActivity substitute = (ShopMapExpandActivity)target;
    substitute.lat = substitute.getIntent().getStringExtra("lat");
    substitute.lng = substitute.getIntent().getStringExtra("lng");
    substitute.orgId = substitute.getIntent().getLongExtra("orgId", 0);
    substitute.cityId = substitute.getIntent().getIntExtra("cityId", 0);
    substitute.cityName = substitute.getIntent().getStringExtra("cityName");
    substitute.estateId = substitute.getIntent().getLongExtra("estateId", 0);
  }
}
