/*
 * Copies the "url" and "title" string extras into FddWebActivity's fields when ARouter injects the
 * activity.
 */
package com.evrivo.main.webx5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FddWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FddWebActivity substitute = (FddWebActivity)target;
    // An absent extra gives null here, which replaces the field's empty default.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
