/*
 * Copies the "estateId" and "projectId" int extras of the launching Intent into
 * GroupAssistantListActivity's fields. Either value defaults to 0 when absent. It runs when the
 * activity calls ARouter.inject in initExtras.
 */
package com.evrivo.main.ui.tim.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupAssistantListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupAssistantListActivity substitute = (GroupAssistantListActivity)target;
    // A default of 0 is what the activity's click handler treats as "no project known".
    substitute.mEstateId = substitute.getIntent().getIntExtra("estateId", 0);
    substitute.mProjectId = substitute.getIntent().getIntExtra("projectId", 0);
  }
}
