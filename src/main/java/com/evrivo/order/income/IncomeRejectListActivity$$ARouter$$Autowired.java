/*
 * Copies the launching intent's projectId extra into the activity's mProjectId, so inject must run
 * after the intent is set and before mProjectId is read.
 */
package com.evrivo.order.income;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injects the @Autowired extras of IncomeRejectListActivity.
 */
public class IncomeRejectListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IncomeRejectListActivity substitute = (IncomeRejectListActivity)target;
    // A missing extra gives 0L, so a zero mProjectId can mean either an absent extra or a real id
    // of 0.
    substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0L);
  }
}
