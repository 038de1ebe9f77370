/*
 * Fills the AddFaqActivity passed to inject with its projectId, estateId and isEdit fields, read
 * from the starting intent's extras.
 */
package com.evrivo.project.faq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddFaqActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddFaqActivity substitute = (AddFaqActivity)target;
    // An absent extra leaves 0 or false, so the activity cannot tell a missing id from an id of 0.
    substitute.mProjectId = substitute.getIntent().getLongExtra("projectId", 0);
    substitute.mEstateId = substitute.getIntent().getLongExtra("estateId", 0);
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", false);
  }
}
