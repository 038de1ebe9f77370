/*
 * Copies the "cloudGroupId" string extra of the launching Intent into
 * TimSettingActivity.cloudGroupId; this runs when the activity calls ARouter.inject at the start
 * of initViews.
 */
package com.evrivo.main.ui.tim.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TimSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TimSettingActivity substitute = (TimSettingActivity)target;
    substitute.cloudGroupId = substitute.getIntent().getStringExtra("cloudGroupId");
  }
}
