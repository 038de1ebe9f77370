/*
 * Copies extras into FddTitleTabWebActivity's fields. "urls" and "titles" go in as strings,
 * "title" goes into topTitle, "viewPagerScroll" is read as a boolean defaulting to false, and
 * "tab" as an int defaulting to 0. A missing "viewPagerScroll" extra therefore becomes false, not
 * the field's initial true.
 */
package com.evrivo.main.webx5;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FddTitleTabWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FddTitleTabWebActivity substitute = (FddTitleTabWebActivity)target;
    substitute.urls = substitute.getIntent().getStringExtra("urls");
    substitute.titles = substitute.getIntent().getStringExtra("titles");
    substitute.topTitle = substitute.getIntent().getStringExtra("title");
    substitute.viewPagerScroll = substitute.getIntent().getBooleanExtra("viewPagerScroll", false);
    substitute.tab = substitute.getIntent().getIntExtra("tab", 0);
  }
}
