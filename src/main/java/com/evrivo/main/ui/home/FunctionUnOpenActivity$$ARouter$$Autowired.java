/*
 * ARouter injector for FunctionUnOpenActivity: it copies the title, emptyIcon and emptyText intent
 * extras into the target's fields. A missing string extra becomes null and a missing emptyIcon
 * becomes 0, and the activity then shows its defaults.
 */
package com.evrivo.main.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FunctionUnOpenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FunctionUnOpenActivity substitute = (FunctionUnOpenActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.emptyIcon = substitute.getIntent().getIntExtra("emptyIcon", 0);
    substitute.emptyText = substitute.getIntent().getStringExtra("emptyText");
  }
}
