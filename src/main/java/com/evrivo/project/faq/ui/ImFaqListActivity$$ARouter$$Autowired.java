/*
 * Fills ImFaqListActivity.cloudGroupId from the launching intent's string extra of the same name
 * when ARouter injects the activity. A missing extra leaves the field null.
 */
package com.evrivo.project.faq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImFaqListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImFaqListActivity substitute = (ImFaqListActivity)target;
    // This is the only field set here, so cloudGroupId is the activity's sole route input.
    substitute.cloudGroupId = substitute.getIntent().getStringExtra("cloudGroupId");
  }
}
