/*
 * Fills FddTabWebActivity's four string fields from the intent extras of the same names when
 * ARouter injects into it. A missing extra sets its field to null, replacing the field's
 * empty-string default.
 */
package com.evrivo.main.webx5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up the serialization service and casts the target before reading the intent.
 */
public class FddTabWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FddTabWebActivity substitute = (FddTabWebActivity)target;
    substitute.urls = substitute.getIntent().getStringExtra("urls");
    substitute.titles = substitute.getIntent().getStringExtra("titles");
    substitute.rightTopIconFont = substitute.getIntent().getStringExtra("rightTopIconFont");
    substitute.rightTopUrls = substitute.getIntent().getStringExtra("rightTopUrls");
  }
}
