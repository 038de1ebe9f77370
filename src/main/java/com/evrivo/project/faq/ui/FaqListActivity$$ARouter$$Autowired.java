/*
 * Copies the launching intent's extras into FaqListActivity's route fields when ARouter injects
 * it: projectId and estateId are read as longs, and projectName is read as a string.
 */
package com.evrivo.project.faq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FaqListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FaqListActivity substitute = (FaqListActivity)target;
    // A missing projectId or estateId extra leaves the field at 0, and a missing projectName
    // leaves it null.
    substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0L);
    substitute.mProjectName = substitute.getIntent().getStringExtra("projectName");
    substitute.mEstateId = substitute.getIntent().getLongExtra("estateId", 0L);
  }
}
